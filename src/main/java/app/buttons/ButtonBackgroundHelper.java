/*
 * Builds and updates a MaterialButton's background as a RippleDrawable. Its content layer is an
 * InsetDrawable around a two-shape LayerDrawable, and its mask is innerShape. The public fields
 * hold the style inputs. updateInternalBackground rebuilds the whole stack from those fields.
 * getShapeDrawable and getForegroundShape then read the shapes back out of rippleDrawable, so
 * updateShapeAppearance and updateTintColors can change them in place. Until the first rebuild,
 * rippleDrawable is null and the getters return null, so those update methods change nothing.
 */
package app.buttons;

import app.ripple.RippleSanitizer;
import app.shape.ForegroundShapeDrawable;
import app.shape.ShapeAppearanceModel;
import app.shape.ShapeDrawable;
import app.shape.ShapeDrawableState;
import app.support.ViewTags;
import app.util.StreamUtils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

public final class ButtonBackgroundHelper {
      public int cornerRadius;
      public ColorStateList rippleColor;
      public ColorStateList strokeColor;
      public ShapeAppearanceModel shapeAppearance;
      public boolean useDefaultStroke = false;
      public int strokeWidth;
      public PorterDuff.Mode backgroundTintMode;
      public ColorStateList backgroundTintList;
      public int insetLeft;
      public int insetRight;
      public int insetTop;
      public int insetBottom;
      public final MaterialButton button;
      public int elevation;
      /**
       * While false, each updatePadding call rebuilds the background with the new insets. Nothing
       * shown here sets it to true.
       */
      public boolean layersReady = false;
      public boolean pendingUpdate = false;
      public boolean useRippleOverlay = true;
      public RippleDrawable rippleDrawable;
      public ShapeDrawable innerShape;
      public boolean isCheckable;

