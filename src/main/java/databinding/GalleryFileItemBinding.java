/*
 * Binds the gallery_file_item layout, a MaterialCardView root holding an image, a menu card and a
 * progress bar; bind resolves the three children and returns the binding, or throws naming the
 * first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout gallery_file_item, written by hand in the style of the generated ones. */
public final class GalleryFileItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  /**
   * Card found by id menuCard; the field name differs from the id.
   */
  @NonNull
  public final MaterialCardView menu;

  @NonNull
  public final ProgressBar progressBar;

  private GalleryFileItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView image, @NonNull MaterialCardView menu, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.menu = menu;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so bind always sees the card root; attachToParent true
    // then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryFileItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is galleryFileImage, menuCard, galleryFileProgress; without menuCard, id is
    // R.id.menuCard at the break and the progress bar is never searched.
    missingId: {
      id = R.id.galleryFileImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.menuCard;
      MaterialCardView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.galleryFileProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting requires the layout root to be a MaterialCardView.
      return new GalleryFileItemBinding((MaterialCardView) rootView, image, menu, progressBar);
    }
    // Resolves the stored id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
