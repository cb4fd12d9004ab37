/*
 * Binds the galberio_gallery layout, a ConstraintLayout root with a back button card, a second
 * card, a badge text, a list, an empty-state text and an included native ad layout. Several fields
 * are named differently from their ids, so the id used in bind, not the field name, says which
 * view each holds. bind resolves six ids in order and throws on the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout galberio_gallery, written by hand in the style of the generated ones. */
public final class GalbeRioGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backButton;

  /**
   * Holds the MaterialCardView with id swapGalleryProButton, not an animation view.
   */
  @NonNull
  public final MaterialCardView upgradeAnimation;

  /**
   * Holds the TextView with id swapGalleryPremiumBadge.
   */
  @NonNull
  public final TextView premiumAnimation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  /**
   * Nested binding for the view with id nativeAdLayout.
   */
  @NonNull
  public final NativeAdLayoutBinding include;

  private GalbeRioGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView backButton, @NonNull MaterialCardView upgradeAnimation, @NonNull TextView premiumAnimation, @NonNull RecyclerView recyclerView, @NonNull TextView emptyText, @NonNull NativeAdLayoutBinding include) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.upgradeAnimation = upgradeAnimation;
    this.premiumAnimation = premiumAnimation;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalbeRioGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalbeRioGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root rather than the parent, which
    // is what bind needs; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.galberio_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalbeRioGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      MaterialCardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The field upgradeAnimation is filled from swapGalleryProButton; renaming either side means
      // updating this lookup and the constructor argument together.
      id = R.id.swapGalleryProButton;
      MaterialCardView upgradeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAnimation == null) {
        break missingId;
      }

      id = R.id.swapGalleryPremiumBadge;
      TextView premiumAnimation = ViewBindings.findChildViewById(rootView, id);
      if (premiumAnimation == null) {
        break missingId;
      }

      id = R.id.swapGalleryList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swapGalleryEmpty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Last lookup; if only this include is missing, the error names nativeAdLayout after all
      // five earlier views were found.
      id = R.id.nativeAdLayout;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      NativeAdLayoutBinding binding_include = NativeAdLayoutBinding.bind(include);

      // Requires a ConstraintLayout root; the six children go in the constructor's parameter
      // order.
      return new GalbeRioGalleryBinding((ConstraintLayout) rootView, backButton, upgradeAnimation, premiumAnimation, recyclerView, emptyText, binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
