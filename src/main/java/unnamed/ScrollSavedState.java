/*
 * Saved view state that adds an index, a float offset and an expanded flag after the superclass
 * state in the Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class ScrollSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ScrollSavedState> CREATOR = new ParcelableCreator(0);
    public final boolean expanded;
    public final int index;
    public final float offset;

    /**
     * Reads the fields in the same order writeToParcel writes them (int, float, byte); changing
     * either order alone would corrupt the restored values.
     */
    public ScrollSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.index = parcel.readInt();
        this.offset = parcel.readFloat();
        // Any nonzero byte restores as true, and writeToParcel only writes 1 or 0.
        this.expanded = parcel.readByte() != 0;
    }

    @Override // android.os.Parcelable, androidx.customview.view.AbsSavedState
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.index);
        parcel.writeFloat(this.offset);
        parcel.writeByte(this.expanded ? (byte) 1 : (byte) 0);
    }
}
