/*
 * Binds the background_api_removal layout: ten required views below a ConstraintLayout root, the
 * last an included banner wrapped in its own BannerLayoutBinding. Inflating and binding share one
 * path, since both inflate overloads end in bind. bind resolves the views in declaration order and
 * throws a NullPointerException naming the first missing ID, so a layout change that drops or
 * renames any of these IDs fails at bind time.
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
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout background_api_removal, written by hand in the style of the generated ones. */
public final class BackgroundApiRemovalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar imageLoader;

  @NonNull
  public final TextView quotaText;

  @NonNull
  public final TextView premiumView;

  @NonNull
  public final MaterialCardView btnSave;

  @NonNull
  public final MaterialCardView btnBack;

  @NonNull
  public final MaterialCardView btnPremium;

  /**
   * Distinct from bannerLayout.adContainer: this one is R.id.adContainer found below this layout's
   * root, while the banner's container is the banner root itself.
   */
  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final LinearLayout adPlaceholder;

  @NonNull
  public final BannerLayoutBinding bannerLayout;

  /**
   * This constructor is public and does no checking, so callers who build a binding directly must
   * supply every view themselves.
   */
  public BackgroundApiRemovalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull ProgressBar imageLoader, @NonNull TextView quotaText, @NonNull TextView premiumView, @NonNull MaterialCardView btnSave, @NonNull MaterialCardView btnBack, @NonNull MaterialCardView btnPremium, @NonNull LinearLayout adContainer, @NonNull LinearLayout adPlaceholder, @NonNull BannerLayoutBinding bannerLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageLoader = imageLoader;
    this.quotaText = quotaText;
    this.premiumView = premiumView;
    this.btnSave = btnSave;
    this.btnBack = btnBack;
    this.btnPremium = btnPremium;
    this.adContainer = adContainer;
    this.adPlaceholder = adPlaceholder;
    this.bannerLayout = bannerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundApiRemovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundApiRemovalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs. addView
    // attaches it only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.background_api_removal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundApiRemovalBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a goto: each null lookup jumps past the return to the throw, with
    // id naming the failed view. For example, if btnSave is absent, btnBack onward is never looked
    // up.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.imageLoader;
      ProgressBar imageLoader = ViewBindings.findChildViewById(rootView, id);
      if (imageLoader == null) {
        break missingId;
      }
      id = R.id.quotaText;
      TextView quotaText = ViewBindings.findChildViewById(rootView, id);
      if (quotaText == null) {
        break missingId;
      }
      id = R.id.premiumView;
      TextView premiumView = ViewBindings.findChildViewById(rootView, id);
      if (premiumView == null) {
        break missingId;
      }
      id = R.id.btnSave;
      MaterialCardView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.btnBack;
      MaterialCardView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.btnPremium;
      MaterialCardView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }
      id = R.id.adContainer;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.adPlaceholder;
      LinearLayout adPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholder == null) {
        break missingId;
      }
      id = R.id.bannerLayout;
      // Looked up as a plain View; BannerLayoutBinding.bind then casts it to LinearLayout, so the
      // include must have a LinearLayout root.
      View bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }
      BannerLayoutBinding binding_bannerLayout = BannerLayoutBinding.bind(bannerLayout);
      // Only reached with all ten views found; the root must be a ConstraintLayout, or this cast
      // throws.
      return new BackgroundApiRemovalBinding((ConstraintLayout) rootView, imageView, imageLoader, quotaText, premiumView, btnSave, btnBack, btnPremium, adContainer, adPlaceholder, binding_bannerLayout);
    }
    // getResourceName yields the package:type/name of the missing ID for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
