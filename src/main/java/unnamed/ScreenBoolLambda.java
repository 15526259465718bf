/*
 * Captures a label, a selected flag, a click handler and an int, and replays them into one of five
 * composables when invoked with a Composer and a boxed Integer. Kinds 0 to 3 map to the chat,
 * events, explore and profile-hero functions, and every other kind maps to the SeekingPickerKt
 * chip. Every branch passes the same four captured values in the same order, so only kind decides
 * which function runs.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.component.SeekingPickerKt;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.main.EventsScreenKt;
import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.main.ProfileHeroSwipeEditorKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenBoolLambda implements Function2 {
    /**
     * Values outside 0 to 3, including negatives, select the SeekingPickerKt call.
     */
    public final int kind;
    public final String label;
    public final boolean selected;
    public final Function0 onClick;
    /**
     * Forwarded just before the Composer; it is not the int that arrives as invoke's second
     * argument.
     */
    public final int changedFlags;

    /**
     * Nothing checks kind against a screen. The caller chooses it, and the same instance always
     * calls the same function.
     */
    public ScreenBoolLambda(String label, boolean selected, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ChatScreenKt.viewOnceMediaContent(this.label, this.selected, this.onClick, this.changedFlags, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return EventsScreenKt.eventFilterChip(this.label, this.selected, this.onClick, this.changedFlags, composer, changed);
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ExploreScreenKt.peopleTextFilter(this.label, this.selected, this.onClick, this.changedFlags, composer, changed);
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ProfileHeroSwipeEditorKt.HeroModeChip2(this.label, this.selected, this.onClick, this.changedFlags, composer, changed);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return SeekingPickerKt.seekingChipRecompose(this.label, this.selected, this.onClick, this.changedFlags, composer, changed);
            }
        }
    }
}
