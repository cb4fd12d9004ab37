/*
 * Wraps the item_category_name tree, exposing its ConstraintLayout root and a single TextView
 * found under ID categoryName; inflate produces the tree and bind checks for that one child before
 * building the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvovex.face.swap.R;

/** View binding of layout item_category_name, written by hand in the style of the generated ones. */
public final class CategoryNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryName;

  private CategoryNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no parent-derived LayoutParams
    // until something later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoryName;
      // findChildViewById skips the root itself and looks only among its descendants, so an ID
      // placed on the root view would not match here.
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      return new CategoryNameBinding((ConstraintLayout) rootView, categoryName);
    }
    // Only a missing categoryName can lead here, so the exception always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
