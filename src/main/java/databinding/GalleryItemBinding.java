/*
 * Holds typed references to the three child views of one gallery_item card: a menu card, a
 * progress bar and an image, all under a MaterialCardView root. Both inflate overloads build the
 * layout and pass it to bind. bind looks up each child by id and returns a filled binding, or
 * throws naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout gallery_item, written by hand in the style of the generated ones. */
public final class GalleryItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to MaterialCardView, so the layout's top
   * element must be one.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView menuCard;

  /**
   * Filled from R.id.loadingProgress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageFilterView image;

  public GalleryItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView menuCard, @NonNull ProgressBar progressBar, @NonNull ImageFilterView image) {
    this.rootView = rootView;
    this.menuCard = menuCard;
    this.progressBar = progressBar;
    this.image = image;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams from parent
    // while leaving attachment to the step below. Calling with attachToParent true and a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just
    // searched. Lookups run in field order, so when several views are absent only the first one is
    // reported.
    missingId: {
      id = R.id.menuCard;
      MaterialCardView menuCard = ViewBindings.findChildViewById(rootView, id);
      if (menuCard == null) {
        break missingId;
      }
      id = R.id.loadingProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.galleryItemImage;
      ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      return new GalleryItemBinding((MaterialCardView) rootView, menuCard, progressBar, image);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
