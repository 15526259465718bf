/*
 * Adapts nine composables and one offset function that each take the same pair of mutable states
 * to a two-argument function, with kind choosing the target. The same two state objects go to
 * every call, so the target and the code that built this object read and write shared state. Most
 * kinds expect a Composer and a boxed int. Kind 5 instead expects two Floats.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.lanrora.ui.media.MediaStudioCameraKt;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.ProfileHeroSwipeEditorKt;
import com.lanrora.ui.screen.profile.CoupleMediaAlbumScreenKt;
import com.lanrora.ui.screen.profile.TwoPresenceGuideKt;

import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda2 implements Function2 {
    /**
     * 0 to 7 each have their own case, and 8 or any other value uses the guide content.
     */
    public final int kind;
    /**
     * Always passed first, ahead of secondaryState; swapping them at construction swaps their
     * roles in every target.
     */
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public ScreenContentLambda2(int kind, MutableState primaryState, MutableState secondaryState) {
        this.kind = kind;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Each case casts its own arguments, so the types a caller must pass depend on kind, and a
        // mismatch shows up as a cast exception only when invoked.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return ChatScreenKt.chatStatesContent(this.primaryState, this.secondaryState, composer, intValue);
            case 1:
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Integer) p2).intValue();
                return CoupleMediaAlbumScreenKt.albumStatesContent(this.primaryState, this.secondaryState, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) p1;
                int intValue3 = ((Integer) p2).intValue();
                return ExploreGroupChatScreenKt.groupChatStatesContent(this.primaryState, this.secondaryState, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) p1;
                int intValue4 = ((Integer) p2).intValue();
                return MainScreenKt.mainStatesContent(this.primaryState, this.secondaryState, composer4, intValue4);
            case 4:
                Composer composer5 = (Composer) p1;
                int intValue5 = ((Integer) p2).intValue();
                // Same states and argument shape as kind 3, but it calls the section variant of
                // the main screen instead of its content.
                return MainScreenKt.mainStatesSection(this.primaryState, this.secondaryState, composer5, intValue5);
            case 5:
                // The only case that takes numbers instead of a Composer: both arguments must be
                // non-null Floats, which are unboxed and passed after the two states.
                float floatValue = ((Float) p1).floatValue();
                float floatValue2 = ((Float) p2).floatValue();
                return MainScreenKt.mainStatesOffset(this.primaryState, this.secondaryState, floatValue, floatValue2);
            case 6:
                Composer composer6 = (Composer) p1;
                int intValue6 = ((Integer) p2).intValue();
                return MediaStudioCameraKt.cameraStatesContent(this.primaryState, this.secondaryState, composer6, intValue6);
            case 7:
                Composer composer7 = (Composer) p1;
                int intValue7 = ((Integer) p2).intValue();
                return ProfileHeroSwipeEditorKt.heroEditorStatesContent(this.primaryState, this.secondaryState, composer7, intValue7);
            default:
                Composer composer8 = (Composer) p1;
                int intValue8 = ((Integer) p2).intValue();
                return TwoPresenceGuideKt.guideStatesContent(this.primaryState, this.secondaryState, composer8, intValue8);
        }
    }
}
