/*
 * Runnable with four captured values whose meaning depends on kind. Kind 0 treats host as an
 * Activity and starts the intent that IndexChecks.buildPlayStoreIntent builds from the two strings
 * and a string map. Any other kind treats host as an HsdpClientHolder. If its connection holds a
 * service, it sends transaction 2 with this app's package name, the two strings, a Bundle and a
 * callback.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.playcore_hsdp.zza;
import com.google.android.gms.internal.playcore_hsdp.zzc;

import java.util.Map;

public final class LaunchTask implements Runnable {
    public final int kind;

    public final Object host;
    public final String primary;
    public final String secondary;
    public final Object payload;

    public LaunchTask(Object host, String primary, String secondary, Object payload, int kind) {
        this.kind = kind;
        this.host = host;
        this.primary = primary;
        this.secondary = secondary;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Activity host = (Activity) this.host;
                String primary = this.primary;
                String secondary = this.secondary;
                Map<String, String> payload = (Map<String, String>) this.payload;
                // The result returns to the Activity with request code 0.
                host.startActivityForResult(IndexChecks.buildPlayStoreIntent(primary, secondary, payload), 0);
                break;
            }
            default: {
                HsdpClientHolder host = (HsdpClientHolder) this.host;
                String callerPackage = this.primary;
                String viewId = this.secondary;
                Bundle args = (Bundle) this.payload;
                try {
                    HsdpService service = (HsdpService) host.connection.service;
                    // With no service the call is skipped, with nothing logged and no retry.
                    if (service != null) {
                        String packageName = host.context.getPackageName();
                        DispatchCallback dispatchCallback = host.callback;
                        zza proxy = (HsdpServiceProxy) service;
                        // The receiver reads values in the order they are written: package name,
                        // caller package, view id, bundle, callback.
                        Parcel data = proxy.zza();
                        data.writeString(packageName);
                        data.writeString(callerPackage);
                        data.writeString(viewId);
                        zzc.zzc(data, args);
                        zzc.zzd(data, dispatchCallback);
                        // Transaction 2 is the service's show call.
                        proxy.zzb(2, data);
                    }
                } catch (DeadObjectException e) {
                    // DeadObjectException extends RemoteException, so it must be caught first to
                    // get its own log message.
                    Log.e("HsdpClientImpl", "hsdpService is dead", e);
                } catch (RemoteException e2) {
                    Log.e("HsdpClientImpl", "Failed to call hsdpService.show", e2);
                }
                break;
            }
        }
    }
}
