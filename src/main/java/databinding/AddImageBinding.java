/*
 * Binds the add_image_enhancer layout: ten required views below a ConstraintLayout root, one of
 * them an included banner that gets its own BannerLayoutBinding. Both inflate overloads end in
 * bind, so inflating a new view and binding an existing one follow the same checks. bind looks the
 * views up one by one in field order and stops at the first missing one, throwing a
 * NullPointerException whose message carries that view's resource name.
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

/** View binding of layout add_image_enhancer, written by hand in the style of the generated ones. */
public final class AddImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView adsFrameLayout;

  @NonNull
  public final TextView premiumMessage;

  @NonNull
  public final MaterialCardView selectImage;

  @NonNull
  public final MaterialCardView generateImage;

  @NonNull
  public final MaterialCardView remadPremium;

  @NonNull
  public final LinearLayout adsContainer;

  @NonNull
  public final LinearLayout adsShimmerLayout;

  /**
   * The included banner is exposed as its own binding rather than as a view; its container is
   * reached through adsLayout.adContainer.
   */
  @NonNull
  public final BannerLayoutBinding adsLayout;

  /**
   * This constructor is public, so a binding can also be built from views obtained elsewhere; it
   * does no lookup or check.
   */
  public AddImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mainLayout, @NonNull ProgressBar progressBar, @NonNull TextView adsFrameLayout, @NonNull TextView premiumMessage, @NonNull MaterialCardView selectImage, @NonNull MaterialCardView generateImage, @NonNull MaterialCardView remadPremium, @NonNull LinearLayout adsContainer, @NonNull LinearLayout adsShimmerLayout, @NonNull BannerLayoutBinding adsLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.adsFrameLayout = adsFrameLayout;
    this.premiumMessage = premiumMessage;
    this.selectImage = selectImage;
    this.generateImage = generateImage;
    this.remadPremium = remadPremium;
    this.adsContainer = adsContainer;
    this.adsShimmerLayout = adsShimmerLayout;
    this.adsLayout = adsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; when attachToParent is true, addView adds the root, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.add_image_enhancer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddImageBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a null lookup breaks out with id left at the failed ID, so only the first
    // missing view is reported. For example, without premiumMessage the message names that ID, and
    // views from selectImage onward are never checked.
    missingId: {
      id = R.id.mainLayout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      ImageView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.adsFrameLayout;
      TextView adsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsFrameLayout == null) {
        break missingId;
      }
      id = R.id.premiumMessage;
      TextView premiumMessage = ViewBindings.findChildViewById(rootView, id);
      if (premiumMessage == null) {
        break missingId;
      }
      id = R.id.selectImage;
      MaterialCardView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }
      id = R.id.generateImage;
      MaterialCardView generateImage = ViewBindings.findChildViewById(rootView, id);
      if (generateImage == null) {
        break missingId;
      }
      id = R.id.remadPremium;
      MaterialCardView remadPremium = ViewBindings.findChildViewById(rootView, id);
      if (remadPremium == null) {
        break missingId;
      }
      id = R.id.adsContainer;
      LinearLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }
      id = R.id.adsShimmerLayout;
      LinearLayout adsShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsShimmerLayout == null) {
        break missingId;
      }
      id = R.id.adsLayout;
      // Found as a plain View, since BannerLayoutBinding.bind decides its type by casting it to
      // LinearLayout.
      View adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }
      BannerLayoutBinding binding_adsLayout = BannerLayoutBinding.bind(adsLayout);
      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new AddImageBinding((ConstraintLayout) rootView, mainLayout, progressBar, adsFrameLayout, premiumMessage, selectImage, generateImage, remadPremium, adsContainer, adsShimmerLayout, binding_adsLayout);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
