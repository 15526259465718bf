/*
 * Zero-argument callback bound to one MutableState; kind, fixed at construction, picks which of
 * thirty static helpers receives that state, and invoke returns the helper's result. Kinds 0 to 4
 * go to PhotoCommentDetailScreenKt, 5 to 13 to PhotoGalleryScreenKt, 14 to a text context-menu
 * helper, 15 to 18 to PremiumScreenKt, 19 to 21 to ProfileHeroSwipeEditorKt, 22 and 23 to
 * ProfileScreenKt, and the rest to ProfileTabRedesignedKt. Several callbacks constructed on the
 * same MutableState all receive that one object.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.comments.PhotoCommentDetailScreenKt;
import com.lanrora.ui.screen.main.ProfileHeroSwipeEditorKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;
import com.lanrora.ui.screen.profile.PhotoGalleryScreenKt;
import com.lanrora.ui.screen.profile.ProfileScreenKt;

import kotlin.jvm.functions.Function0;

public final class StateReadFunction implements Function0 {
    public final int kind;
    public final MutableState state;

    @Override
    public final Object invoke() {
        // The state is read once into a local so every branch passes the same captured object; it
        // is not null-checked here.
        MutableState mutableState = this.state;
        switch (this.kind) {
            case 0:
                return PhotoCommentDetailScreenKt.openOptionsMenu(mutableState);
            case 1:
                return PhotoCommentDetailScreenKt.closeOptionsMenu(mutableState);
            case 2:
                return PhotoCommentDetailScreenKt.openDeleteDialog(mutableState);
            case 3:
                return PhotoCommentDetailScreenKt.closeDeleteDialog(mutableState);
            case 4:
                return PhotoCommentDetailScreenKt.clearReplyTarget(mutableState);
            case 5:
                return PhotoGalleryScreenKt.openViewer(mutableState);
            case 6:
                return PhotoGalleryScreenKt.closeViewer(mutableState);
            case 7:
                return PhotoGalleryScreenKt.openDeleteConfirm(mutableState);
            case 8:
                return PhotoGalleryScreenKt.closeDeleteConfirm(mutableState);
            case 9:
                return PhotoGalleryScreenKt.openPicker(mutableState);
            case 10:
                return PhotoGalleryScreenKt.closePicker(mutableState);
            case 11:
                return PhotoGalleryScreenKt.toggleSelectionMode(mutableState);
            case 12:
                return PhotoGalleryScreenKt.clearSelection(mutableState);
            case 13:
                return PhotoGalleryScreenKt.dismissError(mutableState);
            case 14:
                // Kind 14 is the only target outside the com.lanrora packages.
                return PlatformDefaultTextContextMenuProviders_androidKt.c(mutableState);
            case 15:
                return PremiumScreenKt.openPlanDialog(mutableState);
            case 16:
                return PremiumScreenKt.closePlanDialog(mutableState);
            case 17:
                return PremiumScreenKt.dismissPurchaseError(mutableState);
            case 18:
                return PremiumScreenKt.toggleTerms(mutableState);
            case 19:
                return ProfileHeroSwipeEditorKt.openPhotoPicker(mutableState);
            case 20:
                return ProfileHeroSwipeEditorKt.closePhotoPicker(mutableState);
            case 21:
                return ProfileHeroSwipeEditorKt.resetEditor(mutableState);
            case 22:
                return ProfileScreenKt.openEditSheet(mutableState);
            case 23:
                return ProfileScreenKt.closeEditSheet(mutableState);
            case 24:
                return ProfileTabRedesignedKt.openSettingsMenu(mutableState);
            case 25:
                return ProfileTabRedesignedKt.closeSettingsMenu(mutableState);
            case 26:
                return ProfileTabRedesignedKt.openBioEditor(mutableState);
            case 27:
                return ProfileTabRedesignedKt.closeBioEditor(mutableState);
            case 28:
                return ProfileTabRedesignedKt.openInterestsEditor(mutableState);
            // Kind 29 and every value outside 0 to 28, negatives included, land here, so an
            // out-of-range kind calls closeInterestsEditor without any error.
            default:
                return ProfileTabRedesignedKt.closeInterestsEditor(mutableState);
        }
    }

    /**
     * State comes first and kind last, and no range check is made on kind.
     */
    public StateReadFunction(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }
}
