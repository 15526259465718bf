/*
 * Adapts one of four composable content functions to the Function3 shape used for scoped content
 * slots. invoke receives a scope receiver, a Composer and an int, and passes them on together with
 * the captured items, label and onSelect. Kinds 0 and 2, and any value other than 1, use a
 * FlowRowScope receiver, while kind 1 uses a ColumnScope, so the caller must supply the scope that
 * matches kind.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.FilterSheetKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class FilterSheetLambda implements Function3 {
    // Selects which composable content invoke() renders.
    public final int kind;
    public final List items;
    public final String label;
    public final Function1 onSelect;

    /**
     * Fixes kind 1, the bottom-sheet content; its argument order (items, onSelect, label) differs
     * from the general constructor's order (kind, label, items, onSelect).
     */
    public FilterSheetLambda(List items, Function1 onSelect, String label) {
        this.kind = 1;
        this.label = label;
        this.onSelect = onSelect;
        this.items = items;
    }

    public FilterSheetLambda(int kind, String label, List items, Function1 onSelect) {
        this.kind = kind;
        this.items = items;
        this.label = label;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (kind) {
            case 0 -> {
                FlowRowScope it = (FlowRowScope) arg1;
                Composer $composer = (Composer) arg2;
                // The cast unboxes an Integer, so a null third argument throws
                // NullPointerException.
                int $changed = (int) arg3;
                return FilterSheetKt.filterChipGroup(this.items,
                        this.label,
                        this.onSelect,
                        it,
                        $composer,
                        $changed);
            }            case 1 -> {
                ColumnScope $this$ModalBottomSheet = (ColumnScope) arg1;
                Composer $composer = (Composer) arg2;
                int $changed = (int) arg3;
                // momentSheetContent takes label and onSelect before items, unlike the chip-group
                // calls, which take items first.
                return MomentFeedContentKt.momentSheetContent(this.label,
                        this.onSelect,
                        this.items,
                        $this$ModalBottomSheet,
                        $composer,
                        $changed);
            }            case 2 -> {
                FlowRowScope it = (FlowRowScope) arg1;
                Composer $composer = (Composer) arg2;
                int $changed = (int) arg3;
                return ProfileTabRedesignedKt.choiceChipGroup(this.items,
                        this.label,
                        this.onSelect,
                        it,
                        $composer,
                        $changed);
            }            default -> {
                // Reached for kind 3 and for any kind outside 0 to 2.
                FlowRowScope it = (FlowRowScope) arg1;
                Composer $composer = (Composer) arg2;
                int $changed = (int) arg3;
                return ProfileTabRedesignedKt.simpleChoiceChipGroup(this.items,
                        this.label,
                        this.onSelect,
                        it,
                        $composer,
                        $changed);
            }
        }
    }
}
