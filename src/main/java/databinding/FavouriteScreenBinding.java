/*
 * Binds the activity_favourite_templates layout: a ConstraintLayout root with a back button card,
 * a top bar, a favourites list, an empty-state layout and image, two Lottie animations, a spacer
 * view, a title and an included native ad layout. Callers either inflate or bind an existing view;
 * bind checks ten ids in a fixed order and either returns a fully populated binding or throws
 * naming the first id it could not find. The ad include is exposed as a NativeAdLayoutBinding, not
 * a bare view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/** View binding of layout activity_favourite_templates, written by hand in the style of the generated ones. */
public final class FavouriteScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backButton;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final RecyclerView favouritesRecycler;

  /**
   * Nested binding wrapping the view found under R.id.nativeAdLayout.
   */
  @NonNull
  public final NativeAdLayoutBinding nativeAdLayout;

  @NonNull
  public final ImageView noFavouriteImage;

  @NonNull
  public final LottieAnimationView premiumAnimation;

  /**
   * Typed as a plain View, so bind accepts any widget class for premiumSpace.
   */
  @NonNull
  public final View premiumSpace;

  @NonNull
  public final LottieAnimationView purchasedAnimation;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout topLayout;

  private FavouriteScreenBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView backButton, @NonNull ConstraintLayout emptyLayout, @NonNull RecyclerView favouritesRecycler, @NonNull NativeAdLayoutBinding nativeAdLayout, @NonNull ImageView noFavouriteImage, @NonNull LottieAnimationView premiumAnimation, @NonNull View premiumSpace, @NonNull LottieAnimationView purchasedAnimation, @NonNull TextView titleText, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyLayout = emptyLayout;
    this.favouritesRecycler = favouritesRecycler;
    this.nativeAdLayout = nativeAdLayout;
    this.noFavouriteImage = noFavouriteImage;
    this.premiumAnimation = premiumAnimation;
    this.premiumSpace = premiumSpace;
    this.purchasedAnimation = purchasedAnimation;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouriteScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params; attaching is done explicitly so that bind always
    // receives the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.activity_favourite_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that, after a break, it identifies the view that was
    // null; for example, a layout lacking premiumSpace breaks after premiumAnimation succeeds and
    // reports premiumSpace.
    missingId: {
      id = R.id.backButton;
      MaterialCardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.favouritesEmptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.favouritesRecycler;
      RecyclerView favouritesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (favouritesRecycler == null) {
        break missingId;
      }

      id = R.id.nativeAdLayout;
      // The include is first found as a plain View, then wrapped by NativeAdLayoutBinding.bind
      // before the lookups continue.
      View nativeAdLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayoutView == null) {
        break missingId;
      }
      NativeAdLayoutBinding nativeAdLayout = NativeAdLayoutBinding.bind(nativeAdLayoutView);

      id = R.id.noFavouriteImage;
      ImageView noFavouriteImage = ViewBindings.findChildViewById(rootView, id);
      if (noFavouriteImage == null) {
        break missingId;
      }

      id = R.id.premiumAnimation;
      LottieAnimationView premiumAnimation = ViewBindings.findChildViewById(rootView, id);
      if (premiumAnimation == null) {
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

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // topLayout is the last lookup, so reaching the return means all ten children were found.
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast requires the inflated or passed view to be this layout's ConstraintLayout root.
      return new FavouriteScreenBinding((ConstraintLayout) rootView, backButton, emptyLayout, favouritesRecycler, nativeAdLayout, noFavouriteImage, premiumAnimation, premiumSpace, purchasedAnimation, titleText, topLayout);
    }
    // Throws NullPointerException rather than returning null, so bind never yields a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
