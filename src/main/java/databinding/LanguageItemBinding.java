/*
 * Binds one language_item card, which has a flag image, a check image and a language name, under a
 * MaterialCardView root. The inflate overloads create the card and call bind. bind looks up the
 * three ids in order and returns the binding, or throws naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout language_item, written by hand in the style of the generated ones. */
public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView languageName;

  /**
   * Private, so instances come only through bind, which has already found all three views.
   */
  private LanguageItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView flagImage, @NonNull ImageView checkImage, @NonNull TextView languageName) {
    this.rootView = rootView;
    this.flagImage = flagImage;
    this.checkImage = checkImage;
    this.languageName = languageName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides LayoutParams without attaching; addView below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block keeps the failing id for the error message.
    missingId: {
      id = R.id.flagImage;
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }
      id = R.id.checkImage;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }
      id = R.id.languageName;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }
      // The cast requires the card layout's root to be a MaterialCardView.
      return new LanguageItemBinding((MaterialCardView) rootView, flagImage, checkImage, languageName);
    }
    // Turns the numeric id into its resource name for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
