/*
 * Packs sixteen different two-argument calls into a single Function2. The constructor records a
 * kind and four captured values. invoke casts those values, plus its own two arguments, and
 * forwards them to the function chosen by kind. Constructors differ in which slot each value lands
 * in, so a non-null value stored in the wrong slot fails with a ClassCastException only when
 * invoke runs.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.lanrora.data.model.DirectMessage;
import com.lanrora.data.model.EventAttendee;
import com.lanrora.data.model.ExploreGroupMessage;
import com.lanrora.data.model.GroupPermissionSettings;
import com.lanrora.data.model.UserProfile;
import com.lanrora.ui.screen.auth.AuthScreensKt;
import com.lanrora.ui.screen.auth.EmailVerificationDialogKt;
import com.lanrora.ui.screen.chat.EGMessageContentKt;
import com.lanrora.ui.screen.chat.ExploreGroupAdminSheetsKt;
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;
import com.lanrora.ui.screen.main.EventCreateSheetKt;
import com.lanrora.ui.screen.main.EventDetailSheetKt;
import com.lanrora.ui.screen.main.LikesYouScreenKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.SwipeDetailScreenKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.util.ActivityDismissStore;
import com.lanrora.viewmodel.AccountEntryRequirement;
import com.lanrora.viewmodel.AuthViewModel;
import com.lanrora.viewmodel.CoupleProfileViewModel;
import com.lanrora.viewmodel.EventsViewModel;
import com.lanrora.viewmodel.ExploreGroupsViewModel;
import com.lanrora.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenContentLambda8 implements Function2 {
    /**
     * Chooses the branch in invoke; 0 to 14 pick a named target, and every other value falls to
     * the swipe-detail branch.
     */
    public final int kind;
    /**
     * The four slots are typed Object and are cast only in invoke. The fourth slot holds a state
     * in most branches, but a Long for kind 3 and a DirectMessage for kind 13.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Fixes kind 14; the auth view model goes to third and the callback to second, and
     * settingsContent reads the slots as first, third, second, fourth.
     */
    public ScreenContentLambda8(SettingsViewModel settingsViewModel, MutableState state, AuthViewModel authViewModel, Function0 function0) {
        this.kind = 14;
        this.first = settingsViewModel;
        this.third = authViewModel;
        this.second = function0;
        this.fourth = state;
    }

    /**
     * General form: the state goes to the fourth slot and the last two values to second and third,
     * with kind supplied by the caller.
     */
    public ScreenContentLambda8(Object obj, MutableState state, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.fourth = state;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Fills the same slots as the previous constructor, but takes the state in third position
     * rather than second.
     */
    public ScreenContentLambda8(Object obj, Object obj2, MutableState state, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.fourth = state;
        this.third = obj3;
    }

    /**
     * Takes a read-only State for the fourth slot, which kind 5 casts to State rather than
     * MutableState.
     */
    public ScreenContentLambda8(Object obj, Object obj2, Object obj3, State state, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = state;
    }

    /**
     * firstArg and secondArg are cast to Composer and Integer in every branch except kind 10,
     * which casts them to Double.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object firstArg, Object secondArg) {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                return AuthScreensKt.accountEntryContent((AccountEntryRequirement) first, (Function0) second, (Function0) third, (MutableState) fourth, (Composer) firstArg, (Integer) secondArg);
            case 1:
                return AuthScreensKt.authActionContent((CoroutineScope) first, (Context) second, (AuthViewModel) third, (MutableState) fourth, (Composer) firstArg, (Integer) secondArg);
            case 2:
                // Kind 2 reads second as a Function2 and third as the menu provider, so callers
                // must store them in that order.
                return BasicTextContextMenuProviderKt.e((Modifier) first, (MutableState) fourth, (Function2) second, (BasicTextContextMenuProvider) third, (Composer) firstArg, (Integer) secondArg);
            case 3:
                return EGMessageContentKt.messageContent((String) first, (String) third, (Long) fourth, (Function0) second, (Composer) firstArg, (Integer) secondArg);
            case 4:
                return EmailVerificationDialogKt.emailVerificationContent((String) first, (String) second, (MutableState) fourth, (String) third, (Composer) firstArg, (Integer) secondArg);
            case 5:
                return EventCreateSheetKt.eventCreateContent((EventsViewModel) first, (Function0) second, (Function0) third, (State) fourth, (Composer) firstArg, (Integer) secondArg);
            case 6:
                return EventDetailSheetKt.attendeeContent((EventsViewModel) first, (EventAttendee) second, (MutableState) fourth, (MutableState) third, (Composer) firstArg, (Integer) secondArg);
            case 7:
                return ExploreGroupAdminSheetsKt.permissionSettingsContent((GroupPermissionSettings) first, (MutableState) fourth, (ExploreGroupsViewModel) second, (String) third, (Composer) firstArg, (Integer) secondArg);
            case 8:
                return ExploreGroupChatScreenKt.groupMessageContent((ExploreGroupMessage) first, (ExploreGroupsViewModel) second, (String) third, (MutableState) fourth, (Composer) firstArg, (Integer) secondArg);
            case 9:
                return ExploreGroupChatScreenKt.groupChatContent((ExploreGroupsViewModel) first, (String) second, (MutableState) fourth, (MutableState) third, (Composer) firstArg, (Integer) secondArg);
            case 10:
                // Kind 10 forwards the invoke arguments as two Doubles, together with the captured
                // view model, string, Uri and state.
                return ExploreGroupChatScreenKt.handleCoordinates((ExploreGroupsViewModel) first, (String) second, (Uri) third, (MutableState) fourth, (Double) firstArg, (Double) secondArg);
            case 11:
                return LikesYouScreenKt.dismissibleActivityContent((ActivityDismissStore) first, (String) second, (MutableState) fourth, (MutableState) third, (Composer) firstArg, (Integer) secondArg);
            case 12:
                return MainScreenKt.coupleProfileContent((UserProfile) first, (CoupleProfileViewModel) second, (String) third, (MutableState) fourth, (Composer) firstArg, (Integer) secondArg);
            case 13:
                // The callback sits in second but is passed first, before the two strings and the
                // message.
                return MatchesHubScreenKt.directMessageContent((Function0) second, (String) first, (String) third, (DirectMessage) fourth, (Composer) firstArg, (Integer) secondArg);
            case 14:
                return SettingsScreenKt.settingsContent((SettingsViewModel) first, (AuthViewModel) third, (Function0) second, (MutableState) fourth, (Composer) firstArg, (Integer) secondArg);
            default:
                // Reached for kind 15 and for any value outside 0 to 14; three of its four slots
                // are cast to MutableState.
                return SwipeDetailScreenKt.swipeDetailContent((String) first, (MutableState) fourth, (MutableState) second, (MutableState) third, (Composer) firstArg, (Integer) secondArg);
        }
    }

    /**
     * Fixes kind 3: the first string goes to first, the second string to third, the Long to fourth
     * and the callback to second. messageContent reads them as first, third, fourth, second.
     */
    public ScreenContentLambda8(String str, String str2, Long l, Function0 function0) {
        this.kind = 3;
        this.first = str;
        this.third = str2;
        this.fourth = l;
        this.second = function0;
    }

    /**
     * Fixes kind 13, with the callback in second and the message in fourth.
     */
    public ScreenContentLambda8(Function0 function0, String str, String str2, DirectMessage directMessage) {
        this.kind = 13;
        this.second = function0;
        this.first = str;
        this.third = str2;
        this.fourth = directMessage;
    }
}
