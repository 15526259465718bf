/*
 * Single-argument callback bound to one SelectionManager: invoke casts its argument to the type
 * the chosen kind needs and hands both to one static helper, returning that helper's result.
 */
package unnamed;

import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

public final class SelectionCallback
implements Function1 {
    public final int kind;
    public final SelectionManager manager;

    public SelectionCallback(SelectionManager selectionManager, int kind) {
        this.kind = kind;
        this.manager = selectionManager;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        SelectionManager selectionManager = this.manager;
        // The argument type depends on kind: 0 takes a DisposableEffectScope for
        // SelectionContainerKt.a, 1, 2 and every value outside 0 to 7 take a Long, 3 and 6 a
        // LayoutCoordinates, 4 a FocusState, 5 a Boolean and 7 a Selection; any other type throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                return SelectionContainerKt.a(selectionManager, (DisposableEffectScope)value);
            }
            case 1: {
                return SelectionManager.e(selectionManager, (Long)value);
            }
            case 2: {
                return SelectionManager.h(selectionManager, (Long)value);
            }
            case 3: {
                return SelectionManager.g(selectionManager, (LayoutCoordinates)value);
            }
            case 4: {
                return SelectionManager.n(selectionManager, (FocusState)value);
            }
            case 5: {
                return SelectionManager.o(selectionManager, (Boolean)value);
            }
            case 6: {
                return SelectionManager.f(selectionManager, (LayoutCoordinates)value);
            }
            case 7: {
                return SelectionManager.m(selectionManager, (Selection)value);
            }
        }
        // Reached for kind 8 and above and for negative kinds.
        return SelectionManager.d(selectionManager, (Long)value);
    }
}
