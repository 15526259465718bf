/*
 * Packs one boolean and a selector into a two-argument function, so many small composable pieces
 * across chat, main, media, onboarding, profile and settings screens can share one class. The
 * caller fixes the target by choosing kind at construction. invoke then receives a Composer and an
 * Integer and forwards them, after the stored flag, to that target. Every branch passes the same
 * three arguments in the same order, so what the flag means is decided by the target function, not
 * here.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.media.MediaStudioEditorKt;
import com.lanrora.ui.media.PainelDeVideoKt;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.EGChatSheetsKt;
import com.lanrora.ui.screen.chat.EGChatTopBarKt;
import com.lanrora.ui.screen.chat.ExploreGroupInputBarKt;
import com.lanrora.ui.screen.chat.VoiceRecordingBarKt;
import com.lanrora.ui.screen.main.MainTopBarKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.SwipeActionDockKt;
import com.lanrora.ui.screen.onboarding.OnboardingScreensKt;
import com.lanrora.ui.screen.profile.CoupleProfileScreenKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;

import kotlin.jvm.functions.Function2;

public final class ComposeDispatcher implements Function2 {
    /**
     * Values 0 through 22 each select a distinct target. Any other value, such as 23, -1 or 100,
     * falls to the default branch.
     */
    public final int kind;
    /**
     * Forwarded unchanged as the first argument to whichever target runs.
     */
    public final boolean flag;

    /**
     * The parameters come in the order (flag, kind), the reverse of the field declarations, so
     * swapping them at a call site will not compile only if the types clash.
     */
    public ComposeDispatcher(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Because kind is final, one instance runs the same target on every call. In each branch
        // the Integer is unboxed with intValue, so a null second argument throws
        // NullPointerException before the target is entered.
        switch (this.kind) {
            case 0:
                return ChatScreenKt.chatTopIcon(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ChatScreenKt.chatTopLabel(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ChatScreenKt.chatTopIndicator(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ChatScreenKt.chatInputIcon(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return CoupleProfileScreenKt.coupleProfileContentIcon(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return EGChatSheetsKt.postsSectionIcon(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return EGChatTopBarKt.topBarTitleContent(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return EGChatTopBarKt.topBarActionContent(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ExploreGroupInputBarKt.inputBarIcon(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ExploreGroupInputBarKt.blurredThumbnailOverlay(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ExploreGroupInputBarKt.blurredThumbnailContent(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return MainTopBarKt.settingsIconWithBadgeContent(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return MatchesHubScreenKt.favoritesTabIcon(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return MatchesHubScreenKt.premiumMatchCardIcon(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return MediaStudioEditorKt.drawPanelIcon(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return OnboardingScreensKt.basicInfoIcon(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return PainelDeVideoKt.botaoSomCompactoIcon(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return PainelDeVideoKt.chipsDeIaIcon(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return SettingsScreenKt.chatSectionIcon(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return SwipeActionDockKt.duploSwipeDockIcon(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return SwipeActionDockKt.tripleSwipeDockIcon(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return SwipeActionDockKt.duploSwipeDockLabel(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return VoiceRecordingBarKt.recordingIndicatorDot(this.flag, (Composer) obj, ((Integer) obj2).intValue());
            // An unknown kind does not fail here. It silently renders recordingIndicatorLabel, so
            // each new target needs its own case number placed before this default.
            default:
                return VoiceRecordingBarKt.recordingIndicatorLabel(this.flag, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
