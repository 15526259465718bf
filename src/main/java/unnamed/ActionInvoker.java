/*
 * Wraps a zero-argument callback together with an integer selector so that one class can stand in
 * for many separate lambdas. invoke switches on the selector, hands the wrapped callback to the
 * matching static helper and returns that helper's result unchanged. Selectors 0 to 28 each have
 * their own branch, and any other value, including negatives, falls to the default branch. Only
 * selector 28 runs the callback itself instead of passing it on.
 */
package unnamed;

import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.ModalBottomSheetKt;

import com.lanrora.ui.media.EditorVideoPreviewKt;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.EGChatOverlaysKt;
import com.lanrora.ui.screen.chat.EGChatTopBarKt;
import com.lanrora.ui.screen.chat.ExploreGroupMessageBubbleKt;
import com.lanrora.ui.screen.chat.ExploreGroupProfileScreenKt;
import com.lanrora.ui.screen.main.DirectMessageDialogsKt;
import com.lanrora.ui.screen.main.EventCreateSheetKt;
import com.lanrora.ui.screen.main.ExploreScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class ActionInvoker implements Function0 {
    /**
     * Fixed at construction, so a given instance always routes to the same helper.
     */
    public final int kind;
    /**
     * Passed on as is. Nothing here checks it for null, so a null block reaches the helper
     * unchanged, and under kind 28 invoking it throws a NullPointerException.
     */
    public final Function0 block;

    /**
     * The selector is not range-checked here. An out-of-range value such as 40 is accepted and
     * only later sent to the default branch.
     */
    public ActionInvoker(int i, Function0 function0) {
        this.kind = i;
        this.block = function0;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Function0 function0 = this.block;
        // Each helper's result is returned without conversion, so the value the caller gets back
        // depends on the branch taken.
        switch (i) {
            case 0:
                return ChatScreenKt.mediaPlaceholderClick(function0);
            case 1:
                return ChatScreenKt.invokeHandler(function0);
            case 2:
                return ChatScreenKt.contextSheetItemClick(function0);
            case 3:
                return ChatScreenKt.onMessageBubbleAction(function0);
            case 4:
                return DefaultTwoRowsTopAppBarOverride.f(function0);
            case 5:
                return DefaultTwoRowsTopAppBarOverride.i(function0);
            case 6:
                return DefaultTwoRowsTopAppBarOverride.c(function0);
            case 7:
                return DirectMessageDialogsKt.invokeClickAction(function0);
            case 8:
                return EGChatOverlaysKt.invokeEditAction(function0);
            case 9:
                return EGChatOverlaysKt.invokeDenyAction(function0);
            case 10:
                return EGChatOverlaysKt.invokeCopyAction(function0);
            case 11:
                return EGChatOverlaysKt.invokeEmojiAction(function0);
            case 12:
                return EGChatOverlaysKt.invokeFlagAction(function0);
            case 13:
                return EGChatOverlaysKt.invokePinAction(function0);
            case 14:
                return EGChatOverlaysKt.invokeSaveAction(function0);
            case 15:
                return EGChatOverlaysKt.runContextAction(function0);
            case 16:
                return EGChatOverlaysKt.invokeReplyAction(function0);
            case 17:
                return EGChatTopBarKt.runTitleClick(function0);
            case 18:
                return EGChatTopBarKt.runMenuAction(function0);
            case 19:
                return EditorVideoPreviewKt.invokeCallback(function0);
            case 20:
                return EventCreateSheetKt.invokeOnDismiss(function0);
            case 21:
                return EventCreateSheetKt.invokeOnSave(function0);
            case 22:
                return ExploreGroupMessageBubbleKt.invokeSilently(function0);
            case 23:
                return ExploreGroupMessageBubbleKt.invokeFunction(function0);
            case 24:
                return ExploreGroupMessageBubbleKt.runAction(function0);
            case 25:
                return ExploreGroupProfileScreenKt.invokeCallback(function0);
            case 26:
                return ExploreScreenKt.communityDetailBack(function0);
            case 27:
                return Handshake.a(function0);
            // Kind 28 calls the block directly and discards its result, answering with
            // Unit.INSTANCE as a Kotlin function with no useful value does.
            case 28:
                function0.invoke();
                return Unit.INSTANCE;
            // Reached for every kind outside 0 to 28, for example 29 or -1.
            default:
                return ModalBottomSheetKt.s(function0);
        }
    }
}
