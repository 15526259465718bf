/*
 * Rebuilds saved-state objects from parcels for three state types chosen by a kind code: 0 for
 * scroll, 1 for bottom sheet, and any other value for the custom view state. The class-loader
 * variant passes the loader through, and the plain variant passes null. newArray uses the same
 * mapping, so one creator always yields arrays that match the objects it creates.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
   public final int kind;

   public ParcelableCreator(int kind) {
      this.kind = kind;
   }

   @Override
   public Object createFromParcel(Parcel parcel, ClassLoader loader) {
      switch (this.kind) {
         case 0:
            return new ScrollSavedState(parcel, loader);
         case 1:
            return new BottomSheetSavedState(parcel, loader);
         default:
            return new CustomViewSavedState(parcel, loader);
      }
   }

   @Override
   public Object[] newArray(int size) {
      switch (this.kind) {
         case 0:
            return new ScrollSavedState[size];
         case 1:
            return new BottomSheetSavedState[size];
         default:
            return new CustomViewSavedState[size];
      }
   }

   @Override
   public Object createFromParcel(Parcel parcel) {
      switch (this.kind) {
         case 0:
            // Without a supplied loader, null is passed on to the state constructor.
            return new ScrollSavedState(parcel, (ClassLoader)null);
         case 1:
            return new BottomSheetSavedState(parcel, (ClassLoader)null);
         default:
            return new CustomViewSavedState(parcel, (ClassLoader)null);
      }
   }
}
