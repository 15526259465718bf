/*
 * Carries the captured values for one of nine screen content composables and calls it when invoked
 * with a Composer and an Integer. Five generic slots (first, second, third, fourth and state) are
 * reused across selectors. Each constructor writes its arguments into the slots that its
 * selector's branch reads, so the slot layout, not the parameter order, is what must stay
 * consistent. Four constructors fix selector at 2, 3, 4 or 5, while two take it as a trailing int.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.lanrora.data.model.DirectMessage;
import com.lanrora.ui.media.MediaStudioEditorKt;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.main.SwipeDetailScreenKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.viewmodel.ChatViewModel;
import com.lanrora.viewmodel.CoupleProfileViewModel;
import com.lanrora.viewmodel.MatchesViewModel;
import com.lanrora.viewmodel.SettingsViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda12 implements Function2 {
    public final int selector;
    public final Object first;
    public final Object second;
    /**
     * The only slot typed as MutableState; every branch passes it, at differing argument
     * positions.
     */
    public final MutableState state;
    public final Object third;
    public final Object fourth;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (selector) {
            case 0:
                return ChatScreenKt.chatScreenContent((State) first, (Context) second, (ChatViewModel) fourth, state, (MutableState) third, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return ChatScreenKt.chatMessageListContent((List) first, (Function1) second, (Function1) fourth, (Function0) third, state, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return MatchesHubScreenKt.directMessageRowContent((MatchesViewModel) first, (DirectMessage) fourth, (Context) second, state, (MutableState) third, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                return MediaStudioEditorKt.mediaStudioEditorContent((State) first, (State) second, state, (MutableState) third, (MutableState) fourth, (Composer) p1, ((Integer) p2).intValue());
            case 4:
                return PlatformDefaultTextContextMenuProviders_androidKt.e((Modifier) first, state, (Function2) second, (BasicTextContextMenuProvider) fourth, (Function0) third, (Composer) p1, ((Integer) p2).intValue());
            case 5:
                // The arguments are reordered here as state, third, second, first, fourth. That is
                // why the selector 5 constructor stores the view model in second.
                return ProfileTabRedesignedKt.coupleProfileTabContent(state, (MutableState) third, (CoupleProfileViewModel) second, (State) first, (MutableState) fourth, (Composer) p1, ((Integer) p2).intValue());
            case 6:
                return SettingsScreenKt.settingsScreenContent((State) first, (State) second, (String) fourth, (SettingsViewModel) third, state, (Composer) p1, ((Integer) p2).intValue());
            case 7:
                return SwipeDetailScreenKt.swipeDetailInputContent((SoftwareKeyboardController) first, (FocusManager) second, (Function2) fourth, state, (MutableState) third, (Composer) p1, ((Integer) p2).intValue());
            default:
                // Covers selector 8 or any larger or negative value, which only the two
                // constructors taking the selector as an int can produce.
                return SwipeDetailScreenKt.swipeDetailListContent((List) first, (SoftwareKeyboardController) second, (FocusManager) fourth, state, (MutableState) third, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * Selector 3: the first parameter goes to state, and the two State arguments go to first and
     * second.
     */
    public ScreenContentLambda12(MutableState mutableState, State state2, MutableState mutableState2, MutableState mutableState3, State state3) {
        this.selector = 3;
        this.first = state2;
        this.second = state3;
        this.state = mutableState;
        this.third = mutableState2;
        this.fourth = mutableState3;
    }

    /**
     * Its fourth argument lands in third and its fifth in state, the reverse of the other generic
     * constructor. When the fourth argument's static type is MutableState, Java picks the other,
     * more specific constructor instead. So this one serves cases such as selector 1, where third
     * holds a Function0.
     */
    public ScreenContentLambda12(Object fourth, Object contentColor, Object content, Object onFocusChange, MutableState view, int i) {
        this.selector = i;
        this.first = fourth;
        this.second = contentColor;
        this.fourth = content;
        this.third = onFocusChange;
        this.state = view;
    }

    public ScreenContentLambda12(CoupleProfileViewModel viewModel, MutableState mutableState, MutableState mutableState2, State state2, MutableState mutableState3) {
        this.selector = 5;
        this.state = mutableState;
        this.third = mutableState2;
        this.second = viewModel;
        this.first = state2;
        this.fourth = mutableState3;
    }

    /**
     * Stores the fourth argument in state and the fifth in third. For selector 0, the branch
     * expects first to be the State, second the Context, fourth the ChatViewModel, and both
     * MutableStates to sit in state and third.
     */
    public ScreenContentLambda12(Object first, Object second, Object fourth, MutableState state, MutableState third, int i) {
        this.selector = i;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.state = state;
        this.third = third;
    }

    /**
     * Selector 2: the DirectMessage goes to fourth and the Context to second, where the matches
     * branch reads them.
     */
    public ScreenContentLambda12(MatchesViewModel viewModel, DirectMessage message, Context context, MutableState mutableState, MutableState mutableState2) {
        this.selector = 2;
        this.first = viewModel;
        this.fourth = message;
        this.second = context;
        this.state = mutableState;
        this.third = mutableState2;
    }

    public ScreenContentLambda12(Modifier modifier, MutableState mutableState, Function2 function, BasicTextContextMenuProvider provider, Function0 function0) {
        this.selector = 4;
        this.first = modifier;
        this.state = mutableState;
        this.second = function;
        this.fourth = provider;
        this.third = function0;
    }
}
