/*
 * Wraps face_pelmera_fragment, holding its ConstraintLayout root, one card and one TextView; bind
 * finds them under IDs bgCard and bgTitleText and throws if either is absent.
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
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout face_pelmera_fragment, written by hand in the style of the generated ones. */
public final class FacePelmeRaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from ID bgCard; the field name does not repeat the ID, just as title does not repeat
   * bgTitleText.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView title;

  public FacePelmeRaBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacePelmeRaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacePelmeRaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams during inflation; the explicit addView
    // attaches the view so the inflated root still reaches bind.
    View root = inflater.inflate(R.layout.face_pelmera_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacePelmeRaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgCard;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.bgTitleText;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The cast requires the view given to bind to be a ConstraintLayout.
      return new FacePelmeRaBinding((ConstraintLayout) rootView, card, title);
    }
    // With only two lookups, the message names bgCard if the card is absent, and bgTitleText
    // otherwise.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
