/*
 * Binds gallery_photos_screen. It has a back card, a title, an album hint, a photo list, an album
 * panel with its close control and folder list, and an included native-ad block. Both inflate
 * overloads build the tree and delegate to bind. bind resolves the eight children one at a time in
 * field order. It returns a binding only when all are present; otherwise it throws naming the
 * first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.obvovex.face.swap.R;

/** View binding of layout gallery_photos_screen, written by hand in the style of the generated ones. */
public final class GalleryScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView albumHint;

  /**
   * Filled from R.id.galleryPhotoList.
   */
  @NonNull
  public final RecyclerView photoRecycler;

  /**
   * Filled from R.id.galleryAlbumLayout. actionButton below is a ConstraintLayout filled from
   * R.id.galleryAlbumClose, not a Button.
   */
  @NonNull
  public final ConstraintLayout albumLayout;

  @NonNull
  public final ConstraintLayout actionButton;

  /**
   * Filled from R.id.galleryFolderList. It is a second RecyclerView besides photoRecycler, so the
   * two must not be swapped when passed around.
   */
  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  public final NativeAdLayoutBinding nativeAdLayout;

  /**
   * Private, so instances come only from bind or the inflate overloads, which fill every field
   * before construction.
   */
  private GalleryScreenBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView backButton, @NonNull TextView titleText, @NonNull TextView albumHint, @NonNull RecyclerView photoRecycler, @NonNull ConstraintLayout albumLayout, @NonNull ConstraintLayout actionButton, @NonNull RecyclerView mediaList, @NonNull NativeAdLayoutBinding nativeAdLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.albumHint = albumHint;
    this.photoRecycler = photoRecycler;
    this.albumLayout = albumLayout;
    this.actionButton = actionButton;
    this.mediaList = mediaList;
    this.nativeAdLayout = nativeAdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets default LayoutParams from the inflater and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds manually, so the returned binding always wraps the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.gallery_photos_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryScreenBinding bind(@NonNull View rootView) {
    int id;
    // Every null result breaks out with id holding the id just looked up, which the code after the
    // block turns into a readable name.
    missingId: {
      id = R.id.backButton;
      MaterialCardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.galleryTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.galleryAlbumHint;
      TextView albumHint = ViewBindings.findChildViewById(rootView, id);
      if (albumHint == null) {
        break missingId;
      }

      id = R.id.galleryPhotoList;
      RecyclerView photoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoRecycler == null) {
        break missingId;
      }

      id = R.id.galleryAlbumLayout;
      ConstraintLayout albumLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.galleryAlbumClose;
      ConstraintLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.galleryFolderList;
      RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      id = R.id.nativeAdLayout;
      // The ad block is the last lookup, so it is wrapped by NativeAdLayoutBinding.bind only after
      // all seven direct children were found.
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      NativeAdLayoutBinding binding_nativeAdLayout = NativeAdLayoutBinding.bind(nativeAdLayout);

      // Casting to ConstraintLayout fails with ClassCastException if the layout's root is some
      // other view type.
      return new GalleryScreenBinding((ConstraintLayout) rootView, backButton, titleText, albumHint, photoRecycler, albumLayout, actionButton, mediaList, binding_nativeAdLayout);
    }
    // For example, a layout without galleryAlbumHint produces a message ending in that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
