/*
 * Sends a remote callback across a Parcel as a binder. When written, it lazily creates a binder
 * tied to this object. On the other side, dispatchResult forwards results through the stored
 * callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class CallbackParcelable implements Parcelable {

    public static final Parcelable.Creator<CallbackParcelable> CREATOR = new ParcelableCreator2(19);
    public IRemoteCallback callback;

    /**
     * Empty hook; the base class does nothing with the result.
     */
    public void onResult(int resultCode, Bundle resultData) {
    }

    public final void dispatchResult(int resultCode, Bundle resultData) {
        IRemoteCallback iRemoteCallback = this.callback;
        if (iRemoteCallback != null) {
            // With no callback the call does nothing, and a RemoteException from send is ignored,
            // so the result is dropped.
            try {
                iRemoteCallback.send(resultCode, resultData);
            } catch (RemoteException unused) {
            }
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Locking on this means concurrent writes create at most one binder for the object.
        synchronized (this) {
            if (this.callback == null) {
                this.callback = new BinderConstants(this);
            }
            out.writeStrongBinder(this.callback.asBinder());
        }
    }
}
