/*
 * Turns two captured no-argument callbacks and a changed value into a two-argument Compose slot.
 * On each invoke it forwards them, with the composer and flags, to one of two composable functions
 * chosen by index.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.chat.AudioRecordingPaywallKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeSlotLambda implements Function2 {
    /**
     * 0 routes to AudioRecordingPaywallKt.d, and any other value routes to MomentFeedContentKt.o1.
     */
    public final int index;

    public final Function0 primary;

    public final Function0 secondary;
    public final int changed;

    public ComposeSlotLambda(Function0 function0, Function0 function02, int i, int i2) {
        this.index = i2;
        this.primary = function0;
        this.secondary = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument is cast to Integer and unboxed. A null fails at unboxing and any
        // other type fails at the cast.
        int intValue = (Integer) obj2;
        switch (this.index) {
            case 0:
                return AudioRecordingPaywallKt.d(this.primary, this.secondary, this.changed, composer, intValue);
            default:
                return MomentFeedContentKt.o1(this.primary, this.secondary, this.changed, composer, intValue);
        }
    }
}
