/*
 * Binds the swap_template_item layout, a FrameLayout root holding one ImageView. inflate builds
 * the tree detached and then calls bind, which looks up the image and throws, naming its id, if
 * the image is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvovex.face.swap.R;

/** View binding of layout swap_template_item, written by hand in the style of the generated ones. */
public final class SwapTemplateItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  private SwapTemplateItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwapTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwapTemplateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swap_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwapTemplateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swapTemplatePage;
      // The field named image holds the view with id swapTemplatePage. The two names differ, so
      // search for that id when editing the layout.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new SwapTemplateItemBinding((FrameLayout) rootView, image);
    }
    // Only reached when the single lookup failed, so id here is always swapTemplatePage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
