package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.ui.media.MediaStudioCameraKt;
import com.lanrora.ui.media.MediaStudioEditorKt;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.ExploreGroupAdminSheetsKt;
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;
import com.lanrora.ui.screen.chat.ExploreGroupMessageBubbleKt;
import com.lanrora.ui.screen.main.EventsScreenKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.onboarding.OnboardingScreensKt;

import kotlin.jvm.functions.Function0;

/**
 * Callback that holds two states and a kind selecting one of 30 state-updating functions. Each
 * function gets the two states in the same order. One class serves all these call sites, so each
 * case number is part of its callers' contract.
 */
public final class NavigationThunk implements Function0 {
    public final int kind;
    public final MutableState firstState;
    public final MutableState secondState;

    /**
     * Here kind comes first, not last as in the sibling dispatch classes. The states are passed on
     * in the order given, so swapping them at a call site swaps their roles in the target.
     */
    public NavigationThunk(int i, MutableState mutableState, MutableState mutableState2) {
        this.kind = i;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Returns whatever the chosen function returns. Nothing is cached, so every invoke runs
        // the update again.
        switch (this.kind) {
            case 0:
                return ChatScreenKt.updateScreenStateFlags(this.firstState, this.secondState);
            case 1:
                return ChatScreenKt.resetChatFlags(this.firstState, this.secondState);
            case 2:
                return ChatScreenKt.resetDialogState(this.firstState, this.secondState);
            case 3:
                return EventsScreenKt.clearEventSelection(this.firstState, this.secondState);
            case 4:
                return EventsScreenKt.bindTabState(this.firstState, this.secondState);
            case 5:
                return EventsScreenKt.resetDateState(this.firstState, this.secondState);
            case 6:
                return ExploreGroupAdminSheetsKt.dismissAdminSheet(this.firstState, this.secondState);
            case 7:
                return ExploreGroupAdminSheetsKt.closeAdminDialog(this.firstState, this.secondState);
            case 8:
                return ExploreGroupChatScreenKt.resetPendingEdit(this.firstState, this.secondState);
            case 9:
                return ExploreGroupChatScreenKt.resetSelectionState(this.firstState, this.secondState);
            case 10:
                return ExploreGroupChatScreenKt.clearSelection(this.firstState, this.secondState);
            case 11:
                return ExploreGroupChatScreenKt.resetInputFlags(this.firstState, this.secondState);
            case 12:
                return ExploreGroupChatScreenKt.toggleSheetVisibility(this.firstState, this.secondState);
            case 13:
                return ExploreGroupChatScreenKt.closeMessageMenu(this.firstState, this.secondState);
            case 14:
                return ExploreGroupChatScreenKt.updateMenuState(this.firstState, this.secondState);
            case 15:
                return ExploreGroupChatScreenKt.resetSheetState(this.firstState, this.secondState);
            case 16:
                return ExploreGroupChatScreenKt.updateVisibilityFlags(this.firstState, this.secondState);
            case 17:
                return ExploreGroupMessageBubbleKt.setBothStatesTrue(this.firstState, this.secondState);
            case 18:
                return MainScreenKt.dismissMainDialog(this.firstState, this.secondState);
            case 19:
                return MainScreenKt.resetMainFlags(this.firstState, this.secondState);
            case 20:
                return MainScreenKt.closeMainSheet(this.firstState, this.secondState);
            case 21:
                return MediaStudioCameraKt.closeCameraOverlay(this.firstState, this.secondState);
            case 22:
                return MediaStudioCameraKt.resetCameraState(this.firstState, this.secondState);
            case 23:
                return MediaStudioCameraKt.dismissCameraDialog(this.firstState, this.secondState);
            case 24:
                return MediaStudioCameraKt.closeCameraPanel(this.firstState, this.secondState);
            case 25:
                return MediaStudioEditorKt.closeTextOverlay(this.firstState, this.secondState);
            case 26:
                return MediaStudioEditorKt.applyPanelState(this.firstState, this.secondState);
            case 27:
                return MediaStudioEditorKt.toggleSelection(this.firstState, this.secondState);
            case 28:
                return MediaStudioEditorKt.stateReset(this.firstState, this.secondState);
            // Kind 29 and every unlisted value, negative included, dismiss photo setup, so new
            // cases belong above this branch.
            default:
                return OnboardingScreensKt.photoSetupDismiss(this.firstState, this.secondState);
        }
    }
}
