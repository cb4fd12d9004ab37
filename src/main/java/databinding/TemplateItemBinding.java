/*
 * Binds item_template, whose root is a MaterialCardView holding a favourite-button card, two
 * images and a progress bar. bind looks up the four children by id in order and throws, naming the
 * first missing one. The root itself is not looked up but supplied by the caller. The constructor
 * stores that root twice, as the private rootView and as the public card field.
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

/** View binding of layout item_template, written by hand in the style of the generated ones. */
public final class TemplateItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialCardView btnFavourite;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgFavourite;

  @NonNull
  public final ProgressBar progressBar;

  private TemplateItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView btnFavourite, @NonNull ImageView image, @NonNull ImageView imgFavourite, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    // The card field is the root view itself, not a separate child, since the finder searches only
    // below the root. card and getRoot() return the same object.
    this.card = rootView;
    this.btnFavourite = btnFavourite;
    this.image = image;
    this.imgFavourite = imgFavourite;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnFavourite;
      MaterialCardView btnFavourite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavourite == null) {
        break missingId;
      }

      id = R.id.templateImage;
      // The field named image holds the view with id templateImage.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgFavourite;
      ImageView imgFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavourite == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException before the
      // constructor runs.
      return new TemplateItemBinding((MaterialCardView) rootView, btnFavourite, image, imgFavourite, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
