/*
 * Binds ai_localization_screen: a language list, a Lottie animation, a done card, a back card and
 * an included native-ad block on a ConstraintLayout root. inflate creates the tree and bind
 * resolves the five ids in order. The ad block comes last and is wrapped in NativeAdLayoutBinding.
 * The binding is returned when every view is found; otherwise a NullPointerException names the
 * first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout ai_localization_screen, written by hand in the style of the generated ones. */
public final class LocalizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.languageRecycler.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from R.id.purchasedAnimation.
   */
  @NonNull
  public final LottieAnimationView loading;

  /**
   * Filled from R.id.doneButton.
   */
  @NonNull
  public final MaterialCardView resultCard;

  @NonNull
  public final MaterialCardView backButton;

  /**
   * Nested binding built from the view at R.id.nativeAdLayout.
   */
  @NonNull
  public final NativeAdLayoutBinding include;

  /**
   * Private, so callers must go through bind or inflate.
   */
  private LocalizationBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull LottieAnimationView loading, @NonNull MaterialCardView resultCard, @NonNull MaterialCardView backButton, @NonNull NativeAdLayoutBinding include) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.loading = loading;
    this.resultCard = resultCard;
    this.backButton = backButton;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_localization_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalizationBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves this block with id set to the id that failed.
    missingId: {
      id = R.id.languageRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.purchasedAnimation;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.doneButton;
      MaterialCardView resultCard = ViewBindings.findChildViewById(rootView, id);
      if (resultCard == null) {
        break missingId;
      }
      id = R.id.backButton;
      MaterialCardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.nativeAdLayout;
      // Found as a plain View and wrapped on the next line, after the four direct children were
      // found.
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) {
        break missingId;
      }
      NativeAdLayoutBinding include = NativeAdLayoutBinding.bind(includeView);
      // The cast requires a ConstraintLayout root element.
      return new LocalizationBinding((ConstraintLayout) rootView, recyclerView, loading, resultCard, backButton, include);
    }
    // The resource name of the missing id is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
