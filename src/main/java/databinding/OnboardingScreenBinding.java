/*
 * Binds the onboarding screen's nine named children: the top bar, the ViewPager2 pager, title and
 * description text, a dots indicator, and two frame-and-button pairs for next and start. inflate
 * builds the tree, and bind checks every child in declaration order, constructing the binding only
 * when all nine are present. getRoot then returns the ConstraintLayout the tree was bound from.
 * Fields are final and set once, so a binding stays tied to one inflated tree, and each new
 * inflate yields new view objects.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.obvovex.face.swap.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/** View binding of layout onboarding_screen, written by hand in the style of the generated ones. */
public final class OnboardingScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is a direct reference into the tree, so holding the binding keeps the whole
   * view hierarchy reachable.
   */
  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final FrameLayout nextLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final FrameLayout startLayout;

  @NonNull
  public final Button startButton;

  /**
   * Private, so every instance comes from bind, where each argument was checked non-null first.
   */
  private OnboardingScreenBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout topBar, @NonNull ViewPager2 viewPager, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull DotsIndicator dotsIndicator, @NonNull FrameLayout nextLayout, @NonNull Button nextButton, @NonNull FrameLayout startLayout, @NonNull Button startButton) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.viewPager = viewPager;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.dotsIndicator = dotsIndicator;
    this.nextLayout = nextLayout;
    this.nextButton = nextButton;
    this.startLayout = startLayout;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.onboarding_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingScreenBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives the break and can name
    // the missing view.
    int id;
    missingId: {
      id = R.id.topBar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }
      id = R.id.nextLayout;
      FrameLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }
      id = R.id.nextButton;
      // Lookups stop at the first miss. For example, a layout missing both nextLayout and
      // startButton reports only nextLayout.
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.startLayout;
      FrameLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }
      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }
      // The cast needs the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException even when all nine children exist, because the cast runs after the
      // lookups.
      return new OnboardingScreenBinding((ConstraintLayout) rootView, topBar, viewPager, titleText, descriptionText, dotsIndicator, nextLayout, nextButton, startLayout, startButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name, for example "Missing required view with
    // ID: package:id/nextButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
