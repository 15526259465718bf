/*
 * Binds one MutableState to a two-argument function and, on invoke, passes that state to the
 * screen function chosen by classId, returning its result. Ids 0 through 7 go to MainScreenKt and
 * 8 through 12 to MatchesHubScreenKt; the remaining ids go to the MediaStudio, moment feed,
 * PainelDeVideoKt, photo comment, gallery, premium and profile files. Every branch except 8 and 9
 * treats its arguments as a Composer and a boxed Integer; those two treat them as two Booleans and
 * call toggle handlers instead of renderers.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.lanrora.ui.media.MediaStudioCameraKt;
import com.lanrora.ui.media.MediaStudioEditorKt;
import com.lanrora.ui.media.MediaStudioKt;
import com.lanrora.ui.media.PainelDeVideoKt;
import com.lanrora.ui.screen.comments.PhotoCommentDetailScreenKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.ui.screen.main.MyMomentsScreenKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;
import com.lanrora.ui.screen.profile.PhotoGalleryScreenKt;

import kotlin.jvm.functions.Function2;

public final class ScreenStateComposable implements Function2 {
    /**
     * Fixed at construction; only 0 to 28 have their own case, and any other value, negative or
     * above 28, renders the profile tab.
     */
    public final int classId;
    /**
     * Shared by whichever branch runs; this class never reads or writes it and only hands it on.
     */
    public final MutableState state;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // A classId paired with the wrong kind of arguments fails at the first cast, so a Boolean
        // given to a Composer branch throws ClassCastException.
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) p1;
                // Unboxing p2 throws NullPointerException if it is null, before the render call.
                int intValue = (Integer) p2;
                return MainScreenKt.renderMainDialog(this.state, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return MainScreenKt.renderMainTopBar(this.state, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return MainScreenKt.renderMainSheet(this.state, composer, intValue);
            }
            case 3: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return MainScreenKt.renderMainSection(this.state, composer, intValue);
            }
            case 4: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return MainScreenKt.renderMainBanner(this.state, composer, intValue);
            }
            case 5: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return MainScreenKt.renderMainSlot(this.state, composer, intValue);
            }
            case 6: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return MainScreenKt.renderMainEmpty(this.state, composer, intValue);
            }
            case 7: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return MainScreenKt.renderMainTabs(this.state, composer, intValue);
            }
            case 8: {
                // Both Booleans are unboxed here, so a null or a Composer in either slot throws
                // before the handler runs.
                boolean booleanValue = ((Boolean) p1).booleanValue();
                boolean otherBooleanValue = ((Boolean) p2).booleanValue();
                return MatchesHubScreenKt.onMatchesFilterToggled(this.state, booleanValue, otherBooleanValue);
            }
            case 9: {
                boolean booleanValue = ((Boolean) p1).booleanValue();
                boolean otherBooleanValue = ((Boolean) p2).booleanValue();
                // Same argument shape as case 8, but routed to the switch handler.
                return MatchesHubScreenKt.onMatchesSwitchToggled(this.state, booleanValue, otherBooleanValue);
            }
            case 10: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                // Cases 10 to 12 go back to the Composer and Integer shape that every later case
                // uses.
                return MatchesHubScreenKt.renderMatchesHubSection(this.state, composer, intValue);
            }
            case 11: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return MatchesHubScreenKt.renderMatchesHubHeader(this.state, composer, intValue);
            }
            case 12: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return MatchesHubScreenKt.renderMatchesHubContent(this.state, composer, intValue);
            }
            case 13: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                // Cases 13 to 15 cover the three MediaStudio files, one renderer each.
                return MediaStudioCameraKt.renderCameraPreview(this.state, composer, intValue);
            }
            case 14: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return MediaStudioEditorKt.renderEditorContent(this.state, composer, intValue);
            }
            case 15: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return MediaStudioKt.renderMediaStudioContent(this.state, composer, intValue);
            }
            case 16: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                // Cases 16 to 20 all render from MomentFeedContentKt with the same state.
                return MomentFeedContentKt.renderMomentFeedItem(this.state, composer, intValue);
            }
            case 17: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return MomentFeedContentKt.renderMomentFeedHeader(this.state, composer, intValue);
            }
            case 18: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return MomentFeedContentKt.renderMomentFeedFooter(this.state, composer, intValue);
            }
            case 19: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return MomentFeedContentKt.renderMomentFeedOverlay(this.state, composer, intValue);
            }
            case 20: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return MomentFeedContentKt.renderMomentFeedSection(this.state, composer, intValue);
            }
            case 21: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return MyMomentsScreenKt.renderMyMomentsContent(this.state, composer, intValue);
            }
            case 22: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                // Cases 22 and 23 give the same state to both PainelDeVideoKt renderers.
                return PainelDeVideoKt.renderVideoPanelContent(this.state, composer, intValue);
            }
            case 23: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return PainelDeVideoKt.renderVideoPanelControls(this.state, composer, intValue);
            }
            case 24: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return PhotoCommentDetailScreenKt.renderPhotoCommentContent(this.state, composer, intValue);
            }
            case 25: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return PhotoCommentDetailScreenKt.renderPhotoCommentInput(this.state, composer, intValue);
            }
            case 26: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return PhotoGalleryScreenKt.renderPhotoGalleryContent(this.state, composer, intValue);
            }
            case 27: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                // Cases 26 and 27 share one state, so a change made through one is seen by the
                // other on recomposition.
                return PhotoGalleryScreenKt.renderPhotoGalleryViewer(this.state, composer, intValue);
            }
            case 28: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return PremiumScreenKt.renderPremiumContent(this.state, composer, intValue);
            }
            // Catches every id not listed above, not only 29.
            default: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return ProfileTabRedesignedKt.renderProfileTabContent(this.state, composer, intValue);
            }
        }
    }

    /**
     * Does not check classId; an out-of-range value is accepted and later reaches the default
     * branch.
     */
    public ScreenStateComposable(MutableState mutableState, int classId) {
        this.classId = classId;
        this.state = mutableState;
    }
}
