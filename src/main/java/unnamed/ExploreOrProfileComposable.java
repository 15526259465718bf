/*
 * Two-argument function that takes a Composer and an Integer change mask and calls one of two
 * option chip functions with a captured title, enabled flag, modifier, click callback and two int
 * flags. Kind picks the explore screen's chip or the profile hero editor's chip, and both receive
 * the same values in the same order. Callers never pass the kind: each constructor fixes it, and
 * the two differ only in where the Modifier and Function0 parameters sit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.main.ProfileHeroSwipeEditorKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExploreOrProfileComposable implements Function2 {
    public final Function0 onClick;
    public final int kind;
    public final Modifier modifier;
    public final int flagsB;
    public final boolean enabled;
    public final int flagsA;
    public final String title;

    /**
     * Modifier before onClick gives kind 1, the hero editor chip; since Modifier and Function0 are
     * distinct types, swapping those two arguments in a call selects the other constructor and so
     * the other chip.
     */
    public ExploreOrProfileComposable(String title, boolean enabled, Modifier modifier, Function0 onClick, int flagsA, int flagsB) {
        this.kind = 1;
        this.title = title;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    /**
     * onClick before Modifier gives kind 0, the explore chip.
     */
    public ExploreOrProfileComposable(String title, boolean enabled, Function0 onClick, Modifier modifier, int flagsA, int flagsB) {
        this.kind = 0;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer)composerArg;
        int changed = (Integer)changedArg;
        // Only kind 0 has a case; kind 1, like any other value, reaches heroEditorOptionChip
        // below.
        switch (kind) {
            case 0: {
                String title = this.title;
                boolean enabled = this.enabled;
                Modifier modifier = this.modifier;
                Function0 onClick = this.onClick;
                int flagsA = this.flagsA;
                int flagsB = this.flagsB;
                return ExploreScreenKt.exploreOptionChip(title, enabled, modifier, onClick, flagsA, flagsB, composer, changed);
            }
        }
        String title = this.title;
        boolean enabled = this.enabled;
        Modifier modifier = this.modifier;
        Function0 onClick = this.onClick;
        int flagsA = this.flagsA;
        int flagsB = this.flagsB;
        return ProfileHeroSwipeEditorKt.heroEditorOptionChip(title, enabled, modifier, onClick, flagsA, flagsB, composer, changed);
    }
}
