/*
 * Binds the promo layout's Lottie animation and Material text view. bind checks both in order,
 * animation first, and throws with the missing id's name; getRoot returns the ConstraintLayout
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.obvovex.face.swap.R;

/** View binding of layout promo_face_swap, written by hand in the style of the generated ones. */
public final class PromoTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from id premiumAnimation, the same id constant PreviewBinding uses. Each bind searches
   * only under its own root, so the two never mix.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialTextView textView;

  private PromoTextBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.promo_face_swap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both views are missing, premiumAnimation is the one named in the error.
      id = R.id.premiumAnimation;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }
      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PromoTextBinding((ConstraintLayout) rootView, animationView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
