/*
 * Binds the bg_remover_screen layout: seven required views below a ConstraintLayout root, one of
 * them an include wrapped in a NativeAdLayoutBinding. The field names do not follow the IDs they
 * are bound to, so check the mapping in bind to see which view each field holds. bind stops at the
 * first missing ID and throws a NullPointerException naming it.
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

/** View binding of layout bg_remover_screen, written by hand in the style of the generated ones. */
public final class BgRemovalScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialCardView btnCancel;

  @NonNull
  public final NativeAdLayoutBinding nativeAdLayout;

  @NonNull
  public final ProgressBar imageLoader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView statusText;

  public BgRemovalScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull MaterialCardView btnCancel, @NonNull NativeAdLayoutBinding nativeAdLayout, @NonNull ProgressBar imageLoader, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.btnCancel = btnCancel;
    this.nativeAdLayout = nativeAdLayout;
    this.imageLoader = imageLoader;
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
  public static BgRemovalScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgRemovalScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bg_remover_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgRemovalScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imageView is whatever view carries R.id.btn_layout, and btnCancel below is
      // R.id.container_layout; each must still be of its field's type, or the assignment throws
      // ClassCastException.
      id = R.id.btn_layout;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.container_layout;
      MaterialCardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.bottomlayout;
      // The include under R.id.bottomlayout is bound right away, before the progress bars are
      // looked up, so anything NativeAdLayoutBinding.bind throws surfaces ahead of their checks.
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      NativeAdLayoutBinding binding_nativeAdLayout = NativeAdLayoutBinding.bind(nativeAdLayout);
      // Field and ID names cross here: imageLoader comes from R.id.progressBar and progressBar
      // from R.id.progressBar2, so swapping these IDs in the layout swaps the two fields.
      id = R.id.progressBar;
      ProgressBar imageLoader = ViewBindings.findChildViewById(rootView, id);
      if (imageLoader == null) {
        break missingId;
      }
      id = R.id.progressBar2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // progressText is R.id.title, and statusText below is R.id.tvInfo.
      id = R.id.title;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }
      id = R.id.tvInfo;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      // All seven views were found; the root must be a ConstraintLayout for this cast.
      return new BgRemovalScreenBinding((ConstraintLayout) rootView, imageView, btnCancel, binding_nativeAdLayout, imageLoader, progressBar, progressText, statusText);
    }
    // id still holds the failed lookup, for example R.id.tvInfo when only the status text is
    // missing, and its resource name goes into the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
