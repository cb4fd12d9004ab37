/*
 * Gives typed access to the three option cards and the embedded native-ad block of
 * item_main_options. bind resolves the cards, then finds the included ad root and delegates it to
 * NativeAdLayoutBinding.bind. A single call therefore validates both this layout and the nested
 * one.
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

/** View binding of layout item_main_options (ImageListFragment 0, the exit sheet), written by hand in the style of the generated ones. */
public final class OptionsSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow position, not ids: firstCard is cardAdd, secondCard is cardReplace and
   * thirdCard is cardSwap.
   */
  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final MaterialCardView thirdCard;

  /**
   * Nested binding over the view with id LayoutAdShort; its shimmerLayout and nativeAdView are
   * reached through it.
   */
  @NonNull
  public final NativeAdLayoutBinding adBinding;

  /**
   * Public, so code can assemble a binding from views without bind's lookups. The constructor
   * itself checks nothing, and the three cards share one type, so swapped arguments still compile.
   */
  public OptionsSheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard, @NonNull MaterialCardView thirdCard, @NonNull NativeAdLayoutBinding adBinding) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.adBinding = adBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cardAdd;
      MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.cardReplace;
      MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.cardSwap;
      MaterialCardView thirdCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      // Only the container is checked here; its children are checked by the nested bind call
      // below.
      id = R.id.LayoutAdShort;
      View adBindingView = ViewBindings.findChildViewById(rootView, id);
      if (adBindingView == null) {
        break missingId;
      }
      // If the included tree lacks shimmerLayout or nativeAdView, the nested bind throws its own
      // missing-view NullPointerException, so the message names an id of the ad layout rather than
      // one of this sheet.
      NativeAdLayoutBinding adBinding = NativeAdLayoutBinding.bind(adBindingView);

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new OptionsSheetBinding((ConstraintLayout) rootView, firstCard, secondCard, thirdCard, adBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
