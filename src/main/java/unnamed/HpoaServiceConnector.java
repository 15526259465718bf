/*
 * Wraps an activity and builds a ServiceConnection named HpoaService from the given intent, using
 * the application context.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.internal.playcore_hsdp.zzf;

public final class HpoaServiceConnector implements ServiceLauncher {

    public final Activity activity;

    public final ServiceConnection serviceConnection;

    public HpoaServiceConnector(Activity activity, Intent intent) {
        this.activity = activity;
        // The connection is created only when zzf.zza(activity) returns true; otherwise the field
        // stays null, and code reading it must check for null.
        if (zzf.zza(activity)) {
            this.serviceConnection = new ServiceConnection(activity.getApplicationContext(), "HpoaService", intent, new IntCache(23));
        } else {
            this.serviceConnection = null;
        }
    }
}
