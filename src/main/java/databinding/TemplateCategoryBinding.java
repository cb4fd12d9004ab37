/*
 * Binds activity_template_category, a ConstraintLayout screen with a back button, a top bar, two
 * RecyclerViews, two Lottie animations, a spacer view, a title and an embedded native ad layout.
 * inflate builds the tree detached, optionally adds it to the parent and passes it to bind. bind
 * resolves each child by id in a fixed order and wraps the ad layout's view in its own
 * NativeAdLayoutBinding. It constructs the object only when all nine children were found; the
 * first missing one ends the search and is named in the thrown exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout activity_template_category, written by hand in the style of the generated ones. */
public final class TemplateCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backButton;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final ConstraintLayout categoryTopBar;

  /**
   * A nested binding rather than a plain view, built in bind from the view with id nativeAdLayout.
   */
  @NonNull
  public final NativeAdLayoutBinding nativeAdLayout;

  @NonNull
  public final LottieAnimationView premiumButton;

  @NonNull
  public final View premiumSpace;

  @NonNull
  public final LottieAnimationView purchasedAnimation;

  @NonNull
  public final RecyclerView templateRecycler;

  @NonNull
  public final TextView titleText;

  private TemplateCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView backButton, @NonNull RecyclerView categoryRecycler, @NonNull ConstraintLayout categoryTopBar, @NonNull NativeAdLayoutBinding nativeAdLayout, @NonNull LottieAnimationView premiumButton, @NonNull View premiumSpace, @NonNull LottieAnimationView purchasedAnimation, @NonNull RecyclerView templateRecycler, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.categoryRecycler = categoryRecycler;
    this.categoryTopBar = categoryTopBar;
    this.nativeAdLayout = nativeAdLayout;
    this.premiumButton = premiumButton;
    this.premiumSpace = premiumSpace;
    this.purchasedAnimation = purchasedAnimation;
    this.templateRecycler = templateRecycler;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as this layout's root, while the parent lends layout params
    // until it is added below.
    View root = inflater.inflate(R.layout.activity_template_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      MaterialCardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // categoryRecycler is bound to id categoryGrid, not to an id of the same name. Renaming that
      // id in the layout breaks this lookup.
      id = R.id.categoryGrid;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      id = R.id.categoryTopBar;
      ConstraintLayout categoryTopBar = ViewBindings.findChildViewById(rootView, id);
      if (categoryTopBar == null) {
        break missingId;
      }

      id = R.id.nativeAdLayout;
      // Looked up as a plain View first, so the null check can break out like the others before
      // the nested binding is built.
      View nativeAdLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayoutView == null) {
        break missingId;
      }
      // The found view is handed to NativeAdLayoutBinding.bind, so that class decides which of the
      // ad layout's children it needs. This runs before the remaining lookups.
      NativeAdLayoutBinding nativeAdLayout = NativeAdLayoutBinding.bind(nativeAdLayoutView);

      // The field premiumButton is bound to id premiumAnimation.
      id = R.id.premiumAnimation;
      LottieAnimationView premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.premiumSpace;
      View premiumSpace = ViewBindings.findChildViewById(rootView, id);
      if (premiumSpace == null) {
        break missingId;
      }

      id = R.id.purchasedAnimation;
      LottieAnimationView purchasedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (purchasedAnimation == null) {
        break missingId;
      }

      // The field named templateRecycler holds the view with id categoryChips, while
      // categoryRecycler above holds categoryGrid.
      id = R.id.categoryChips;
      RecyclerView templateRecycler = ViewBindings.findChildViewById(rootView, id);
      if (templateRecycler == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TemplateCategoryBinding((ConstraintLayout) rootView, backButton, categoryRecycler, categoryTopBar, nativeAdLayout, premiumButton, premiumSpace, purchasedAnimation, templateRecycler, titleText);
    }
    // id still holds the failed lookup, so if only the categoryChips view is absent, the message
    // names categoryChips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
