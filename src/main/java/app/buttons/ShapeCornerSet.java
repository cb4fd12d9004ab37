/*
 * Holds four CornerTreatment values, one for each corner, and shares one FixedCornerSize of size
 * 0.
 */
package app.buttons;

import app.shape.CornerTreatment;
import app.shape.FixedCornerSize;

public final class ShapeCornerSet {

      public static final FixedCornerSize zeroCornerSize = new FixedCornerSize(0.0F);
      public final CornerTreatment bottomLeftCorner;
      public final CornerTreatment bottomRightCorner;
      public final CornerTreatment topLeftCorner;
      public final CornerTreatment topRightCorner;

      /**
       * The argument order is top-left, bottom-right, top-right, bottom-left, which is not
       * clockwise, so callers must pass the corners in this exact order.
       */
      public ShapeCornerSet(CornerTreatment topLeft, CornerTreatment bottomRight, CornerTreatment topRight, CornerTreatment bottomLeft) {
            topLeftCorner = topLeft;
            topRightCorner = topRight;
            bottomLeftCorner = bottomLeft;
            bottomRightCorner = bottomRight;
      }
}
