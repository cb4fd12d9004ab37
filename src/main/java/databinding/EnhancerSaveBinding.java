/*
 * Binds enhancer_save_screen: a result ImageView, a ProgressBar, a premium TextView, five card
 * buttons, a Lottie animation view, a LinearLayout for ads, and a nested binding for an included
 * native ad layout. inflate produces the tree and passes it to bind, which resolves the eleven
 * child IDs in order and throws on the first one that is absent. The included view is wrapped by
 * NativeAdLayoutBinding.bind only after every lookup succeeds, so the nested binding is built from
 * a view already known to exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout enhancer_save_screen, written by hand in the style of the generated ones. */
public final class EnhancerSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView premiumMessage;

  @NonNull
  public final MaterialCardView shareButton;

  @NonNull
  public final MaterialCardView retryButton;

  /**
   * Named remadPremium as in its ID; it is a card like the share, retry, home and rate buttons.
   */
  @NonNull
  public final MaterialCardView remadPremium;

  @NonNull
  public final MaterialCardView homeButton;

  @NonNull
  public final MaterialCardView rateButton;

  @NonNull
  public final LottieAnimationView downloadSuccessGif;

  @NonNull
  public final LinearLayout adsLayout;

  /**
   * Holds a binding object rather than a View, built by passing the view found under ID adsInclude
   * to NativeAdLayoutBinding.bind.
   */
  @NonNull
  public final NativeAdLayoutBinding adsInclude;

  /**
   * The public constructor accepts an already-built NativeAdLayoutBinding and performs no lookups,
   * so callers using it must supply views from one tree themselves.
   */
  public EnhancerSaveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView resultImage, @NonNull ProgressBar progressBar, @NonNull TextView premiumMessage, @NonNull MaterialCardView shareButton, @NonNull MaterialCardView retryButton, @NonNull MaterialCardView remadPremium, @NonNull MaterialCardView homeButton, @NonNull MaterialCardView rateButton, @NonNull LottieAnimationView downloadSuccessGif, @NonNull LinearLayout adsLayout, @NonNull NativeAdLayoutBinding adsInclude) {
    this.rootView = rootView;
    this.resultImage = resultImage;
    this.progressBar = progressBar;
    this.premiumMessage = premiumMessage;
    this.shareButton = shareButton;
    this.retryButton = retryButton;
    this.remadPremium = remadPremium;
    this.homeButton = homeButton;
    this.rateButton = rateButton;
    this.downloadSuccessGif = downloadSuccessGif;
    this.adsLayout = adsLayout;
    this.adsInclude = adsInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnhancerSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnhancerSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for LayoutParams here. Attaching happens through addView so
    // that bind receives the screen root, and that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.enhancer_save_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnhancerSaveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.resultImage;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.premiumMessage;
      TextView premiumMessage = ViewBindings.findChildViewById(rootView, id);
      if (premiumMessage == null) {
        break missingId;
      }
      id = R.id.shareButton;
      MaterialCardView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.retryButton;
      MaterialCardView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }
      id = R.id.remadPremium;
      MaterialCardView remadPremium = ViewBindings.findChildViewById(rootView, id);
      if (remadPremium == null) {
        break missingId;
      }
      id = R.id.homeButton;
      MaterialCardView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }
      id = R.id.rateButton;
      MaterialCardView rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }
      id = R.id.downloadSuccessGif;
      LottieAnimationView downloadSuccessGif = ViewBindings.findChildViewById(rootView, id);
      if (downloadSuccessGif == null) {
        break missingId;
      }
      id = R.id.adsLayout;
      LinearLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }
      id = R.id.adsInclude;
      // Typed as plain View because the include's root type belongs to the included layout; only
      // its presence is checked here.
      View adsInclude = ViewBindings.findChildViewById(rootView, id);
      if (adsInclude == null) {
        break missingId;
      }
      // Runs last, after all other IDs are confirmed, so a missing adsInclude is reported before
      // the nested layout is examined at all.
      NativeAdLayoutBinding binding_adsInclude = NativeAdLayoutBinding.bind(adsInclude);
      return new EnhancerSaveBinding((ConstraintLayout) rootView, resultImage, progressBar, premiumMessage, shareButton, retryButton, remadPremium, homeButton, rateButton, downloadSuccessGif, adsLayout, binding_adsInclude);
    }
    // id holds whichever lookup broke out, for example downloadSuccessGif if the Lottie view were
    // absent while all earlier views were present.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
