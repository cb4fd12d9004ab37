/*
 * Binds generate_image_enhancer. It has an image view, a back card, an included native-ad block,
 * two progress bars and two text views on a ConstraintLayout root. The inflate overloads create
 * the tree and call bind. bind resolves the views in a fixed order: the image, the back card, then
 * the ad block, which it wraps in NativeAdLayoutBinding before it goes on. Any missing id stops
 * the lookup and raises a NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout generate_image_enhancer, written by hand in the style of the generated ones. */
public final class GenerateImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.enhImageView.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Filled from R.id.backButton, despite the field name.
   */
  @NonNull
  public final MaterialCardView remadCancelDialog;

  /**
   * Nested binding built from the view at R.id.nativeAdLayout.
   */
  @NonNull
  public final NativeAdLayoutBinding adsInclude;

  /**
   * Filled from R.id.generateLoadingBar. progressBar below is a separate view from
   * R.id.generateProgressBar.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled from R.id.textProgress. textProcess below comes from R.id.textProcess; the two names
   * differ by one word, so check which one is meant.
   */
  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textProcess;

  public GenerateImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull MaterialCardView remadCancelDialog, @NonNull NativeAdLayoutBinding adsInclude, @NonNull ProgressBar loadingBar, @NonNull ProgressBar progressBar, @NonNull TextView textProgress, @NonNull TextView textProcess) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.remadCancelDialog = remadCancelDialog;
    this.adsInclude = adsInclude;
    this.loadingBar = loadingBar;
    this.progressBar = progressBar;
    this.textProgress = textProgress;
    this.textProcess = textProcess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.generate_image_enhancer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateImageBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early keeps the failing id in id for the error message below.
    missingId: {
      id = R.id.enhImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.backButton;
      MaterialCardView remadCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (remadCancelDialog == null) {
        break missingId;
      }
      id = R.id.nativeAdLayout;
      // Found as a plain View because it is wrapped into its own binding on the next step, which
      // runs before the progress and text lookups.
      View adsInclude = ViewBindings.findChildViewById(rootView, id);
      if (adsInclude == null) {
        break missingId;
      }
      NativeAdLayoutBinding binding_adsInclude = NativeAdLayoutBinding.bind(adsInclude);
      id = R.id.generateLoadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      id = R.id.generateProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.textProgress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }
      id = R.id.textProcess;
      TextView textProcess = ViewBindings.findChildViewById(rootView, id);
      if (textProcess == null) {
        break missingId;
      }
      // All seven children were found. The cast requires a ConstraintLayout root.
      return new GenerateImageBinding((ConstraintLayout) rootView, imageView, remadCancelDialog, binding_adsInclude, loadingBar, progressBar, textProgress, textProcess);
    }
    // getResourceName converts the id to its full name so the exception shows which view is
    // absent.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
