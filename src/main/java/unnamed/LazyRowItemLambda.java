/*
 * A three-argument Compose content callback that holds one MutableState and one State, casts the
 * scope, composer and change-flag arguments, and delegates to either a match-list item renderer or
 * a photo-comment top-bar actions renderer. The constructor that is called decides the target. The
 * (MutableState, State) form sets kind 0 and the (State, MutableState) form sets kind 1, and both
 * fill the same two fields, so only the parameter order tells them apart.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.lanrora.ui.screen.comments.PhotoCommentDetailScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;

import kotlin.jvm.functions.Function3;

public final class LazyRowItemLambda implements Function3 {

    public final int kind;

    public LazyRowItemLambda(MutableState mutableState, State state) {
        kind = 0;
        this.actionState = mutableState;
        this.uiState = state;
    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object changedObject) {
        // Kind 0 treats the scope as a LazyItemScope, and any other kind treats it as a RowScope;
        // the two targets also take the two states in opposite order.
        switch (kind) {
            default:
                Composer rowComposer = (Composer) composerObject;
                int rowChanged = (int) changedObject;
                return PhotoCommentDetailScreenKt.topBarActions(uiState, actionState, (RowScope) scope, rowComposer, rowChanged);
            case 0:
                LazyItemScope itemScope = (LazyItemScope) scope;
                Composer itemComposer = (Composer) composerObject;
                int itemChanged = (int) changedObject;
                return MatchesHubScreenKt.renderMatchListItem(actionState, uiState, itemScope, itemComposer, itemChanged);
        }
    }

    public final MutableState actionState;
    public final State uiState;

    public LazyRowItemLambda(State state, MutableState mutableState) {
        kind = 1;
        this.uiState = state;
        this.actionState = mutableState;
    }
}
