/*
 * Receives the outcome of an image load and shows it on one of two screens. The variant passed at
 * construction decides which activity type is cast to and which views are touched. On success the
 * drawable goes into resultImage or previewImage and the progress bar is hidden; on failure only
 * the bar is hidden.
 */
package app.pelmera.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.obvovex.face.swap.activities.SavedImagePreview;
import com.obvovex.face.swap.activities.pelmera.PelmeRaSavedScreen;

import app.activity.LocalizedActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide-style target shared by two screens: variants 0 and 1 cast the activity to
 * PelmeRaSavedScreen, any other value to SavedImagePreview.
 */
public final class ScreenImageTarget extends CustomTarget<Drawable> {
    /**
     * Values 0 and 1 behave identically in both callbacks, so all that matters is whether the
     * value is 0 or 1, or anything else.
     */
    public final int variant;
    /**
     * Must be a PelmeRaSavedScreen when variant is 0 or 1 and a SavedImagePreview otherwise, or
     * the casts in the callbacks throw ClassCastException.
     */
    public final LocalizedActivity activity;

    public ScreenImageTarget(LocalizedActivity localizedActivity, int i) {
        this.variant = i;
        this.activity = localizedActivity;
    }

    // unused no-op hooks, one per variant
    private final void ignoreClearedSaved(Drawable drawable) {
    }

    private final void ignoreClearedSavedCopy(Drawable drawable) {
    }

    private final void ignoreClearedPreview(Drawable drawable) {
    }

    /**
     * On failure only the spinner is hidden; the image view keeps its current
     * content.
     */
    @Override
    public final void onLoadFailed(Drawable drawable) {
        LocalizedActivity localizedActivity = this.activity;
        switch (this.variant) {
            case 0:
                ((PelmeRaSavedScreen) localizedActivity).getBinding().progressBar.setVisibility(View.GONE);
                return;
            case 1:
                ((PelmeRaSavedScreen) localizedActivity).getBinding().progressBar.setVisibility(View.GONE);
                return;
            default: {
                ((SavedImagePreview) localizedActivity).getBinding().progressBar.setVisibility(View.GONE);
                return;
            }
        }
    }

    /**
     * Nothing happens on clear, so the views keep the last drawable they were given.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Drawable obj, Transition<? super Drawable> transition) {
        LocalizedActivity localizedActivity = this.activity;
        // The bar is hidden only after the drawable is set, so the spinner stays visible until the
        // image is in place.
        switch (this.variant) {
            case 0: {
                Drawable drawable = (Drawable) obj;
                PelmeRaSavedScreen screen = (PelmeRaSavedScreen) localizedActivity;
                screen.getBinding().resultImage.setImageDrawable(drawable);
                screen.getBinding().progressBar.setVisibility(View.GONE);
                return;
            }
            case 1: {
                Drawable drawable = (Drawable) obj;
                PelmeRaSavedScreen screen = (PelmeRaSavedScreen) localizedActivity;
                screen.getBinding().resultImage.setImageDrawable(drawable);
                screen.getBinding().progressBar.setVisibility(View.GONE);
                return;
            }
            // Any variant other than 0 or 1, for example 2 or -1, lands here and fills the preview
            // screen's previewImage.
            default: {
                Drawable drawable = (Drawable) obj;
                SavedImagePreview preview = (SavedImagePreview) localizedActivity;
                preview.getBinding().previewImage.setImageDrawable(drawable);
                preview.getBinding().progressBar.setVisibility(View.GONE);
                return;
            }
        }
    }
}
