/*
 * Reads a key from mutable preferences, falling back to a given default when the key has no value.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.io.Serializable;

public abstract class PreferenceUtils2 {
    public static final Object getPreference(MutablePreferences mutablePreferences, Preferences.Key key, Serializable serializable) {
        // These getClass calls throw NullPointerException at once if either the preferences or the
        // key is null.
        mutablePreferences.getClass();
        key.getClass();
        Object obj = mutablePreferences.get(key);
        // A stored value is returned as is; only a missing entry yields the default, which may
        // itself be null.
        return obj == null ? serializable : obj;
    }
}
