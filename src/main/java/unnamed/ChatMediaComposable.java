/*
 * Holds eleven values captured from a chat media composer and replays them as a two-argument
 * Compose callback. The constructor takes the selector last and stores it in kind. invoke casts
 * its two arguments to a Composer and an Integer and passes both, after the captured values, to
 * one of two functions in ChatMediaComposerKt. Both targets get the same arguments in the same
 * order, so only kind decides which one runs.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.chat.ChatMediaComposerKt;
import com.lanrora.ui.screen.chat.ChatMediaDraft;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class ChatMediaComposable implements Function2 {
    /**
     * Selector read by invoke: 0 routes to mediaComposerContent, and every other value, including
     * negatives, routes to mediaComposerLayout.
     */
    public final int kind;
    public final Function0 firstAction;
    public final ChatMediaDraft draft;
    public final MutableIntState intState;
    public final Function0 secondAction;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final CoroutineScope coroutineScope;
    public final Context context;
    public final Function3 mediaCallback;

    /**
     * The captured values arrive in the order invoke forwards them, with the selector appended
     * last; reordering parameters here would shift every argument of both targets.
     */
    public ChatMediaComposable(Function0 function0, ChatMediaDraft chatMediaDraft, MutableIntState mutableIntState, Function0 function02, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, CoroutineScope coroutineScope, Context context, Function3 function3, int i) {
        this.kind = i;
        this.firstAction = function0;
        this.draft = chatMediaDraft;
        this.intState = mutableIntState;
        this.secondAction = function02;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.coroutineScope = coroutineScope;
        this.context = context;
        this.mediaCallback = function3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Function0 function0 = this.firstAction;
        ChatMediaDraft chatMediaDraft = this.draft;
        MutableIntState mutableIntState = this.intState;
        Function0 function02 = this.secondAction;
        MutableState mutableState = this.firstState;
        MutableState mutableState2 = this.secondState;
        MutableState mutableState3 = this.thirdState;
        CoroutineScope coroutineScope = this.coroutineScope;
        Context context = this.context;
        Function3 function3 = this.mediaCallback;
        Composer composer = (Composer) obj;
        // A null second argument fails the unboxing and a non-Integer fails the cast, in either
        // case before any composable runs.
        int intValue = ((Integer) obj2).intValue();
        // The eleven locals above are read once so both branches pass the same snapshot of fields.
        switch (i) {
            case 0:
                return ChatMediaComposerKt.mediaComposerContent(function0, chatMediaDraft, mutableIntState, function02, mutableState, mutableState2, mutableState3, coroutineScope, context, function3, composer, intValue);
            default:
                return ChatMediaComposerKt.mediaComposerLayout(function0, chatMediaDraft, mutableIntState, function02, mutableState, mutableState2, mutableState3, coroutineScope, context, function3, composer, intValue);
        }
    }
}
