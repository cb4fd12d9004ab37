/*
 * Binds the saved-image preview screen: an ad placeholder and container, an included banner block,
 * the result image, two Lottie animations, a footer, back and share cards, a progress bar and a
 * plain view. bind looks views up in the order of the constructor's parameters, which differs from
 * the field declaration order, and binds the banner include as soon as it is found. The nested
 * BannerLayoutBinding.bind therefore runs before the resultImage lookup, so a missing view inside
 * the banner include is raised even when later views are also missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout saved_image_preview, written by hand in the style of the generated ones. */
public final class PreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names differ from ids: previewImage is resultImage, btnPremium is premiumAnimation,
   * premiumView is purchasedAnimation, footer is previewFooter, btnBack is backButton, btnShare is
   * shareButton, progressBar is resultProgress and tabsView is previewTabs.
   */
  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LottieAnimationView btnPremium;

  @NonNull
  public final LottieAnimationView premiumView;

  @NonNull
  public final MaterialCardView btnBack;

  @NonNull
  public final MaterialCardView btnShare;

  @NonNull
  public final LinearLayout footer;

  /**
   * Typed as plain View, so a view of any class with id previewTabs satisfies bind.
   */
  @NonNull
  public final View tabsView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final LinearLayout adPlaceholder;

  /**
   * Nested binding for the view with id bannerLayout, built by BannerLayoutBinding.bind.
   */
  @NonNull
  public final BannerLayoutBinding bannerLayout;

  /**
   * Public. Parameters run adPlaceholder, adContainer and bannerLayout before previewImage, so
   * callers must follow this order rather than the field order. Swapping the two LinearLayouts or
   * the two cards still compiles.
   */
  public PreviewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adPlaceholder, @NonNull LinearLayout adContainer, @NonNull BannerLayoutBinding bannerLayout, @NonNull ImageView previewImage, @NonNull LottieAnimationView btnPremium, @NonNull LottieAnimationView premiumView, @NonNull LinearLayout footer, @NonNull MaterialCardView btnBack, @NonNull MaterialCardView btnShare, @NonNull ProgressBar progressBar, @NonNull View tabsView) {
    this.rootView = rootView;
    this.adPlaceholder = adPlaceholder;
    this.adContainer = adContainer;
    this.bannerLayout = bannerLayout;
    this.previewImage = previewImage;
    this.btnPremium = btnPremium;
    this.premiumView = premiumView;
    this.footer = footer;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.progressBar = progressBar;
    this.tabsView = tabsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.saved_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.previewAdPlaceholder;
      LinearLayout adPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholder == null) {
        break missingId;
      }
      id = R.id.previewAdContainer;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.bannerLayout;
      // Found as a plain View because only the nested binding needs its children.
      View bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }
      BannerLayoutBinding binding_bannerLayout = BannerLayoutBinding.bind(bannerLayout);
      id = R.id.resultImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }
      id = R.id.premiumAnimation;
      LottieAnimationView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }
      id = R.id.purchasedAnimation;
      LottieAnimationView premiumView = ViewBindings.findChildViewById(rootView, id);
      if (premiumView == null) {
        break missingId;
      }
      id = R.id.previewFooter;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      id = R.id.backButton;
      MaterialCardView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.shareButton;
      MaterialCardView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }
      id = R.id.resultProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.previewTabs;
      View tabsView = ViewBindings.findChildViewById(rootView, id);
      if (tabsView == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new PreviewBinding((ConstraintLayout) rootView, adPlaceholder, adContainer, binding_bannerLayout, previewImage, btnPremium, premiumView, footer, btnBack, btnShare, progressBar, tabsView);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
