/*
 * Saved view state that adds one checked flag after the superclass state, stored in the parcel as
 * int 1 or 0. CREATOR rebuilds instances from a parcel.
 */
package app.buttons;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.util.ParcelableCreator;

public final class ToggleGroupSavedState extends AbsSavedState {

      public static final Parcelable.Creator<ToggleGroupSavedState> CREATOR = new ParcelableCreator(10);
      public boolean checked;

      public ToggleGroupSavedState(Parcel parcel, ClassLoader classLoader) {
            super(parcel, classLoader);
            if (classLoader == null) {
                  ToggleGroupSavedState.class.getClassLoader();
            }
            boolean z = true;
            // This read must follow super's read, matching writeToParcel, which writes after
            // super. Any value other than 1 gives false.
            if (parcel.readInt() != 1) {
                  z = false;
            }
            this.checked = z;
      }

      public ToggleGroupSavedState(Parcelable parcelable) {
            // Used when saving, so checked starts false until set before writeToParcel.
            super(parcelable);
      }

      @Override // androidx.customview.view.AbsSavedState, android.os.Parcelable
      public final void writeToParcel(Parcel parcel, int i) {
            super.writeToParcel(parcel, i);
            parcel.writeInt(this.checked ? 1 : 0);
      }
}
