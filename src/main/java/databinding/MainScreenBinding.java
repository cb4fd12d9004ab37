/*
 * Binds main_screen. It has a top bar with a menu card, an options row, a title and two Lottie
 * views, and a bottom bar of four tab cards, each with its own icon and label. It also has a
 * banner area made of a container, an included banner layout and a shimmer container. inflate
 * builds the tree and passes it to bind, which runs twenty lookups in a fixed order and wraps the
 * included banner in a BannerLayoutBinding. bind returns the filled binding, or throws naming the
 * first id that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout main_screen (MainActivity), written by hand in the style of the generated ones. */
public final class MainScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to ConstraintLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView menuButton;

  /**
   * Filled from R.id.firstTabOptions, a LinearLayout in the top area, and separate from the
   * firstTab icon and label of the bottom bar.
   */
  @NonNull
  public final LinearLayout firstTabOptions;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from R.id.premiumAnimation. premiumBadge below is filled from R.id.purchasedAnimation.
   */
  @NonNull
  public final LottieAnimationView premiumButton;

  @NonNull
  public final LottieAnimationView premiumBadge;

  /**
   * First of four tab cards. Each card pairs with the matching icon and label: homeTab with
   * firstTab, favouriteTab with secondTab, categoryTab with thirdTab, settingsTab with fourthTab.
   */
  @NonNull
  public final MaterialCardView homeTab;

  @NonNull
  public final ImageView firstTabIcon;

  @NonNull
  public final TextView firstTabLabel;

  @NonNull
  public final MaterialCardView favouriteTab;

  @NonNull
  public final ImageView secondTabIcon;

  @NonNull
  public final TextView secondTabLabel;

  @NonNull
  public final MaterialCardView categoryTab;

  @NonNull
  public final ImageView thirdTabIcon;

  @NonNull
  public final TextView thirdTabLabel;

  @NonNull
  public final MaterialCardView settingsTab;

  @NonNull
  public final ImageView fourthTabIcon;

  @NonNull
  public final TextView fourthTabLabel;

  /**
   * Filled from R.id.bannerContainer. It is a separate view from the included banner held in
   * bannerLayout.
   */
  @NonNull
  public final LinearLayout bannerContainer;

  /**
   * Nested binding built from the view at R.id.bannerLayout, not the raw view.
   */
  @NonNull
  public final BannerLayoutBinding bannerLayout;

  /**
   * Filled from R.id.shimmerContainer, the last view that bind resolves.
   */
  @NonNull
  public final LinearLayout shimmerContainer;

  /**
   * Takes twenty-one arguments, with several ImageView and TextView parameters in a row. A swapped
   * argument still compiles, so keep the field order, this parameter order and the call in bind in
   * step when adding a view.
   */
  private MainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView menuButton, @NonNull LinearLayout firstTabOptions, @NonNull TextView titleText, @NonNull LottieAnimationView premiumButton, @NonNull LottieAnimationView premiumBadge, @NonNull MaterialCardView homeTab, @NonNull ImageView firstTabIcon, @NonNull TextView firstTabLabel, @NonNull MaterialCardView favouriteTab, @NonNull ImageView secondTabIcon, @NonNull TextView secondTabLabel, @NonNull MaterialCardView categoryTab, @NonNull ImageView thirdTabIcon, @NonNull TextView thirdTabLabel, @NonNull MaterialCardView settingsTab, @NonNull ImageView fourthTabIcon, @NonNull TextView fourthTabLabel, @NonNull LinearLayout bannerContainer, @NonNull BannerLayoutBinding bannerLayout, @NonNull LinearLayout shimmerContainer) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.firstTabOptions = firstTabOptions;
    this.titleText = titleText;
    this.premiumButton = premiumButton;
    this.premiumBadge = premiumBadge;
    this.homeTab = homeTab;
    this.firstTabIcon = firstTabIcon;
    this.firstTabLabel = firstTabLabel;
    this.favouriteTab = favouriteTab;
    this.secondTabIcon = secondTabIcon;
    this.secondTabLabel = secondTabLabel;
    this.categoryTab = categoryTab;
    this.thirdTabIcon = thirdTabIcon;
    this.thirdTabLabel = thirdTabLabel;
    this.settingsTab = settingsTab;
    this.fourthTabIcon = fourthTabIcon;
    this.fourthTabLabel = fourthTabLabel;
    this.bannerContainer = bannerContainer;
    this.bannerLayout = bannerLayout;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets default LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for LayoutParams here. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every null result breaks out of this block with id still holding the id just searched. The
    // code after the block reports that id.
    missingId: {
      id = R.id.menuButton;
      MaterialCardView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.firstTabOptions;
      LinearLayout firstTabOptions = ViewBindings.findChildViewById(rootView, id);
      if (firstTabOptions == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The two Lottie views are looked up one after the other. If both are absent, only
      // R.id.premiumAnimation is reported.
      id = R.id.premiumAnimation;
      LottieAnimationView premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.purchasedAnimation;
      LottieAnimationView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      // The tab lookups run card, icon, label for each tab in turn. The first missing piece stops
      // the rest, so a missing settingsTab is found only after all three earlier tabs resolved.
      id = R.id.homeTab;
      MaterialCardView homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.firstTabIcon;
      ImageView firstTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstTabIcon == null) {
        break missingId;
      }

      id = R.id.firstTabLabel;
      TextView firstTabLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstTabLabel == null) {
        break missingId;
      }

      id = R.id.favouriteTab;
      MaterialCardView favouriteTab = ViewBindings.findChildViewById(rootView, id);
      if (favouriteTab == null) {
        break missingId;
      }

      id = R.id.secondTabIcon;
      ImageView secondTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondTabIcon == null) {
        break missingId;
      }

      id = R.id.secondTabLabel;
      TextView secondTabLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondTabLabel == null) {
        break missingId;
      }

      id = R.id.categoryTab;
      MaterialCardView categoryTab = ViewBindings.findChildViewById(rootView, id);
      if (categoryTab == null) {
        break missingId;
      }

      id = R.id.thirdTabIcon;
      ImageView thirdTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdTabIcon == null) {
        break missingId;
      }

      id = R.id.thirdTabLabel;
      TextView thirdTabLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdTabLabel == null) {
        break missingId;
      }

      id = R.id.settingsTab;
      MaterialCardView settingsTab = ViewBindings.findChildViewById(rootView, id);
      if (settingsTab == null) {
        break missingId;
      }

      id = R.id.fourthTabIcon;
      ImageView fourthTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthTabIcon == null) {
        break missingId;
      }

      id = R.id.fourthTabLabel;
      TextView fourthTabLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthTabLabel == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      // The banner include is found as a plain View and then wrapped by BannerLayoutBinding.bind,
      // before shimmerContainer is searched.
      View bannerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayoutView == null) {
        break missingId;
      }
      BannerLayoutBinding bannerLayout = BannerLayoutBinding.bind(bannerLayoutView);

      id = R.id.shimmerContainer;
      LinearLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      // All twenty children were found. The cast to ConstraintLayout can still fail with
      // ClassCastException if the root element is another type.
      return new MainScreenBinding((ConstraintLayout) rootView, menuButton, firstTabOptions, titleText, premiumButton, premiumBadge, homeTab, firstTabIcon, firstTabLabel, favouriteTab, secondTabIcon, secondTabLabel, categoryTab, thirdTabIcon, thirdTabLabel, settingsTab, fourthTabIcon, fourthTabLabel, bannerContainer, bannerLayout, shimmerContainer);
    }
    // getResourceName converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
