/*
 * Stores one boolean beside the superclass view state, so the flag survives saving and restoring
 * through a Parcel.
 */
package app.refresh;

import parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(7);
    public final boolean selected;

    public SavedState(Parcel parcel) {
        super(parcel);
        // Reads the byte that writeToParcel writes after the superclass data, so the two must keep
        // the same order; any nonzero byte reads as true.
        this.selected = parcel.readByte() != 0;
    }

    @Override // android.view.View.BaseSavedState, android.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public SavedState(Parcelable parcelable, boolean selected) {
        super(parcelable);
        this.selected = selected;
    }
}
