/*
 * Stores a target object, two booleans and two ints, so one of three composables can be recomposed
 * with a Composer and a boxed Integer. Kinds 0 and 1 treat target as a Function0 click handler and
 * call the MatchesHubScreenKt favourite functions. Any other kind treats target as a Modifier and
 * calls updateTwoPresenceIcon. The modifier constructor fixes kind to 2, while the click-handler
 * constructor takes kind from its caller.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.profile.TwoPresenceGuideKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PresenceGuideLambda implements Function2 {
    public final int kind;
    /**
     * A Function0 for kinds 0 and 1 and a Modifier otherwise. The cast in invoke fails if the
     * stored type does not match kind.
     */
    public final Object target;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * In all three branches, changedFlags and defaultFlags are passed in that order, right before
     * the Composer.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public PresenceGuideLambda(Modifier modifier, boolean firstFlag, boolean secondFlag, int changedFlags, int defaultFlags) {
        this.kind = 2;
        this.target = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Function0 onClick = (Function0) this.target;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // The click handler sits between the two flags here, whereas the default branch
                // passes the modifier before both flags.
                return MatchesHubScreenKt.favoriteIconButton(this.firstFlag, onClick, this.secondFlag, this.changedFlags, this.defaultFlags, composer, changed);
            }
            case 1: {
                Function0 onClick = (Function0) this.target;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return MatchesHubScreenKt.favoriteStarIcon(this.firstFlag, onClick, this.secondFlag, this.changedFlags, this.defaultFlags, composer, changed);
            }
            default: {
                Modifier modifier = (Modifier) this.target;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return TwoPresenceGuideKt.updateTwoPresenceIcon(modifier, this.firstFlag, this.secondFlag, this.changedFlags, this.defaultFlags, composer, changed);
            }
        }
    }

    /**
     * Passing any kind other than 0 or 1 here sends a Function0 into the Modifier cast, which
     * throws when invoked.
     */
    public PresenceGuideLambda(boolean firstFlag, Function0 onClick, boolean secondFlag, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.firstFlag = firstFlag;
        this.target = onClick;
        this.secondFlag = secondFlag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
