/*
 * Adapts a four-argument lazy-list item callback to ChatScreenKt.messageListItem. The captured
 * item list, message id and click handler are passed alongside the per-call scope, index, composer
 * and int.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.chat.ChatScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ChatListItemContent implements Function4 {

    public final List items;

    public final Function1 onItemClick;

    public final long messageId;

    public ChatListItemContent(List items, long messageId, Function1 onItemClick) {
        this.items = items;
        this.messageId = messageId;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The argument order is remapped: obj is the LazyItemScope, obj2 the boxed item index,
        // obj3 the Composer and obj4 a boxed int. Unboxing a null or wrongly typed argument throws
        // NullPointerException or ClassCastException before the composable runs.
        return ChatScreenKt.messageListItem(((Integer) obj2).intValue(), this.onItemClick, this.items, this.messageId, (LazyItemScope) obj, (Composer) obj3, ((Integer) obj4).intValue());
    }
}
