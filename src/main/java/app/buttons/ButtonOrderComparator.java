/*
 * Orders the MaterialButtons of a toggle group by three keys in turn: the O flag, then pressed
 * state, then child index in the group. Boolean compareTo puts false before true, so buttons with
 * the flag or pressed state unset come first. Ties fall through to position.
 */
package app.buttons;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

public final class ButtonOrderComparator implements Comparator {

      public final MaterialButtonToggleGroup toggleGroup;

      public ButtonOrderComparator(MaterialButtonToggleGroup toggleGroup) {
            super();
            this.toggleGroup = toggleGroup;
      }

      @Override
      public final int compare(Object o1, Object o2) {

          int compareResult = Boolean.valueOf(((MaterialButton) o1).O)
                    .compareTo(Boolean.valueOf(((MaterialButton) o2).O));
            if (compareResult == 0) {
                  compareResult = Boolean.valueOf(((MaterialButton) o1).isPressed())
                            .compareTo(Boolean.valueOf(((MaterialButton) o2).isPressed()));
                  if (compareResult == 0) {
                        // A view that is not a child of the group gets index -1, so it sorts
                        // before every child.
                        compareResult = Integer.valueOf(this.toggleGroup.indexOfChild((View) o1))
                                  .compareTo(Integer.valueOf(this.toggleGroup.indexOfChild((View) o2)));
                  }
            }
            return compareResult;
      }
}
