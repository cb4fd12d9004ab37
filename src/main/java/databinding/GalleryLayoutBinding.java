/*
 * Binds the gallery_layout screen. It has a ConstraintLayout root holding two Lottie animation
 * views, a back card, an included native-ad block, an empty-state LinearLayout and a RecyclerView.
 * inflate creates the view tree and hands it to bind. bind resolves each id in a fixed order,
 * wraps the included block in its own NativeAdLayoutBinding, and returns the binding or throws
 * with the name of the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout gallery_layout, written by hand in the style of the generated ones. */
public final class GalleryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.cacheBannerAnimationView. premiumView below is filled from
   * R.id.clearCacheBtnAnimationView, so the field names differ from the ids they read.
   */
  @NonNull
  public final LottieAnimationView btnPremium;

  @NonNull
  public final LottieAnimationView premiumView;

  /**
   * Filled from R.id.proToolbarBtn.
   */
  @NonNull
  public final MaterialCardView btnBack;

  /**
   * Holds the binding built around the view at R.id.toolbar, not the raw view, so callers get the
   * nested binding object directly.
   */
  @NonNull
  public final NativeAdLayoutBinding nativeAdLayout;

  /**
   * Filled from R.id.photoNotFoundLayout. recyclerView below is filled from
   * R.id.imagesRecycleView.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  public GalleryLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView btnPremium, @NonNull LottieAnimationView premiumView, @NonNull MaterialCardView btnBack, @NonNull NativeAdLayoutBinding nativeAdLayout, @NonNull LinearLayout emptyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnPremium = btnPremium;
    this.premiumView = premiumView;
    this.btnBack = btnBack;
    this.nativeAdLayout = nativeAdLayout;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams to the inflated root without attaching it. Attachment
    // happens only through addView below, and that requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.gallery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to the id that failed, and the
    // code after the block reports it.
    missingId: {
      id = R.id.cacheBannerAnimationView;
      LottieAnimationView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }
      id = R.id.clearCacheBtnAnimationView;
      LottieAnimationView premiumView = ViewBindings.findChildViewById(rootView, id);
      if (premiumView == null) {
        break missingId;
      }
      id = R.id.proToolbarBtn;
      MaterialCardView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // The included layout is first found as a plain View and then handed to
      // NativeAdLayoutBinding.bind. This happens before the photoNotFoundLayout and
      // imagesRecycleView lookups, so whatever that call does on a bad include comes ahead of
      // those checks.
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      NativeAdLayoutBinding binding_nativeAdLayout = NativeAdLayoutBinding.bind(nativeAdLayout);
      id = R.id.photoNotFoundLayout;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.imagesRecycleView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException, even though every lookup succeeded.
      return new GalleryLayoutBinding((ConstraintLayout) rootView, btnPremium, premiumView, btnBack, binding_nativeAdLayout, emptyView, recyclerView);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
