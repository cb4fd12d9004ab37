/*
 * Binds the activity_filter_template layout, a ConstraintLayout screen with a back button, a
 * search card holding an icon and text input, a template list, an empty-state group with a Lottie
 * animation and text, a title, a spacer, a purchase animation and an included native ad layout.
 * inflate and bind share one path: the view tree is built, then bind resolves thirteen ids in a
 * fixed order and constructs the binding only when all of them exist. A missing id ends the
 * lookups at once and raises an exception that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.obvovex.face.swap.R;

/** View binding of layout activity_filter_template, written by hand in the style of the generated ones. */
public final class FilterScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backButton;

  /**
   * Found by R.id.constraintLayout, while rootView is the cast root passed to bind.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * Nested binding built from the included view found under R.id.nativeAdLayout.
   */
  @NonNull
  public final NativeAdLayoutBinding nativeAdLayout;

  @NonNull
  public final LottieAnimationView noResultAnimation;

  @NonNull
  public final MaterialTextView noResultText;

  @NonNull
  public final View premiumSpace;

  @NonNull
  public final LottieAnimationView purchasedAnimation;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final AppCompatImageView searchIcon;

  /**
   * A plain EditText; bind only checks that it is present and sets no listeners or text.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView templateRecycler;

  private FilterScreenBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView backButton, @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout emptyView, @NonNull NativeAdLayoutBinding nativeAdLayout, @NonNull LottieAnimationView noResultAnimation, @NonNull MaterialTextView noResultText, @NonNull View premiumSpace, @NonNull LottieAnimationView purchasedAnimation, @NonNull TextView screenTitle, @NonNull MaterialCardView searchCard, @NonNull AppCompatImageView searchIcon, @NonNull EditText searchInput, @NonNull RecyclerView templateRecycler) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.constraintLayout = constraintLayout;
    this.emptyView = emptyView;
    this.nativeAdLayout = nativeAdLayout;
    this.noResultAnimation = noResultAnimation;
    this.noResultText = noResultText;
    this.premiumSpace = premiumSpace;
    this.purchasedAnimation = purchasedAnimation;
    this.screenTitle = screenTitle;
    this.searchCard = searchCard;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.templateRecycler = templateRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind must
    // receive; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_filter_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching so the throw below can name it; for example, if
    // searchIcon is absent the block breaks with id equal to R.id.searchIcon, and searchInput and
    // templateRecycler are not looked up.
    missingId: {
      id = R.id.backButton;
      MaterialCardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.nativeAdLayout;
      View nativeAdLayoutView = ViewBindings.findChildViewById(rootView, id);
      // Checked as a plain View first because the include is bound through its own binding class
      // rather than cast.
      if (nativeAdLayoutView == null) {
        break missingId;
      }
      // NativeAdLayoutBinding.bind runs before the later lookups, so its outcome comes before any
      // check from noResultAnimation onward.
      NativeAdLayoutBinding nativeAdLayout = NativeAdLayoutBinding.bind(nativeAdLayoutView);

      id = R.id.noResultAnimation;
      LottieAnimationView noResultAnimation = ViewBindings.findChildViewById(rootView, id);
      if (noResultAnimation == null) {
        break missingId;
      }

      id = R.id.noResultText;
      // Must be a MaterialTextView in the layout; the generic lookup is cast to the declared type
      // on assignment, so a plain TextView here would raise ClassCastException.
      MaterialTextView noResultText = ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      id = R.id.premiumSpace;
      View premiumSpace = ViewBindings.findChildViewById(rootView, id);
      if (premiumSpace == null) {
        break missingId;
      }

      id = R.id.purchasedAnimation;
      LottieAnimationView purchasedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (purchasedAnimation == null) {
        break missingId;
      }

      id = R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.searchCard;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.templateRecycler;
      RecyclerView templateRecycler = ViewBindings.findChildViewById(rootView, id);
      if (templateRecycler == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout and passes the thirteen children in the constructor's
      // parameter order.
      return new FilterScreenBinding((ConstraintLayout) rootView, backButton, constraintLayout, emptyView, nativeAdLayout, noResultAnimation, noResultText, premiumSpace, purchasedAnimation, screenTitle, searchCard, searchIcon, searchInput, templateRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