      public ButtonBackgroundHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
            this.button = materialButton;
            this.shapeAppearance = shapeAppearanceModel;
      }

      public final ForegroundShapeDrawable getForegroundShape() {
            RippleDrawable rippleDrawable = this.rippleDrawable;
            // With more than two layers, layer 2 is returned. With exactly two, layer 1 is
            // returned, and for a RippleDrawable built with a mask that is the mask. With no
            // drawable or fewer than two layers, the result is null.
            if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
                  if (this.rippleDrawable.getNumberOfLayers() > 2) {
                        return (ForegroundShapeDrawable) this.rippleDrawable.getDrawable(2);
                  }
                  return (ForegroundShapeDrawable) this.rippleDrawable.getDrawable(1);
            }
            return null;
      }

      public final ShapeDrawable getShapeDrawable(boolean isStroke) {
            RippleDrawable rippleDrawable = this.rippleDrawable;
            // This reaches through layer 0, so it depends on the exact nesting that
            // updateInternalBackground builds.
            if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
                  // Layer 0 wraps the stroke shape (index 0) and the fill shape (index 1)
                  return (ShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!isStroke ? 1 : 0);
            }
            return null;
      }

      /**
       * The model is stored first, so a later rebuild uses it even when no shapes exist yet.
       */
      public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearance) {
            this.shapeAppearance = shapeAppearance;
            if (getShapeDrawable(false) != null) {
                  getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
            }
            if (getShapeDrawable(true) != null) {
                  getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
            }
            if (getForegroundShape() != null) {
                  getForegroundShape().setShapeAppearanceModel(shapeAppearance);
            }
      }

      /**
       * Padding is shifted by the change in inset, so the content keeps its place inside the inset
       * background. For example, top padding 20 with the old top inset 6 and the new one 10 gives
       * 20 + 10 - 6 = 24.
       */
      public final void updatePadding(int topInset, int bottomInset) {
            WeakHashMap weakHashMap = ViewTags.tagMap;
            int start = this.button.getPaddingStart();
            int top = this.button.getPaddingTop();
            int end = this.button.getPaddingEnd();
            int bottom = this.button.getPaddingBottom();
            // The old insets must be read before the fields are overwritten, or the difference
            // would always be zero.
            int oldTopInset = this.insetTop;
            int oldBottomInset = this.insetBottom;
            this.insetBottom = bottomInset;
            this.insetTop = topInset;
            if (!this.layersReady) {
                  updateInternalBackground();
            }
            this.button.setPaddingRelative(start, (top + topInset) - oldTopInset, end, (bottom + bottomInset) - oldBottomInset);
      }

      public final void updateInternalBackground() {
            // The fill shape is placed at LayerDrawable index 1. It takes the background tint
            // list, the tint mode when one is set, cornerRadius, and the rippleColor field as its
            // fill color.
            ShapeDrawable innerShapeDrawable = new ShapeDrawable(this.shapeAppearance);
            innerShapeDrawable.initializeElevationOverlay(this.button.getContext());
            innerShapeDrawable.setTintList(this.backgroundTintList);
            PorterDuff.Mode mode = this.backgroundTintMode;
            if (mode != null) {
                  innerShapeDrawable.setTintMode(mode);
            }
            float radius = (float) this.cornerRadius;
            ColorStateList list = this.rippleColor;
            innerShapeDrawable.drawableState.cornerRadius = radius;
            innerShapeDrawable.invalidateSelf();
            ShapeDrawableState state = innerShapeDrawable.drawableState;
            // Setting fillColor and calling onStateChange only when the reference differs avoids
            // redundant state updates.
            if (state.fillColor != list) {
                  state.fillColor = list;
                  innerShapeDrawable.onStateChange(innerShapeDrawable.getState());
            }
            // The stroke shape is placed at index 0. It has tint 0, and its fill color is either 0
            // or a color from StreamUtils.getThemeColor when useDefaultStroke is set.
            ShapeDrawable shapeDrawable = new ShapeDrawable(this.shapeAppearance);
            shapeDrawable.setTint(0);
            float radius2 = (float) this.cornerRadius;
            int i = 0;
            if (this.useDefaultStroke) {
                  i = StreamUtils.getThemeColor(this.button, 2130968884);
            }
            shapeDrawable.drawableState.cornerRadius = radius2;
            shapeDrawable.invalidateSelf();
            ColorStateList valueOf = ColorStateList.valueOf(i);
            ShapeDrawableState state2 = shapeDrawable.drawableState;
            if (state2.fillColor != valueOf) {
                  state2.fillColor = valueOf;
                  shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            this.innerShape = new ShapeDrawable(this.shapeAppearance);
            this.innerShape.setTint(-1);
            Drawable drawable = new InsetDrawable(new LayerDrawable(new Drawable[]{shapeDrawable, innerShapeDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
            // The ripple's color comes from strokeColor, passed through RippleSanitizer.
            ColorStateList rippleColor = RippleSanitizer.sanitize(this.strokeColor);
            MaterialButton materialButton = this.button;
            // rippleDrawable must be assigned before getShapeDrawable is called below, because
            // that getter reads the new field to reach the fill shape.
            this.rippleDrawable = new RippleDrawable(rippleColor, drawable, this.innerShape);
            materialButton.setInternalBackground(this.rippleDrawable);
            ShapeDrawable shapeDrawable2 = getShapeDrawable(false);
            if (shapeDrawable2 != null) {
                  shapeDrawable2.setElevation((float) this.elevation);
                  // Copying the button's current drawable state keeps the new fill shape in step
                  // with pressed or enabled state it would otherwise miss until the next change.
                  shapeDrawable2.setState(this.button.getDrawableState());
            }
      }

     /**
      * Applies cornerRadius and the same color choices as updateInternalBackground to the existing
      * shapes without rebuilding them. Both methods must be changed together to stay consistent.
      */
     public final void updateTintColors() {
          int colorValue = 0;
          ShapeDrawable fillShapeDrawable = getShapeDrawable(false);
          ShapeDrawable strokeShapeDrawable = getShapeDrawable(true);

          if (fillShapeDrawable == null) {
               // Without a built background there is nothing to recolor. If only the stroke is
               // missing, the fill is still updated before the method returns.
               return;
          }

          float cornerRadiusValue = (float) cornerRadius;
          ColorStateList rippleColor = this.rippleColor;

          fillShapeDrawable.drawableState.cornerRadius = cornerRadiusValue;
          fillShapeDrawable.invalidateSelf();

          ShapeDrawableState fillState = fillShapeDrawable.drawableState;
          if (fillState.fillColor != rippleColor) {
               fillState.fillColor = rippleColor;
               fillShapeDrawable.onStateChange(fillShapeDrawable.getState());
          }

          if (strokeShapeDrawable == null) {
               return;
          }

          float strokeCornerRadius = (float) cornerRadius;

          if (useDefaultStroke) {
               colorValue = StreamUtils.getThemeColor(button, 2130968884);
          }

          strokeShapeDrawable.drawableState.cornerRadius = strokeCornerRadius;
          strokeShapeDrawable.invalidateSelf();

          ColorStateList strokeColorState = ColorStateList.valueOf(colorValue);
          ShapeDrawableState strokeState = strokeShapeDrawable.drawableState;

          // A new ColorStateList is created on each call, so this reference check normally passes
          // and onStateChange runs.
          if (strokeState.fillColor != strokeColorState) {
               strokeState.fillColor = strokeColorState;
               strokeShapeDrawable.onStateChange(strokeShapeDrawable.getState());
          }
     }
}
