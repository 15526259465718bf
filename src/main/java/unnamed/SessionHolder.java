/*
 * Plain mutable holder of four public fields, with no methods of its own.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzbt;

import java.util.ArrayList;

public final class SessionHolder {
    public boolean enabled;
    public UpdateParams updateParams;
    public zzbt productParams;
    public ArrayList items;
}
