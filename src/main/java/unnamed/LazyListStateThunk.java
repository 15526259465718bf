/*
 * Wraps a LazyListState in a no-argument function; kind picks which of four functions receives the
 * state, and invoke returns that function's result.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyLayoutSemanticStateKt$LazyLayoutSemanticState$1;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DatePickerKt;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;

import kotlin.jvm.functions.Function0;

public final class LazyListStateThunk implements Function0 {
    public final int kind;
    public final LazyListState listState;

    public LazyListStateThunk(LazyListState listState, int kind) {
        this.kind = kind;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        LazyListState listState = this.listState;
        // Kinds 0 and 2 call isListAtBottom in the chat and group chat screens, 1 passes the state
        // to DatePickerKt.f, and any other value uses the default.
        switch (kind) {
            case 0:
                return ChatScreenKt.isListAtBottom(listState);
            case 1:
                return DatePickerKt.f(listState);
            case 2:
                return ExploreGroupChatScreenKt.isListAtBottom(listState);
            default:
                return LazyLayoutSemanticStateKt$LazyLayoutSemanticState$1.a(listState);
        }
    }
}
