/*
 * Binds face_enhance_gallery, giving typed access to two cards, a premium message and an error
 * TextView, a RecyclerView, and a nested binding over an included native ad layout. bind resolves
 * the six IDs in declaration order and throws on the first missing one. It then wraps the included
 * view with NativeAdLayoutBinding.bind before constructing the result.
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
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout face_enhance_gallery, written by hand in the style of the generated ones. */
public final class FaceEnhanceGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView createNew;

  @NonNull
  public final MaterialCardView selectImage;

  @NonNull
  public final TextView premiumMessage;

  /**
   * Found under ID tvError; this binding only holds the reference and sets no text or visibility
   * on it.
   */
  @NonNull
  public final TextView tvError;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stored as a binding, not a View, so callers reach the included ad views through it.
   */
  @NonNull
  public final NativeAdLayoutBinding adsInclude;

  /**
   * Public and free of checks, unlike bind. Arguments are taken as given, in the order createNew,
   * selectImage, premiumMessage, tvError, recyclerView, adsInclude.
   */
  public FaceEnhanceGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView createNew, @NonNull MaterialCardView selectImage, @NonNull TextView premiumMessage, @NonNull TextView tvError, @NonNull RecyclerView recyclerView, @NonNull NativeAdLayoutBinding adsInclude) {
    this.rootView = rootView;
    this.createNew = createNew;
    this.selectImage = selectImage;
    this.premiumMessage = premiumMessage;
    this.tvError = tvError;
    this.recyclerView = recyclerView;
    this.adsInclude = adsInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceEnhanceGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceEnhanceGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent-specific LayoutParams be created
    // while still returning the gallery root for bind.
    View root = inflater.inflate(R.layout.face_enhance_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceEnhanceGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.createNew;
      MaterialCardView createNew = ViewBindings.findChildViewById(rootView, id);
      if (createNew == null) {
        break missingId;
      }
      id = R.id.selectImage;
      MaterialCardView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }
      id = R.id.premiumMessage;
      TextView premiumMessage = ViewBindings.findChildViewById(rootView, id);
      if (premiumMessage == null) {
        break missingId;
      }
      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.adsInclude;
      // Only existence is checked at this point, so the include's root can be any View type.
      View adsInclude = ViewBindings.findChildViewById(rootView, id);
      if (adsInclude == null) {
        break missingId;
      }
      NativeAdLayoutBinding binding_adsInclude = NativeAdLayoutBinding.bind(adsInclude);
      return new FaceEnhanceGalleryBinding((ConstraintLayout) rootView, createNew, selectImage, premiumMessage, tvError, recyclerView, binding_adsInclude);
    }
    // The resource name comes from the ID left in id; with selectImage absent, the message ends in
    // id/selectImage.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
