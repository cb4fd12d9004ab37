// Stand-in for Google Mobile Ads (play-services-ads): no ad SDK runs here. By default every load fails with
// "no fill", as on an offline phone, so the app's fall-backs run. A test calls AdsStandIn.fillNextLoad() to make
// the next load (of any format) deliver a blank ad, so the shown/dismissed/reward paths can run.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.function.Supplier;

public final class AdsStandIn {
  private static final int ERROR_CODE_NO_FILL = 3;
  private static boolean fillNext;

  private AdsStandIn() {}

  /** Test switch: the next ad load delivers a blank ad instead of failing. */
  public static synchronized void fillNextLoad() {
    fillNext = true;
  }

  /** Answers a load on the main thread, as the SDK does: onFill once after fillNextLoad(), else onNoFill. */
  public static void load(Runnable onFill, java.util.function.Consumer<LoadAdError> onNoFill) {
    final boolean fill;
    synchronized (AdsStandIn.class) {
      fill = fillNext;
      fillNext = false;
    }
    post(() -> {
      if (fill) {
        onFill.run();
      } else {
        onNoFill.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
      }
    });
  }

  /**
   * Shows a full-screen blank ad: shown, the reward if any, then dismissed. The content callback is read when the
   * events run, as the app may set it just after show().
   */
  public static void showFullScreen(Supplier<FullScreenContentCallback> contentCallback, Runnable reward) {
    post(() -> {
      FullScreenContentCallback callback = contentCallback.get();
      if (callback != null) {
        callback.onAdShowedFullScreenContent();
      }
      if (reward != null) {
        reward.run();
      }
      if (callback != null) {
        callback.onAdDismissedFullScreenContent();
      }
    });
  }

  public static void post(Runnable r) {
    new Handler(Looper.getMainLooper()).post(r);
  }
}
