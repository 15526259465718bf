/*
 * Works out a sender number for an app instance. It first opens a named key store from the
 * instance's context. It then takes the configured sender id or, when that is absent, pulls the
 * number out of the application id.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class AppIdResolver {
    public static final Preferences.Key PUBLIC_KEY_PREF = PreferencesKeys.stringKey("|S||P|");
    public static final Preferences.Key INSTALLATION_ID_PREF = PreferencesKeys.stringKey("|S|id");

    public static final String[] SCOPE_DEFAULTS = {"*", "FCM", "GCM", ""};
    public final AppIdStore appConfig;
    public final String firebaseApplicationId;

    public AppIdResolver(AppInstance firebaseApp) {
        Object lock = AppIdStore.LOCK;
        // The state check runs again before each read from the instance, so each field access is
        // guarded.
        firebaseApp.checkState();
        Context context = firebaseApp.context;
        this.appConfig = new AppIdStore(context, "com.google.android.gms.appid");
        firebaseApp.checkState();
        AppOptions options = firebaseApp.options;
        String str = options.senderId;
        // The application id is consulted only when no sender id is configured.
        if (str == null) {
            firebaseApp.checkState();
            str = options.applicationId;
            // ids of the form "1:<number>:..." or "2:<number>:..." carry the number in the second part
            if (str.startsWith("1:") || str.startsWith("2:")) {
                String[] strArr = str.split(":");
                // An id such as "1:123:x:y" splits into four parts and yields "123"; any other
                // part count yields null.
                if (strArr.length != 4) {
                    str = null;
                } else {
                    str = strArr[1];
                    if (str.isEmpty()) {
                        str = null;
                    }
                }
            }
        }
        // Stays null when neither id yields a number.
        this.firebaseApplicationId = str;
    }
}
