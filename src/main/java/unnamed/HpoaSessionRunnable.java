/*
 * Runnable that sends the stored bundle to a remote service through the client's current
 * connection, in one of two calls chosen by kind. Both branches read the connection and its
 * service at run time, take a Parcel from the proxy, write the bundle into it and pass it to zzb
 * with a transaction code. Kind 0 uses code 2 and logs failures as a show call; all other kinds
 * use code 3 and log them as endSession.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.playcore_hsdp.zza;
import com.google.android.gms.internal.playcore_hsdp.zzc;

public final class HpoaSessionRunnable implements Runnable {
    public final Bundle bundle;
    public final HpoaServiceConnector client;
    public final int kind;

    public HpoaSessionRunnable(final HpoaServiceConnector client, final Bundle bundle, final int kind) {
        this.kind = kind;
        this.client = client;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                try {
                    // A missing connection throws NullPointerException, which escapes because only
                    // RemoteException is caught; a connection without a service is skipped
                    // silently and nothing is sent.
                    final HpoaServiceConnection connection = (HpoaServiceConnection)this.client.serviceConnection;
                    if (connection == null) {
                        throw new NullPointerException();
                    }
                    final HpoaService service = (HpoaService)connection.service;
                    if (service != null) {
                        final zza proxy = (HpoaServiceProxy)service;
                        final Parcel data = proxy.zza();
                        zzc.zzc(data, this.bundle);
                        // Code 3 is the call the failure message names endSession; changing it
                        // changes which remote call is made.
                        proxy.zzb(3, data);
                    }
                }
                catch (final RemoteException ex) {
                    // Remote failures are logged and swallowed, so the caller never learns the
                    // call failed.
                    Log.e("HpoaClientImpl", "Failed to call hpoaService.endSession", (Throwable)ex);
                }
                return;
            }
            case 0: {
                try {
                    final HpoaServiceConnection connection2 = (HpoaServiceConnection)this.client.serviceConnection;
                    if (connection2 == null) {
                        throw new NullPointerException();
                    }
                    final HpoaService service2 = (HpoaService)connection2.service;
                    if (service2 != null) {
                        final zza proxy2 = (HpoaServiceProxy)service2;
                        final Parcel data2 = proxy2.zza();
                        zzc.zzc(data2, this.bundle);
                        // Code 2 matches the show call named in the log message below.
                        proxy2.zzb(2, data2);
                    }
                }
                catch (final RemoteException ex2) {
                    Log.e("HpoaClientImpl", "Failed to call hpoaService.show", (Throwable)ex2);
                }
                return;
            }
        }
    }
}
