/*
 * Turns a single State into a Compose content lambda that draws one of ten small pieces across the
 * chat, events, main, matches, moments, photo-comment, premium and registration screens. invoke
 * casts its arguments to a Composer and an Integer and passes them, after the State, to the
 * function that kind selects. Every target takes the same three arguments, so one class serves all
 * of them.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.lanrora.ui.screen.auth.RegisterAccountScreenKt;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.EGChatToolbarsKt;
import com.lanrora.ui.screen.comments.PhotoCommentDetailScreenKt;
import com.lanrora.ui.screen.main.EventsScreenKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.MyMomentsScreenKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;

import kotlin.jvm.functions.Function2;

public final class StateScreenContent implements Function2 {
    public final int kind;
    public final State state;

    public StateScreenContent(State state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        State state = this.state;
        // Kinds 0 through 8 are explicit, and 9 and every other value, including negatives, fall
        // to emailVerificationNotice.
        switch (i) {
            case 0:
                return ChatScreenKt.formattingToolbar(state, composer, intValue);
            case 1:
                return EGChatToolbarsKt.spoilerIcon(state, composer, intValue);
            case 2:
                return EventsScreenKt.eventsTabStateContent(state, composer, intValue);
            case 3:
                return MainScreenKt.mainScreenStateBadge(state, composer, intValue);
            case 4:
                return MatchesHubScreenKt.matchesHubCounter(state, composer, intValue);
            case 5:
                return MyMomentsScreenKt.notificationToggleLabel(state, composer, intValue);
            // Kinds 6 and 7 both go to PhotoCommentDetailScreenKt but to different functions, so
            // the two values are not interchangeable.
            case 6:
                return PhotoCommentDetailScreenKt.upgradeMessage(state, composer, intValue);
            case 7:
                return PhotoCommentDetailScreenKt.replyPlaceholder(state, composer, intValue);
            case 8:
                return PremiumScreenKt.premiumScreenContent(state, composer, intValue);
            default:
                return RegisterAccountScreenKt.emailVerificationNotice(state, composer, intValue);
        }
    }
}
