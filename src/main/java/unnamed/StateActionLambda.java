/*
 * A zero-argument callback that holds one MutableState and a kind number selecting which screen
 * helper receives it. Kinds 0 to 5 go to chat-screen toggles and resets, 6 to a coach-marks step,
 * and 7 to 14 to couple media album actions. Kinds 15 to 28 go to couple profile dialog, picker
 * and menu actions, and any other value goes to a Material3 date-picker helper. Every branch
 * passes the same state and returns the helper's result unchanged, so one class serves all these
 * call sites.
 */
package unnamed;

import androidx.compose.material3.DatePickerKt;
import androidx.compose.runtime.MutableState;

import com.lanrora.ui.component.CoachMarksKt;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.profile.CoupleMediaAlbumScreenKt;
import com.lanrora.ui.screen.profile.CoupleProfileScreenKt;

import kotlin.jvm.functions.Function0;

public final class StateActionLambda implements Function0 {

    public final int kind;

    /**
     * kind is fixed for the object's life. The caller must pair it with the MutableState that the
     * chosen helper expects, since invoke dispatches on kind alone.
     */
    public StateActionLambda(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Each number from 0 to 28 maps to exactly one named helper; 29 and above, or any negative
        // value, fall to the default branch.
        switch (this.kind) {
            case 0:
                return ChatScreenKt.toggleEmojiPanel(this.state);
            case 1:
                return ChatScreenKt.toggleMessageMenu(this.state);
            case 2:
                return ChatScreenKt.toggleChatState(this.state);
            case 3:
                return ChatScreenKt.setLoadingFlag(this.state);
            case 4:
                return ChatScreenKt.hideKeyboardState(this.state);
            case 5:
                return ChatScreenKt.resetChatScreenState(this.state);
            case 6:
                return CoachMarksKt.stepBackPasso(this.state);
            case 7:
                return CoupleMediaAlbumScreenKt.selectPhotosTab(this.state);
            case 8:
                return CoupleMediaAlbumScreenKt.dismissPhotoDeleteDialog(this.state);
            case 9:
                return CoupleMediaAlbumScreenKt.openUploadMenu(this.state);
            case 10:
                return CoupleMediaAlbumScreenKt.clearPreviewPhoto(this.state);
            case 11:
                return CoupleMediaAlbumScreenKt.hideMediaStudio(this.state);
            case 12:
                return CoupleMediaAlbumScreenKt.clearPhotoSelection(this.state);
            case 13:
                return CoupleMediaAlbumScreenKt.clearPendingPhoto(this.state);
            case 14:
                return CoupleMediaAlbumScreenKt.selectVideosTab(this.state);
            case 15:
                return CoupleProfileScreenKt.dismissCreateCoupleDialog(this.state);
            case 16:
                return CoupleProfileScreenKt.clearCreateCoupleStatus(this.state);
            case 17:
                return CoupleProfileScreenKt.hideDialog(this.state);
            case 18:
                return CoupleProfileScreenKt.hidePicker(this.state);
            case 19:
                return CoupleProfileScreenKt.hideLoadingOverlay(this.state);
            case 20:
                return CoupleProfileScreenKt.dismissPendingDialog(this.state);
            case 21:
                return CoupleProfileScreenKt.closeCoupleDialog(this.state);
            case 22:
                return CoupleProfileScreenKt.toggleExpandedSection(this.state);
            case 23:
                return CoupleProfileScreenKt.resetPendingState(this.state);
            case 24:
                return CoupleProfileScreenKt.toggleCoupleMenu(this.state);
            case 25:
                return CoupleProfileScreenKt.openDialog(this.state);
            case 26:
                return CoupleProfileScreenKt.onMenuDismiss(this.state);
            case 27:
                return CoupleProfileScreenKt.hideCouplePicker(this.state);
            case 28:
                return CoupleProfileScreenKt.clearCoupleError(this.state);
            // The default is the only branch that calls into the Material3 library rather than
            // into one of the app's screen files.
            default:
                return DatePickerKt.x(this.state);
        }
    }

    public final MutableState state;
}
