/*
 * Binds the add_image_for_swap layout: twelve required views below a ConstraintLayout root, none
 * of them a nested binding. The constructor is private, so inflate and bind are the only ways to
 * get an instance, and both pass through the same lookups. bind checks the views one at a time in
 * field order and throws a NullPointerException naming the first ID it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout add_image_for_swap, written by hand in the style of the generated ones. */
public final class AddImageBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several fields are named without the swap prefix of their IDs: proButton is
   * R.id.swapProButton, templatePager is R.id.swapTemplatePager, and so on through guideButton.
   * Search layouts by ID, not by field name.
   */
  @NonNull
  public final MaterialCardView backButton;

  @NonNull
  public final MaterialCardView proButton;

  @NonNull
  public final ViewPager2 templatePager;

  @NonNull
  public final ImageView swipeUpArrow;

  @NonNull
  public final TextView swipeUpText;

  @NonNull
  public final ImageView swipeUpAnimation;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final MaterialCardView addImageButton;

  @NonNull
  public final MaterialCardView swapButton;

  @NonNull
  public final FrameLayout guideLayout;

  @NonNull
  public final ImageView guideHand;

  @NonNull
  public final MaterialCardView guideButton;

  /**
   * Private, so only bind creates instances, and only after every view has been found.
   */
  private AddImageBinding2(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView backButton, @NonNull MaterialCardView proButton, @NonNull ViewPager2 templatePager, @NonNull ImageView swipeUpArrow, @NonNull TextView swipeUpText, @NonNull ImageView swipeUpAnimation, @NonNull ImageView selectedImage, @NonNull MaterialCardView addImageButton, @NonNull MaterialCardView swapButton, @NonNull FrameLayout guideLayout, @NonNull ImageView guideHand, @NonNull MaterialCardView guideButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.proButton = proButton;
    this.templatePager = templatePager;
    this.swipeUpArrow = swipeUpArrow;
    this.swipeUpText = swipeUpText;
    this.swipeUpAnimation = swipeUpAnimation;
    this.selectedImage = selectedImage;
    this.addImageButton = addImageButton;
    this.swapButton = swapButton;
    this.guideLayout = guideLayout;
    this.guideHand = guideHand;
    this.guideButton = guideButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddImageBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddImageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, which bind needs (with true,
    // inflate would return the parent); addView does any attaching afterwards.
    View root = inflater.inflate(R.layout.add_image_for_swap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddImageBinding2 bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that was missing. For
    // example, a layout without swapGuideHand fails naming that ID, after the ten views before it
    // were found.
    missingId: {
      id = R.id.backButton;
      // Each lookup searches only below the root, so an ID placed on the root view itself is never
      // found.
      MaterialCardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.swapProButton;
      MaterialCardView proButton = ViewBindings.findChildViewById(rootView, id);
      if (proButton == null) {
        break missingId;
      }

      id = R.id.swapTemplatePager;
      // findChildViewById returns the view typed by the local variable, so a different view type
      // under this ID would throw ClassCastException on assignment.
      ViewPager2 templatePager = ViewBindings.findChildViewById(rootView, id);
      if (templatePager == null) {
        break missingId;
      }

      id = R.id.swipeUpArrow;
      ImageView swipeUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (swipeUpArrow == null) {
        break missingId;
      }

      id = R.id.swipeUpText;
      TextView swipeUpText = ViewBindings.findChildViewById(rootView, id);
      if (swipeUpText == null) {
        break missingId;
      }

      id = R.id.swipeUpAnimation;
      ImageView swipeUpAnimation = ViewBindings.findChildViewById(rootView, id);
      if (swipeUpAnimation == null) {
        break missingId;
      }

      id = R.id.swapSelectedImage;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.swapAddImageButton;
      MaterialCardView addImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      id = R.id.swapStartButton;
      MaterialCardView swapButton = ViewBindings.findChildViewById(rootView, id);
      if (swapButton == null) {
        break missingId;
      }

      id = R.id.swapGuideLayout;
      FrameLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.swapGuideHand;
      ImageView guideHand = ViewBindings.findChildViewById(rootView, id);
      if (guideHand == null) {
        break missingId;
      }

      id = R.id.swapGuideButton;
      MaterialCardView guideButton = ViewBindings.findChildViewById(rootView, id);
      if (guideButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root cast requires a ConstraintLayout.
      return new AddImageBinding2((ConstraintLayout) rootView, backButton, proButton, templatePager, swipeUpArrow, swipeUpText, swipeUpAnimation, selectedImage, addImageButton, swapButton, guideLayout, guideHand, guideButton);
    }
    // The int ID is turned into its resource name, so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
