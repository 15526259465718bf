/*
 * Stores the arguments of a tooltip composable: a position provider, tooltip and content lambdas,
 * state, modifier, two booleans and two flag ints. When invoked, it passes all of them in the same
 * order, followed by the Composer and the unboxed Integer, to BasicTooltipKt.i for variant 0 or to
 * BasicTooltip_androidKt.a for any other variant.
 */
package unnamed;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.foundation.BasicTooltip_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function2;

public final class BasicTooltipLambda implements Function2 {
    /**
     * Only 0 selects BasicTooltipKt.i; every other value, including negatives, selects
     * BasicTooltip_androidKt.a.
     */
    public final int variant;
    public final PopupPositionProvider positionProvider;
    public final Function2 tooltip;
    public final BasicTooltipState state;
    public final Modifier modifier;
    public final boolean focusable;
    public final boolean enableUserInput;
    public final Function2 content;
    /**
     * changed and defaultFlags reach the target unchanged as the two ints before the Composer. The
     * Integer that invoke receives is a separate, later argument.
     */
    public final int changed;
    public final int defaultFlags;

    /**
     * Variant is the last parameter, after the two flag ints, so a call that gets the parameter
     * order wrong can put a flag value into variant without any error.
     */
    public BasicTooltipLambda(PopupPositionProvider positionProvider, Function2 tooltip, BasicTooltipState state, Modifier modifier, boolean focusable, boolean enableUserInput, Function2 content, int changed, int defaultFlags, int variant) {
        this.variant = variant;
        this.positionProvider = positionProvider;
        this.tooltip = tooltip;
        this.state = state;
        this.modifier = modifier;
        this.focusable = focusable;
        this.enableUserInput = enableUserInput;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                return BasicTooltipKt.i(this.positionProvider, this.tooltip, this.state, this.modifier, this.focusable, this.enableUserInput, this.content, this.changed, this.defaultFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return BasicTooltip_androidKt.a(this.positionProvider, this.tooltip, this.state, this.modifier, this.focusable, this.enableUserInput, this.content, this.changed, this.defaultFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
