/*
 * Holds typed references to the root ConstraintLayout and seven child views of item_category: two
 * cards, an icon, three text views and a RecyclerView. inflate creates the tree and hands it to
 * bind. bind resolves each child by ID in a fixed order and either returns a fully populated
 * binding or throws. Because the constructor is private, no binding exists with a missing child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout item_category, written by hand in the style of the generated ones. */
public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView btnMore;

  @NonNull
  public final MaterialCardView labelCard;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final TextView labelText;

  /**
   * Bound from ID rowRecycler, not recyclerView; likewise, title comes from categoryTitle.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView seeAllText;

  @NonNull
  public final TextView title;

  private CategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView btnMore, @NonNull MaterialCardView labelCard, @NonNull ImageView labelIcon, @NonNull TextView labelText, @NonNull RecyclerView recyclerView, @NonNull TextView seeAllText, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.labelCard = labelCard;
    this.labelIcon = labelIcon;
    this.labelText = labelText;
    this.recyclerView = recyclerView;
    this.seeAllText = seeAllText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while not attaching lets its LayoutParams be generated for root. The
    // manual addView afterwards keeps root, not the parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // The label shares its name with the String declared after the block; Java keeps labels in a
    // separate namespace, so both compile.
    missingId: {
      id = R.id.btnMore;
      MaterialCardView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.labelCard;
      MaterialCardView labelCard = ViewBindings.findChildViewById(rootView, id);
      if (labelCard == null) {
        break missingId;
      }

      id = R.id.labelIcon;
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.rowRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seeAllText;
      TextView seeAllText = ViewBindings.findChildViewById(rootView, id);
      if (seeAllText == null) {
        break missingId;
      }

      id = R.id.categoryTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ConstraintLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new CategoryItemBinding((ConstraintLayout) rootView, btnMore, labelCard, labelIcon, labelText, recyclerView, seeAllText, title);
    }
    // Because the checks run in declaration order, if both labelIcon and seeAllText were absent
    // the message would name labelIcon only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
