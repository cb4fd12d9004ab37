/*
 * Binds the drawer_screen layout, collecting its back button, a nested premium ConstraintLayout
 * with its text, a version label and nine action cards into final fields. inflate builds the tree
 * with an optional parent and then delegates to bind. bind walks the thirteen child IDs one by
 * one, stops at the first absent one and throws with that ID's resource name. The private
 * constructor means a DrawerBinding exists only when every lookup succeeded, which is why each
 * field can be declared @NonNull.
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

/** View binding of layout drawer_screen (DrawerScreen), written by hand in the style of the generated ones. */
public final class DrawerBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; it is kept private while the children are
   * public.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under ID drawerBackButton; it is a MaterialCardView, not a Button.
   */
  @NonNull
  public final MaterialCardView backButton;

  /**
   * A ConstraintLayout nested under the root, distinct from rootView. The field names differ from
   * the IDs for the first four views, whose IDs carry a drawer prefix (drawerPremiumLayout here).
   */
  @NonNull
  public final ConstraintLayout premiumLayout;

  @NonNull
  public final TextView premiumText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final MaterialCardView favouriteCard;

  @NonNull
  public final MaterialCardView languageCard;

  @NonNull
  public final MaterialCardView rateCard;

  @NonNull
  public final MaterialCardView shareCard;

  @NonNull
  public final MaterialCardView moreAppsCard;

  @NonNull
  public final MaterialCardView reportCard;

  @NonNull
  public final MaterialCardView privacyCard;

  @NonNull
  public final MaterialCardView termsCard;

  @NonNull
  public final MaterialCardView exitCard;

  private DrawerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView backButton, @NonNull ConstraintLayout premiumLayout, @NonNull TextView premiumText, @NonNull TextView versionText, @NonNull MaterialCardView favouriteCard, @NonNull MaterialCardView languageCard, @NonNull MaterialCardView rateCard, @NonNull MaterialCardView shareCard, @NonNull MaterialCardView moreAppsCard, @NonNull MaterialCardView reportCard, @NonNull MaterialCardView privacyCard, @NonNull MaterialCardView termsCard, @NonNull MaterialCardView exitCard) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.premiumLayout = premiumLayout;
    this.premiumText = premiumText;
    this.versionText = versionText;
    this.favouriteCard = favouriteCard;
    this.languageCard = languageCard;
    this.rateCard = rateCard;
    this.shareCard = shareCard;
    this.moreAppsCard = moreAppsCard;
    this.reportCard = reportCard;
    this.privacyCard = privacyCard;
    this.termsCard = termsCard;
    this.exitCard = exitCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied after inflation through addView, so the returned view stays the
    // drawer root. Callers that pass true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.drawer_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID in id before looking it up, so a break leaves id naming exactly the
    // view that was not found.
    missingId: {
      id = R.id.drawerBackButton;
      MaterialCardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.drawerPremiumLayout;
      ConstraintLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.drawerPremiumText;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.drawerVersionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // From here on, the card field names match their IDs one to one.
      id = R.id.favouriteCard;
      MaterialCardView favouriteCard = ViewBindings.findChildViewById(rootView, id);
      if (favouriteCard == null) {
        break missingId;
      }

      id = R.id.languageCard;
      MaterialCardView languageCard = ViewBindings.findChildViewById(rootView, id);
      if (languageCard == null) {
        break missingId;
      }

      id = R.id.rateCard;
      MaterialCardView rateCard = ViewBindings.findChildViewById(rootView, id);
      if (rateCard == null) {
        break missingId;
      }

      id = R.id.shareCard;
      MaterialCardView shareCard = ViewBindings.findChildViewById(rootView, id);
      if (shareCard == null) {
        break missingId;
      }

      id = R.id.moreAppsCard;
      MaterialCardView moreAppsCard = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsCard == null) {
        break missingId;
      }

      id = R.id.reportCard;
      MaterialCardView reportCard = ViewBindings.findChildViewById(rootView, id);
      if (reportCard == null) {
        break missingId;
      }

      id = R.id.privacyCard;
      MaterialCardView privacyCard = ViewBindings.findChildViewById(rootView, id);
      if (privacyCard == null) {
        break missingId;
      }

      id = R.id.termsCard;
      MaterialCardView termsCard = ViewBindings.findChildViewById(rootView, id);
      if (termsCard == null) {
        break missingId;
      }

      id = R.id.exitCard;
      MaterialCardView exitCard = ViewBindings.findChildViewById(rootView, id);
      if (exitCard == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null; the cast then succeeds only if
      // the view given to bind is a ConstraintLayout.
      return new DrawerBinding((ConstraintLayout) rootView, backButton, premiumLayout, premiumText, versionText, favouriteCard, languageCard, rateCard, shareCard, moreAppsCard, reportCard, privacyCard, termsCard, exitCard);
    }
    // Example: a layout lacking both rateCard and exitCard reports only rateCard, since lookups
    // stop at the first failure in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
