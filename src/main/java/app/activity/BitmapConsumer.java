/*
 * Callback for one image load, which gives a bitmap, a URL or an exception.
 */
package app.activity;

import android.graphics.Bitmap;

public interface BitmapConsumer {

      void onBitmapLoaded(Bitmap bitmap);

      void onUrlLoaded(String url);

      void onFailure(Exception error);
}
