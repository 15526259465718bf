/*
 * Bundles two callbacks and a flag so a later call with no arguments can forward them, in the
 * order onPrimary, onSecondary, flag, to one of three functions chosen by variant.
 */
package unnamed;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.ExploreGroupInputBarKt;
import com.lanrora.ui.screen.main.LikesYouScreenKt;

import kotlin.jvm.functions.Function0;

/**
 * Lambda capturing two callbacks and a flag; {@code variant} selects the
 * function they are passed to.
 */
public final class ActionLambda implements Function0 {
    public final boolean flag;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final int variant;

    /**
     * Fields are final, so every invoke call forwards the same four values captured here.
     */
    public ActionLambda(boolean flag, Function0 onPrimary, Function0 onSecondary, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched; every other variant value, such as 2 or -1, reaches
        // profileTeaserCardToggle.
        switch (variant) {
            case 0:
                return ChatScreenKt.inputBarToggle(onPrimary, onSecondary, flag);
            case 1:
                return ExploreGroupInputBarKt.invokeChosenBranch(onPrimary, onSecondary, flag);
            default:
                return LikesYouScreenKt.profileTeaserCardToggle(onPrimary, onSecondary, flag);
        }
    }
}
