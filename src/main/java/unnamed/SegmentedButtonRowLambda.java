/*
 * Captures the arguments of a segmented button so it can be called later with a Composer and a
 * changed mask. kind 0 treats the stored scope as a MultiChoiceSegmentedButtonRowScope and the
 * selection callback as a Function1, and calls SegmentedButtonKt.c. Any other kind treats them as
 * a SingleChoiceSegmentedButtonRowScope and a Function0, and calls SegmentedButtonKt.h. Both calls
 * take the same values in the same order.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.MultiChoiceSegmentedButtonRowScope;
import androidx.compose.material3.SegmentedButtonColors;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SegmentedButtonRowLambda implements Function2 {
    public final int kind;
    /**
     * Stored as the common RowScope type so one class serves both row kinds. invoke narrows it by
     * cast, which throws if the scope does not match kind.
     */
    public final RowScope scope;
    public final boolean enabled;
    /**
     * Held as kotlin.Function for the same reason: a Function1 for kind 0 and a Function0
     * otherwise.
     */
    public final Function onSelect;
    public final Shape shape;
    public final Modifier modifier;
    public final boolean selected;
    public final SegmentedButtonColors colors;
    public final BorderStroke border;
    public final PaddingValues contentPadding;
    public final MutableInteractionSource interactionSource;
    public final Function2 icon;
    public final Function2 label;
    /**
     * changed, changed1 and changed2 are fixed at construction and forwarded as they are, ahead of
     * the composer and the per-call mask named changedBits.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * kind comes last; the other values are in the order both targets take them.
     */
    public SegmentedButtonRowLambda(RowScope scope, boolean enabled, Function onSelect, Shape shape, Modifier modifier, boolean selected, SegmentedButtonColors colors, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, Function2 icon, Function2 label, int changed, int changed1, int changed2, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.shape = shape;
        this.modifier = modifier;
        this.selected = selected;
        this.colors = colors;
        this.border = border;
        this.contentPadding = contentPadding;
        this.interactionSource = interactionSource;
        this.icon = icon;
        this.label = label;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                MultiChoiceSegmentedButtonRowScope scope = (MultiChoiceSegmentedButtonRowScope) this.scope;
                Function1 onSelect = (Function1) this.onSelect;
                Composer composer = (Composer) composerObj;
                // The second invoke argument must be a non-null Integer, because it is unboxed
                // before the call.
                int changedBits = (Integer) changedObj;
                return SegmentedButtonKt.c(scope, enabled, onSelect, shape, modifier, selected, colors, border, contentPadding, interactionSource, icon, label, changed, changed1, changed2, composer, changedBits);
            }
            default: {
                SingleChoiceSegmentedButtonRowScope scope = (SingleChoiceSegmentedButtonRowScope) this.scope;
                Function0 onSelect = (Function0) this.onSelect;
                Composer composer = (Composer) composerObj;
                int changedBits = (Integer) changedObj;
                return SegmentedButtonKt.h(scope, enabled, onSelect, shape, modifier, selected, colors, border, contentPadding, interactionSource, icon, label, changed, changed1, changed2, composer, changedBits);
            }
        }
    }
}
