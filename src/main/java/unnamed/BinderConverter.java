/*
 * Declares a single conversion from an Android IBinder to an object.
 */
package unnamed;

import android.os.IBinder;

public interface BinderConverter {
    Object convert(IBinder iBinder);
}
