/*
 * Binds the item_media_folder layout, whose root is a MaterialCardView, to a folder card, a cover
 * ImageFilterView and two text views. bind looks up the four children in order and returns the
 * binding only when each is present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout item_media_folder, written by hand in the style of the generated ones. */
public final class FolderItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Resolved by id in bind, unlike rootView, which is the view passed to bind itself.
   */
  @NonNull
  public final MaterialCardView folderCard;

  @NonNull
  public final TextView folderCount;

  /**
   * ImageFilterView comes from the ConstraintLayout utils package; the layout must declare that
   * class or a subclass for the lookup's cast to succeed.
   */
  @NonNull
  public final ImageFilterView folderCover;

  @NonNull
  public final TextView folderName;

  private FolderItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView folderCard, @NonNull TextView folderCount, @NonNull ImageFilterView folderCover, @NonNull TextView folderName) {
    this.rootView = rootView;
    this.folderCard = folderCard;
    this.folderCount = folderCount;
    this.folderCover = folderCover;
    this.folderName = folderName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Built unattached so bind gets the card itself; attachToParent true adds it afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_media_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is folderCard, folderCount, folderCover, folderName; a layout missing
    // folderCover breaks with id equal to R.id.folderCover after folderCount succeeds.
    missingId: {
      id = R.id.folderCard;
      MaterialCardView folderCard = ViewBindings.findChildViewById(rootView, id);
      if (folderCard == null) {
        break missingId;
      }

      id = R.id.folderCount;
      TextView folderCount = ViewBindings.findChildViewById(rootView, id);
      if (folderCount == null) {
        break missingId;
      }

      id = R.id.folderCover;
      ImageFilterView folderCover = ViewBindings.findChildViewById(rootView, id);
      if (folderCover == null) {
        break missingId;
      }

      id = R.id.folderName;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast to succeed.
      return new FolderItemBinding((MaterialCardView) rootView, folderCard, folderCount, folderCover, folderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
