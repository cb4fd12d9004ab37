/*
 * Binds the fourteen views of the premium screen: LinearLayouts weeklyLayout and annualLayout,
 * ImageViews check1 and check, a FrameLayout, several TextViews, an ExoPlayer PlayerView and a
 * ProgressBar. bind walks them in declaration order, stops at the first missing id and throws, so
 * a binding exists only when all fourteen were found. getRoot returns the FrameLayout root, which
 * is also the view inflate attaches when asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.PlayerView;
import com.obvovex.face.swap.R;

/** View binding of layout premium_screen, written by hand in the style of the generated ones. */
public final class PremiumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView justText;

  @NonNull
  public final LinearLayout weeklyLayout;

  @NonNull
  public final LinearLayout annualLayout;

  /**
   * check1 and check are separate ids bound to separate fields. Swapping their R.id constants in
   * bind would compile and exchange the two views.
   */
  @NonNull
  public final ImageView check1;

  @NonNull
  public final ImageView check;

  @NonNull
  public final FrameLayout nextBtn1;

  /**
   * termsTxt and termsText are distinct ids and distinct TextViews, and both must exist in the
   * layout for bind to succeed.
   */
  @NonNull
  public final TextView termsTxt;

  @NonNull
  public final TextView privacyTxt;

  /**
   * The binding only holds the PlayerView reference; attaching a player to it is left to the
   * caller.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView offerText;

  @NonNull
  public final TextView yearlyPrice;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView continueIv;

  @NonNull
  public final ProgressBar loadingIv;

  /**
   * Private; arguments arrive in the same order as the fields and as bind's lookups.
   */
  private PremiumBinding(@NonNull FrameLayout rootView, @NonNull TextView justText, @NonNull LinearLayout weeklyLayout, @NonNull LinearLayout annualLayout, @NonNull ImageView check1, @NonNull ImageView check, @NonNull FrameLayout nextBtn1, @NonNull TextView termsTxt, @NonNull TextView privacyTxt, @NonNull PlayerView playerView, @NonNull TextView offerText, @NonNull TextView yearlyPrice, @NonNull TextView termsText, @NonNull TextView continueIv, @NonNull ProgressBar loadingIv) {
    this.rootView = rootView;
    this.justText = justText;
    this.weeklyLayout = weeklyLayout;
    this.annualLayout = annualLayout;
    this.check1 = check1;
    this.check = check;
    this.nextBtn1 = nextBtn1;
    this.termsTxt = termsTxt;
    this.privacyTxt = privacyTxt;
    this.playerView = playerView;
    this.offerText = offerText;
    this.yearlyPrice = yearlyPrice;
    this.termsText = termsText;
    this.continueIv = continueIv;
    this.loadingIv = loadingIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Errors while inflating the layout XML propagate from here before bind runs.
    View root = inflater.inflate(R.layout.premium_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumBinding bind(@NonNull View rootView) {
    int id;
    // With fourteen lookups, the reported id is the earliest missing one in this order. For
    // example, if termsTxt and loadingIv are both absent, the message names termsTxt.
    missingId: {
      id = R.id.justText;
      TextView justText = ViewBindings.findChildViewById(rootView, id);
      if (justText == null) {
        break missingId;
      }

      id = R.id.weeklyLayout;
      LinearLayout weeklyLayout = ViewBindings.findChildViewById(rootView, id);
      if (weeklyLayout == null) {
        break missingId;
      }

      id = R.id.annualLayout;
      LinearLayout annualLayout = ViewBindings.findChildViewById(rootView, id);
      if (annualLayout == null) {
        break missingId;
      }

      id = R.id.check1;
      ImageView check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.nextBtn1;
      FrameLayout nextBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn1 == null) {
        break missingId;
      }

      id = R.id.termsTxt;
      TextView termsTxt = ViewBindings.findChildViewById(rootView, id);
      if (termsTxt == null) {
        break missingId;
      }

      id = R.id.privacyTxt;
      TextView privacyTxt = ViewBindings.findChildViewById(rootView, id);
      if (privacyTxt == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.offerText;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.yearlyPrice;
      TextView yearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPrice == null) {
        break missingId;
      }

      id = R.id.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.continueIv;
      // The result of findChildViewById is cast to TextView on assignment, so a view of another
      // class under this id throws ClassCastException here rather than the NullPointerException
      // below.
      TextView continueIv = ViewBindings.findChildViewById(rootView, id);
      if (continueIv == null) {
        break missingId;
      }

      id = R.id.loadingIv;
      ProgressBar loadingIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingIv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new PremiumBinding((FrameLayout) rootView, justText, weeklyLayout, annualLayout, check1, check, nextBtn1, termsTxt, privacyTxt, playerView, offerText, yearlyPrice, termsText, continueIv, loadingIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
