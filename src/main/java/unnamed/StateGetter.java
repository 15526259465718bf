/*
 * Lets one MutableState drive one of thirty screen actions as a no-argument Function0, chosen by
 * the kind fixed at construction. invoke passes the state to the matching media-studio,
 * moment-feed, my-moments, onboarding, video-panel or photo-comment function and returns that
 * function's result. Kinds 0 to 28 each map to one named function, while 29 and every other value,
 * negatives included, fall through to PhotoCommentDetailScreenKt.hideDialog. How the state is read
 * or changed lives in the callee, not here.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.ui.media.MediaStudioKt;
import com.lanrora.ui.media.PainelDeVideoKt;
import com.lanrora.ui.screen.comments.PhotoCommentDetailScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.ui.screen.main.MyMomentsScreenKt;
import com.lanrora.ui.screen.onboarding.OnboardingScreensKt;

import kotlin.jvm.functions.Function0;

public final class StateGetter implements Function0 {
    public final int kind;
    /**
     * Each invoke passes this same MutableState instance, so repeated calls all act on one state
     * object.
     */
    public final MutableState state;

    public StateGetter(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        // Kinds group by callee file: 0 to 2 go to MediaStudioKt, 3 to 20 to MomentFeedContentKt,
        // 21 and 22 to MyMomentsScreenKt, 23 and 24 to OnboardingScreensKt, 25 to 27 to
        // PainelDeVideoKt, and 28 plus the default to PhotoCommentDetailScreenKt. Changing an
        // existing number redirects every caller that passes it.
        switch (this.kind) {
            case 0:
                return MediaStudioKt.showProgress(state);
            case 1:
                return MediaStudioKt.cancelEdit(state);
            case 2:
                return MediaStudioKt.requestConfirm(state);
            case 3:
                return MomentFeedContentKt.clearFeedPendingState(state);
            case 4:
                return MomentFeedContentKt.resetFeedSelection(state);
            case 5:
                return MomentFeedContentKt.resetPublishStatus(state);
            case 6:
                return MomentFeedContentKt.publishStepClear(state);
            case 7:
                return MomentFeedContentKt.resetPublishState(state);
            case 8:
                return MomentFeedContentKt.dismissPublishStep(state);
            case 9:
                return MomentFeedContentKt.resetCreateMomentFlag(state);
            case 10:
                return MomentFeedContentKt.clearVenueSearch(state);
            case 11:
                return MomentFeedContentKt.createMomentDialogReset(state);
            case 12:
                return MomentFeedContentKt.toggleStoryState(state);
            case 13:
                return MomentFeedContentKt.toggleFullscreenControls(state);
            case 14:
                return MomentFeedContentKt.onFullscreenIndexChange(state);
            case 15:
                return MomentFeedContentKt.onFullscreenPageChange(state);
            case 16:
                return MomentFeedContentKt.toggleFeedFlag(state);
            case 17:
                return MomentFeedContentKt.dismissFeedOverlay(state);
            case 18:
                return MomentFeedContentKt.resetFeedState(state);
            case 19:
                return MomentFeedContentKt.clearFeedState(state);
            case 20:
                return MomentFeedContentKt.onFeedRowChange(state);
            case 21:
                return MyMomentsScreenKt.dismissSelectedPost(state);
            case 22:
                return MyMomentsScreenKt.clearSelectedPost(state);
            case 23:
                return OnboardingScreensKt.clearPhotoSetupFlag(state);
            case 24:
                return OnboardingScreensKt.genderSelectionToggle(state);
            case 25:
                return PainelDeVideoKt.hideDialog(state);
            case 26:
                return PainelDeVideoKt.dismissDialog(state);
            case 27:
                return PainelDeVideoKt.showDialog(state);
            case 28:
                // Kind 28 and the default reach two different functions in the same file. A caller
                // passing 29 therefore gets hideDialog, not hideBronzeDialog.
                return PhotoCommentDetailScreenKt.hideBronzeDialog(state);
            default:
                return PhotoCommentDetailScreenKt.hideDialog(state);
        }
    }
}
