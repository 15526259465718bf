/*
 * Binder proxy for IRemoteCallback: send writes the interface token, the int and the Bundle into a
 * Parcel, then makes transaction 1 on the held binder.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteSenderProxy implements IRemoteCallback {
    public IBinder binder;

    @Override
    public final void send(int i, Bundle bundle) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken(IRemoteCallback.DESCRIPTOR);
            parcelObtain.writeInt(i);
            parcelObtain.writeTypedObject(bundle, 0);
            // Flag 1 is FLAG_ONEWAY, so no reply Parcel is passed, and a false return means the
            // remote side did not handle the code.
            if (!this.binder.transact(1, parcelObtain, null, 1)) {
                throw new RemoteException("Method send is unimplemented.");
            }
        } finally {
            // Recycling in finally returns the pooled Parcel even when transact throws.
            parcelObtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
