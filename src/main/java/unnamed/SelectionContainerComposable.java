/*
 * Defers a selection-container call so Compose can invoke it as a two-argument function of a
 * composer and changed flags. It captures a selection manager, a registrar and the inner content.
 * invoke passes all three, then the composer and flags, to one of two library functions chosen by
 * kind.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SelectionContainerComposable implements Function2 {
    public final int kind;
    public final SelectionManager selectionManager;
    public final SelectionRegistrarImpl registrar;
    public final Function2 content;

    /**
     * The two constructors take the same three values in different orders, and this order sets
     * kind 0.
     */
    public SelectionContainerComposable(SelectionManager selectionManager, SelectionRegistrarImpl registrar, Function2 content) {
        this.kind = 0;
        this.selectionManager = selectionManager;
        this.registrar = registrar;
        this.content = content;
    }

    /**
     * This order sets kind 1, which sends invoke to the default branch.
     */
    public SelectionContainerComposable(SelectionRegistrarImpl registrar, Function2 content, SelectionManager selectionManager) {
        this.kind = 1;
        this.registrar = registrar;
        this.content = content;
        this.selectionManager = selectionManager;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer)obj;
                int flags = (Integer)changedArg;
                return SelectionContainerKt.k(this.selectionManager, this.registrar, this.content, composer, flags);
            // Any kind but 0 lands here, which can only be 1, since kind is final and the
            // constructors set nothing else.
            default:
                Composer composer2 = (Composer)obj;
                int flags2 = (Integer)changedArg;
                return SelectionContainerKt.d(this.selectionManager, this.registrar, this.content, composer2, flags2);
        }
    }
}
