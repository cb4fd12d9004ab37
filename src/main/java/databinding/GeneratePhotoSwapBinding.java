/*
 * Binds generate_photo_swap: a back card, a source image, a progress bar and two text views on a
 * ConstraintLayout root. inflate creates the view tree and bind checks the five ids in order. bind
 * returns a binding only when all five are found; otherwise it throws a NullPointerException
 * naming the first id that is missing.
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

/** View binding of layout generate_photo_swap, written by hand in the style of the generated ones. */
public final class GeneratePhotoSwapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backButton;

  /**
   * Filled from R.id.swapSourceImage.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled from R.id.swapProgressText. statusText below comes from R.id.swapStatusText.
   */
  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView statusText;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private GeneratePhotoSwapBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView backButton, @NonNull ImageView imageView, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneratePhotoSwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneratePhotoSwapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root stays detached unless attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.generate_photo_swap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneratePhotoSwapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null leaves the block with id set to that lookup's id.
    missingId: {
      id = R.id.backButton;
      MaterialCardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.swapSourceImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.swapProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swapProgressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.swapStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout requires the layout's root element to be that type.
      return new GeneratePhotoSwapBinding((ConstraintLayout) rootView, backButton, imageView, progressBar, progressText, statusText);
    }
    // The resource name of the missing id becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
