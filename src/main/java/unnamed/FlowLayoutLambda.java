/*
 * Captures the arguments of a flow-layout composable call so it can be replayed later with a
 * Composer and a changed-flags Integer. Kind 1 stores a horizontal arrangement first with a
 * vertical alignment; kind 0 stores a vertical arrangement first with a horizontal alignment.
 * invoke sends kind 0 to FlowLayoutKt.h and every other kind to FlowLayoutKt.g, each receiving its
 * arrangements in its own order.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Lambdas de recomposición para FlowLayoutKt: (Composer, Integer) -> Unit.
public final class FlowLayoutLambda implements Function2 {
    /**
     * Set to 1 or 0 by the two constructors; no other value is ever stored.
     */
    public final int kind;
    public final Modifier modifier;
    public final Arrangement.Horizontal horizontalArrangement;
    public final Arrangement.Vertical verticalArrangement;
    /**
     * Typed Object because kind 1 stores an Alignment.Vertical and kind 0 an Alignment.Horizontal;
     * invoke casts it back according to kind.
     */
    public final Object alignment;
    public final int maxItemsInMainAxis;
    public final int maxLines;
    public final Function3 content;
    /**
     * This and flags are forwarded unchanged after content, just before the Composer.
     */
    public final int crossAxisSpacing;
    public final int flags;

    /**
     * Kind 1: the horizontal arrangement comes first and the alignment is vertical.
     */
    public FlowLayoutLambda(Modifier modifier, Arrangement.Horizontal horizontalArrangement, Arrangement.Vertical verticalArrangement, Alignment.Vertical alignment, int maxItemsInMainAxis, int maxLines, Function3 content, int crossAxisSpacing, int flags) {
        kind = 1;
        this.modifier = modifier;
        this.horizontalArrangement = horizontalArrangement;
        this.verticalArrangement = verticalArrangement;
        this.alignment = alignment;
        this.maxItemsInMainAxis = maxItemsInMainAxis;
        this.maxLines = maxLines;
        this.content = content;
        this.crossAxisSpacing = crossAxisSpacing;
        this.flags = flags;
    }

    /**
     * Kind 0: the vertical arrangement comes first and the alignment is horizontal, the same order
     * case 0 passes them to h.
     */
    public FlowLayoutLambda(Modifier modifier, Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, Alignment.Horizontal alignment, int maxItemsInMainAxis, int maxLines, Function3 content, int crossAxisSpacing, int flags) {
        kind = 0;
        this.modifier = modifier;
        this.verticalArrangement = verticalArrangement;
        this.horizontalArrangement = horizontalArrangement;
        this.alignment = alignment;
        this.maxItemsInMainAxis = maxItemsInMainAxis;
        this.maxLines = maxLines;
        this.content = content;
        this.crossAxisSpacing = crossAxisSpacing;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (kind) {
            // Passes the vertical arrangement before the horizontal one, the reverse of the other
            // branch, so each FlowLayoutKt function gets its arrangements in the order it
            // declares.
            case 0:
                Alignment.Horizontal alignmentH = (Alignment.Horizontal) this.alignment;
                Composer composer = (Composer) composerValue;
                int i = (Integer) changedValue;
                return FlowLayoutKt.h(modifier, verticalArrangement, horizontalArrangement, alignmentH, maxItemsInMainAxis, maxLines, content, crossAxisSpacing, flags, composer, i);
            case 1:
            default:
                Alignment.Vertical alignmentV = (Alignment.Vertical) this.alignment;
                Composer composer2 = (Composer) composerValue;
                int i2 = (Integer) changedValue;
                return FlowLayoutKt.g(modifier, horizontalArrangement, verticalArrangement, alignmentV, maxItemsInMainAxis, maxLines, content, crossAxisSpacing, flags, composer2, i2);
        }
    }
}
