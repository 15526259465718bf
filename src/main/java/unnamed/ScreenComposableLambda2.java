/*
 * Replays one of three composables that take a subject object, two long values and the captured
 * int flags, when invoked with a Composer and a boxed Integer. Kind 0 reads subject as a String
 * for chatStatusPill, and kind 1 reads it as a String for eventColorLabel. Any other kind reads it
 * as a Modifier for ProgressIndicatorKt.A. The two longs are passed through untouched, in the
 * order they were captured.
 */
package unnamed;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.main.EventsScreenKt;

import kotlin.jvm.functions.Function2;

public final class ScreenComposableLambda2 implements Function2 {
    public final int kind;
    /**
     * A String for kinds 0 and 1 and a Modifier for the rest. A mismatch throws ClassCastException
     * only when invoke runs.
     */
    public final Object subject;
    public final long firstColor;
    public final long secondColor;
    public final int changedFlags;
    /**
     * Passed after changedFlags and before the Composer in all three calls.
     */
    public final int defaultFlags;

    public ScreenComposableLambda2(Object subject, long firstColor, long secondColor, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The int from changedArg is separate from changedFlags and defaultFlags, and all three
        // reach the called function.
        switch (this.kind) {
            case 0: {
                String message = (String) this.subject;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ChatScreenKt.chatStatusPill(message, this.firstColor, this.secondColor, this.changedFlags, this.defaultFlags, composer, changed);
            }
            case 1: {
                String text = (String) this.subject;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return EventsScreenKt.eventColorLabel(text, this.firstColor, this.secondColor, this.changedFlags, this.defaultFlags, composer, changed);
            }
            default: {
                Modifier modifier = (Modifier) this.subject;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ProgressIndicatorKt.A(modifier, this.firstColor, this.secondColor, this.changedFlags, this.defaultFlags, composer, changed);
            }
        }
    }
}
