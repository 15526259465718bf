/*
 * Two-argument function that takes a Composer and an Integer change mask and calls one of two
 * composables with a captured long and int, returning the callee's result.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.EventsScreenKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;

import kotlin.jvm.functions.Function2;

public final class LongIntComposable implements Function2 {
    public final int kind;
    public final int mode;
    public final long timeMillis;

    public LongIntComposable(long timeMillis, int mode, int kind) {
        this.kind = kind;
        this.timeMillis = timeMillis;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer)composerArg;
        int changed = (Integer)changedArg;
        // Kind 0 calls EventsScreenKt.liveBadgeCount; every other value calls
        // PremiumScreenKt.showPixGeneratingDialog. Both take timeMillis before mode.
        switch (kind) {
            case 0: {
                long timeMillis = this.timeMillis;
                int mode = this.mode;
                return EventsScreenKt.liveBadgeCount(timeMillis, mode, composer, changed);
            }
        }
        long timeMillis = this.timeMillis;
        int mode = this.mode;
        return PremiumScreenKt.showPixGeneratingDialog(timeMillis, mode, composer, changed);
    }
}
