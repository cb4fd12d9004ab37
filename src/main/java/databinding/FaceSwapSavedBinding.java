/*
 * Binds the face_swap_saved layout: a ConstraintLayout root holding an included toolbar, a result
 * image, a loading bar, several card buttons, a text badge and a Lottie animation. inflate builds
 * the view tree and hands it to bind, which fetches each required child in a fixed order and
 * builds the binding only if all of them exist. The toolbar is exposed as its own ToolbarBinding
 * rather than a raw view, so callers reach its children through that object.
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
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout face_swap_saved, written by hand in the style of the generated ones. */
public final class FaceSwapSavedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included toolbar, built by ToolbarBinding.bind from the view found
   * under toolbarSavedScreen.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final ProgressBar topLoadingPb;

  @NonNull
  public final MaterialCardView rewardLock;

  @NonNull
  public final MaterialCardView premiumPrompt;

  @NonNull
  public final TextView premiumBadge;

  @NonNull
  public final MaterialCardView saveButton;

  @NonNull
  public final MaterialCardView shareButton;

  @NonNull
  public final MaterialCardView homeButton;

  @NonNull
  public final LottieAnimationView animationView;

  private FaceSwapSavedBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull ImageView resultImage, @NonNull ProgressBar topLoadingPb, @NonNull MaterialCardView rewardLock, @NonNull MaterialCardView premiumPrompt, @NonNull TextView premiumBadge, @NonNull MaterialCardView saveButton, @NonNull MaterialCardView shareButton, @NonNull MaterialCardView homeButton, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.resultImage = resultImage;
    this.topLoadingPb = topLoadingPb;
    this.rewardLock = rewardLock;
    this.premiumPrompt = premiumPrompt;
    this.premiumBadge = premiumBadge;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.homeButton = homeButton;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceSwapSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceSwapSavedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached separately below, so both
    // paths end in the same bind call on the layout's own root.
    View root = inflater.inflate(R.layout.face_swap_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceSwapSavedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and any miss breaks out to the throw, so lookups stop
    // at the first absent view; for example, if the toolbar and result image exist but
    // topLoadingPb does not, swapRewardLock is never searched and the message names topLoadingPb.
    missingId: {
      id = R.id.toolbarSavedScreen;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is created before the remaining lookups, so whatever
      // ToolbarBinding.bind does on an incomplete include happens before any later id here is
      // checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.swapResultImage;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.topLoadingPb;
      ProgressBar topLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (topLoadingPb == null) {
        break missingId;
      }

      id = R.id.swapRewardLock;
      MaterialCardView rewardLock = ViewBindings.findChildViewById(rootView, id);
      if (rewardLock == null) {
        break missingId;
      }

      id = R.id.swapPremiumPrompt;
      MaterialCardView premiumPrompt = ViewBindings.findChildViewById(rootView, id);
      if (premiumPrompt == null) {
        break missingId;
      }

      id = R.id.swapPremiumBadge;
      TextView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.swapSaveButton;
      MaterialCardView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.swapShareButton;
      MaterialCardView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.swapHomeButton;
      MaterialCardView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.swapDoneAnimation;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this layout must keep a ConstraintLayout root;
      // the ten child references are passed in the constructor's parameter order.
      return new FaceSwapSavedBinding((ConstraintLayout) rootView, binding_toolbar, resultImage, topLoadingPb, rewardLock, premiumPrompt, premiumBadge, saveButton, shareButton, homeButton, animationView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
