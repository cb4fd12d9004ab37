/*
 * Binds face_enhancer_fragment, exposing two inner ConstraintLayouts, a LinearLayout, three cards,
 * a RecyclerView and a title TextView. inflate creates the tree, optionally adds it to a parent,
 * and passes it to bind. bind looks up eight IDs in a fixed order and builds the binding only when
 * all are present; otherwise it throws with the first absent ID's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout face_enhancer_fragment, written by hand in the style of the generated ones. */
public final class FaceEnhancerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout guideLayout;

  /**
   * Found under ID enhEmptyLayout, and titleText under enhTitleText; the other fields share their
   * IDs' names.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialCardView card3;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order is card2 before card1, matching the lookup order in bind. A direct caller of
   * this public constructor who passes them in numeric order swaps the two cards.
   */
  public FaceEnhancerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout guideLayout, @NonNull LinearLayout emptyLayout, @NonNull MaterialCardView card2, @NonNull MaterialCardView card1, @NonNull MaterialCardView card3, @NonNull RecyclerView recycler, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.guideLayout = guideLayout;
    this.emptyLayout = emptyLayout;
    this.card2 = card2;
    this.card1 = card1;
    this.card3 = card3;
    this.recycler = recycler;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceEnhancerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceEnhancerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root View, not the parent, because attachToRoot is false. Attaching, when asked,
    // is done afterwards with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.face_enhancer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceEnhancerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.guideLayout;
      ConstraintLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }
      id = R.id.enhEmptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // card2 is looked up before card1, so if both are missing the error names card2.
      id = R.id.card2;
      MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }
      id = R.id.card1;
      MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }
      id = R.id.card3;
      MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.enhTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // All eight lookups have succeeded here; the cast then requires the view passed to bind to
      // be a ConstraintLayout.
      return new FaceEnhancerBinding((ConstraintLayout) rootView, contentLayout, guideLayout, emptyLayout, card2, card1, card3, recycler, titleText);
    }
    // Built from the last ID assigned before the break, giving a name such as
    // package:id/guideLayout when only that child is absent.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
