/*
 * Inflates or wraps the item_intro0 view tree and keeps direct references to its root and three
 * card views, so callers avoid repeated lookups. Both inflate overloads end in bind. bind finds
 * each card by ID, throws a NullPointerException naming the first absent ID, and only then builds
 * the binding. The public constructor lets other code skip those checks and pass the views itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout item_intro0 (ListFragment); ImageListFragment 1 builds one over item_effect_delete. Written by hand in the style of the generated ones. */
public final class CardsSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view with ID shareBtnView. The field names follow position, not the IDs: secondCard
   * is restartBtnView and thirdCard is menuBtnView.
   */
  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final MaterialCardView thirdCard;

  public CardsSheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard, @NonNull MaterialCardView thirdCard) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardsSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // call returns the inflated root rather than the parent, which is what bind needs. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_intro0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardsSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.shareBtnView;
      MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.restartBtnView;
      MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.menuBtnView;
      MaterialCardView thirdCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      return new CardsSheetBinding((ConstraintLayout) rootView, firstCard, secondCard, thirdCard);
    }
    // Reached only through a break, with id still holding the lookup that failed, so the message
    // gives that ID's name in package:type/entry form, for example ending in id/restartBtnView
    // when that card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
