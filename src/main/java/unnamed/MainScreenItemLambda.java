/*
 * Holds a State, a List and a MutableState for the main screen. When called with a scope, a
 * Composer and a changed mask, it passes all of them to one of two MainScreenKt content functions
 * chosen by kind.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.lanrora.ui.screen.main.MainScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class MainScreenItemLambda implements Function3 {
    public final int kind;
    public final State state;
    public final List items;
    public final MutableState mutableState;

    /**
     * kind 0 expects the first invoke argument to be a LazyItemScope and any other kind expects a
     * ColumnScope; a mismatch fails at the cast.
     */
    public MainScreenItemLambda(State state, List items, MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = state;
        this.items = items;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // In both calls the three captured values come before the scope, the composer and
                // the mask.
                return MainScreenKt.mainListItemContent(state, items, mutableState, scope, composer, changed);
            }
            default: {
                ColumnScope scope = (ColumnScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return MainScreenKt.mainColumnContent(state, items, mutableState, scope, composer, changed);
            }
        }
    }
}
