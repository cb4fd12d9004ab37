/*
 * Binds the save screen: result and lock images, three Lottie animations, four cards, an included
 * native-ad block and a progress bar. bind finds eleven ids in order, binding the include through
 * NativeAdLayoutBinding.bind right after its container is found and before the progress bar
 * lookup. A failure in the nested bind therefore surfaces with an id from the ad layout even when
 * resultProgress is also missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout save_screen_layout, written by hand in the style of the generated ones. */
public final class SavedScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView resultImage;

  /**
   * Field names differ from ids: lockView is lockImage, lottieView is savedAnimation, btnWatchAd
   * is cacheBannerAnimationView and premiumView is clearCacheBtnAnimationView.
   */
  @NonNull
  public final ImageView lockView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LottieAnimationView btnWatchAd;

  @NonNull
  public final LottieAnimationView premiumView;

  /**
   * btnPremium is proToolbarBtn, btnBack is saveFirstCard, btnSave is saveSecondCard and btnShare
   * is saveThirdCard. Renaming an id in the layout requires updating the matching R.id in bind.
   */
  @NonNull
  public final MaterialCardView btnPremium;

  @NonNull
  public final MaterialCardView btnBack;

  @NonNull
  public final MaterialCardView btnSave;

  @NonNull
  public final MaterialCardView btnShare;

  /**
   * Nested binding over the view with id toolbar.
   */
  @NonNull
  public final NativeAdLayoutBinding nativeAdLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Public; parameters follow the field order. Four MaterialCardViews share one type, so swapped
   * arguments compile without error.
   */
  public SavedScreenLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView resultImage, @NonNull ImageView lockView, @NonNull LottieAnimationView lottieView, @NonNull LottieAnimationView btnWatchAd, @NonNull LottieAnimationView premiumView, @NonNull MaterialCardView btnPremium, @NonNull MaterialCardView btnBack, @NonNull MaterialCardView btnSave, @NonNull MaterialCardView btnShare, @NonNull NativeAdLayoutBinding nativeAdLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.resultImage = resultImage;
    this.lockView = lockView;
    this.lottieView = lottieView;
    this.btnWatchAd = btnWatchAd;
    this.premiumView = premiumView;
    this.btnPremium = btnPremium;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.nativeAdLayout = nativeAdLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedScreenLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.save_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedScreenLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.resultImage;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }
      id = R.id.lockImage;
      ImageView lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }
      id = R.id.savedAnimation;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }
      id = R.id.cacheBannerAnimationView;
      LottieAnimationView btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }
      id = R.id.clearCacheBtnAnimationView;
      LottieAnimationView premiumView = ViewBindings.findChildViewById(rootView, id);
      if (premiumView == null) {
        break missingId;
      }
      id = R.id.proToolbarBtn;
      MaterialCardView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }
      id = R.id.saveFirstCard;
      MaterialCardView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.saveSecondCard;
      MaterialCardView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.saveThirdCard;
      MaterialCardView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // Only the container id toolbar is checked here; NativeAdLayoutBinding.bind then requires
      // shimmerLayout and nativeAdView inside it.
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      NativeAdLayoutBinding binding_nativeAdLayout = NativeAdLayoutBinding.bind(nativeAdLayout);
      id = R.id.resultProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SavedScreenLayoutBinding((ConstraintLayout) rootView, resultImage, lockView, lottieView, btnWatchAd, premiumView, btnPremium, btnBack, btnSave, btnShare, binding_nativeAdLayout, progressBar);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    // The message names whichever of the eleven ids was reached first without a match, for example
    // package:id/saveSecondCard.
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
