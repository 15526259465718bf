/*
 * Captures two strings, two Function0 actions and an int, so that one of two popup composables can
 * be called later with a Composer and a boxed Integer. Kind 0 forwards to
 * ExploreScreenKt.showCommunityPlanDialog and every other kind to
 * MatchPopupKt.recomposeMatchPopup. Both calls take the captured values in the same order,
 * followed by the composer and the unboxed int.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.main.MatchPopupKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExplorePopupLambda implements Function2 {
    public final int kind;
    public final String firstText;
    public final String secondText;
    public final Function0 firstAction;
    public final Function0 secondAction;
    /**
     * Passed before the Composer. It is separate from the int that invoke receives.
     */
    public final int changedFlags;

    public ExplorePopupLambda(String firstText, String secondText, Function0 firstAction, Function0 secondAction, int changedFlags, int kind) {
        this.kind = kind;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ExploreScreenKt.showCommunityPlanDialog(this.firstText, this.secondText, this.firstAction, this.secondAction, this.changedFlags, composer, changed);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return MatchPopupKt.recomposeMatchPopup(this.firstText, this.secondText, this.firstAction, this.secondAction, this.changedFlags, composer, changed);
            }
        }
    }
}
