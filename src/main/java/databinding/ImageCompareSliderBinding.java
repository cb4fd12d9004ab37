/*
 * Binds image_compare_slider, a merge layout whose before and after images, seek bar, slider line,
 * handle button and frame are placed straight into a caller-supplied parent. Because the layout
 * has no root of its own, inflate always needs a parent and then binds against that parent. bind
 * resolves the six views in a fixed order and throws naming the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvovex.face.swap.R;

/** View binding of layout image_compare_slider (a merge layout), written by hand in the style of the generated ones. */
public final class ImageCompareSliderBinding implements ViewBinding {
  /**
   * For a merge layout this is the parent the children were inflated into, so it is typed as a
   * plain View and getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageBefore;

  @NonNull
  public final ImageView imageAfter;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final View sliderLine;

  @NonNull
  public final ImageButton handleButton;

  @NonNull
  public final FrameLayout sliderFrame;

  /**
   * Public, so code outside bind can also build a binding from views it already holds.
   */
  public ImageCompareSliderBinding(@NonNull View rootView, @NonNull ImageView imageBefore, @NonNull ImageView imageAfter, @NonNull SeekBar seekBar, @NonNull View sliderLine, @NonNull ImageButton handleButton, @NonNull FrameLayout sliderFrame) {
    this.rootView = rootView;
    this.imageBefore = imageBefore;
    this.imageAfter = imageAfter;
    this.seekBar = seekBar;
    this.sliderLine = sliderLine;
    this.handleButton = handleButton;
    this.sliderFrame = sliderFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because a merge layout cannot be inflated standalone.
   */
  @NonNull
  public static ImageCompareSliderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check gives a clear message before the inflater is reached with a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent whenever parent is non-null, so the merged
    // children land in parent directly.
    inflater.inflate(R.layout.image_compare_slider, parent);
    // Binding against parent works because the merged children now sit among its descendants.
    return bind(parent);
  }

  @NonNull
  public static ImageCompareSliderBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding the id searched, which the code after the
    // block reports.
    missingId: {
      id = R.id.compareImageBefore;
      ImageView imageBefore = ViewBindings.findChildViewById(rootView, id);
      if (imageBefore == null) {
        break missingId;
      }

      id = R.id.compareImageAfter;
      ImageView imageAfter = ViewBindings.findChildViewById(rootView, id);
      if (imageAfter == null) {
        break missingId;
      }

      id = R.id.compareSeekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.compareSliderLine;
      View sliderLine = ViewBindings.findChildViewById(rootView, id);
      if (sliderLine == null) {
        break missingId;
      }

      id = R.id.compareSliderHandle;
      ImageButton handleButton = ViewBindings.findChildViewById(rootView, id);
      if (handleButton == null) {
        break missingId;
      }

      id = R.id.compareSliderFrame;
      FrameLayout sliderFrame = ViewBindings.findChildViewById(rootView, id);
      if (sliderFrame == null) {
        break missingId;
      }

      // No cast is applied, since a merge layout places no type requirement on the parent.
      return new ImageCompareSliderBinding(rootView, imageBefore, imageAfter, seekBar, sliderLine, handleButton, sliderFrame);
    }
    // The resource name of the first missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
