/*
 * Supplies a float on demand from one of two library sources, chosen by a kind fixed at
 * construction.
 */
package unnamed;

import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.internal.FloatProducer;

public final class FloatSwitchProducer implements FloatProducer {
    public final int kind;

    public FloatSwitchProducer(int kind) {
        this.kind = kind;
    }

    @Override
    public final float invoke() {
        // Only kind 0 selects the first source, and every other value, negative ones included,
        // selects the second.
        switch (this.kind) {
            case 0:
                return DefaultTwoRowsTopAppBarOverride.e();
            default:
                return NavigationDrawerKt.i();
        }
    }
}
