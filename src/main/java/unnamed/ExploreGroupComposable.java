/*
 * Packs the arguments of one of four composable calls so each can be replayed as a two-argument
 * function of a Composer and an Integer. Each constructor fixes kind and stores its values into
 * the shared slots arg0 to arg4 plus isFlag. invoke reads kind and casts the slots back using that
 * constructor's layout. kind 0 reaches EGChatSheetsKt.PostCard3, 1 reaches
 * EmailVerificationDialogKt.actionButtonRowContent and 2 reaches
 * ExploreGroupChatScreenKt.GroupHeader. Any other value reaches
 * LanroRaBrandMarkKt.invokeSearchStateContent.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.lanrora.data.model.ExploreGroupPost;
import com.lanrora.ui.component.LanroRaBrandMarkKt;
import com.lanrora.ui.screen.auth.EmailVerificationDialogKt;
import com.lanrora.ui.screen.chat.EGChatSheetsKt;
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;
import com.lanrora.viewmodel.ExploreGroupsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ExploreGroupComposable implements Function2 {
    public final int kind;
    /**
     * Slot meaning depends on kind: a post for 0, a Function0 for 1, the view model for 2 and a
     * String for 3.
     */
    public final Object arg0;
    public final boolean isFlag;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Sets kind 2; flagState goes into arg2 and messagesState into arg3, the reverse of their
     * parameter order, and invoke reads them back the same way.
     */
    public ExploreGroupComposable(boolean isFlag, ExploreGroupsViewModel viewModel, String groupId, MutableState messagesState, MutableState flagState, String profileId) {
        this.kind = 2;
        this.isFlag = isFlag;
        this.arg0 = viewModel;
        this.arg1 = groupId;
        this.arg3 = messagesState;
        this.arg2 = flagState;
        this.arg4 = profileId;
    }

    public ExploreGroupComposable(ExploreGroupPost post, boolean isFlag, Function1 callback, Function2 action, MutableState state, Function2 secondAction) {
        this.kind = 0;
        this.isFlag = isFlag;
        this.arg0 = post;
        this.arg1 = callback;
        this.arg2 = action;
        this.arg3 = state;
        this.arg4 = secondAction;
    }

    /**
     * Sets kind 1; firstAction lands in arg0 and the callback in arg1, matching the slots invoke
     * casts them from.
     */
    public ExploreGroupComposable(boolean isFlag, Function1 callback, MutableState state, Function0 firstAction, Function0 secondAction, MutableIntState counter) {
        this.kind = 1;
        this.isFlag = isFlag;
        this.arg1 = callback;
        this.arg3 = state;
        this.arg0 = firstAction;
        this.arg2 = secondAction;
        this.arg4 = counter;
    }

    /**
     * Sets kind 3 with content in arg3 and action in arg4; invoke passes arg4 before arg3 to
     * restore the parameter order.
     */
    public ExploreGroupComposable(boolean isFlag, String first, String second, String third, Function0 action, Function3 content) {
        this.kind = 3;
        this.isFlag = isFlag;
        this.arg0 = first;
        this.arg1 = second;
        this.arg2 = third;
        this.arg4 = action;
        this.arg3 = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Object arg3 = this.arg3;
        Object arg4 = this.arg4;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object arg0 = this.arg0;
        // A slot whose runtime type differs from the cast for its kind throws ClassCastException,
        // so constructors and cases must change together.
        switch (kind) {
            case 0:
                return EGChatSheetsKt.PostCard3((ExploreGroupPost) arg0, this.isFlag, (Function1) arg1, (Function2) arg2, (MutableState) arg3, (Function2) arg4, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return EmailVerificationDialogKt.actionButtonRowContent(this.isFlag, (Function1) arg1, (MutableState) arg3, (Function0) arg0, (Function0) arg2, (MutableIntState) arg4, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                ExploreGroupsViewModel viewModel = (ExploreGroupsViewModel) arg0;
                String groupId = (String) arg1;
                MutableState messagesState = (MutableState) arg3;
                MutableState flagState = (MutableState) arg2;
                String profileId = (String) arg4;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return ExploreGroupChatScreenKt.GroupHeader(this.isFlag, viewModel, groupId, messagesState, flagState, profileId, composer, intValue);
            default:
                return LanroRaBrandMarkKt.invokeSearchStateContent(this.isFlag, (String) arg0, (String) arg1, (String) arg2, (Function0) arg4, (Function3) arg3, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
