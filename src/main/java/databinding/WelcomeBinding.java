/*
 * Binds ai_welcome_screen, a ConstraintLayout root with an embedded native ad layout, a start
 * layout and a progress bar. bind finds the ad layout's view and wraps it in a
 * NativeAdLayoutBinding before looking up the other two. It builds the object once every lookup
 * has succeeded, and any missing id is named in the thrown exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvovex.face.swap.R;

/** View binding of layout ai_welcome_screen, written by hand in the style of the generated ones. */
public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NativeAdLayoutBinding nativeAdLayout;

  @NonNull
  public final ConstraintLayout startLayout;

  @NonNull
  public final ProgressBar progressBar;

  private WelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull NativeAdLayoutBinding nativeAdLayout, @NonNull ConstraintLayout startLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.nativeAdLayout = nativeAdLayout;
    this.startLayout = startLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_welcome_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nativeAdLayout;
      View nativeAdLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayoutView == null) {
        break missingId;
      }
      // The nested binding is built before startLayout and progressBar are checked, so whatever
      // NativeAdLayoutBinding.bind requires is resolved first.
      NativeAdLayoutBinding nativeAdLayout = NativeAdLayoutBinding.bind(nativeAdLayoutView);
      id = R.id.startLayout;
      ConstraintLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }
      // The progressBar field is bound to id loadingProgress.
      id = R.id.loadingProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      return new WelcomeBinding((ConstraintLayout) rootView, nativeAdLayout, startLayout, progressBar);
    }
    // id is whichever lookup returned null; for example, it is loadingProgress when only the
    // progress bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
