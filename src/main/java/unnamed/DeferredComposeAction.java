/*
 * Function0 used as a deferred handler for five composable screens. Each of the five constructors
 * stores eight captured values in the same slots and sets kind from 0 to 4. invoke casts the slots
 * back and calls the matching screen function. What each slot holds depends on kind, even which
 * slot carries a Context or a MutableState. So a kind's constructor and its case in invoke must be
 * changed together.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.lanrora.data.model.MomentMediaUpload;
import com.lanrora.ui.media.MediaStudioEditorKt;
import com.lanrora.ui.screen.chat.ChatMediaComposerKt;
import com.lanrora.ui.screen.chat.ChatMediaDraft;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.ui.screen.settings.LifestyleScreenKt;
import com.lanrora.util.VoiceRecorder;
import com.lanrora.viewmodel.ChatViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class DeferredComposeAction implements Function0 {

    /**
     * Fixed by the constructor: 0 calls ChatMediaComposerKt, 1 ChatScreenKt, 2 LifestyleScreenKt,
     * 3 MediaStudioEditorKt, and 4 MomentFeedContentKt.
     */
    public final int kind;

    /**
     * Untyped slots: kind 0 keeps the coroutine scope and draft here, kind 1 the recorder and view
     * model, kind 2 the icon callback and a MutableState.
     */
    public final Object first;
    public final Object second;

    /**
     * Typed MutableState because every constructor stores one in each of these three; their role
     * still changes with kind.
     */
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    /**
     * Left as Object because kinds put a Context, a String, a Function3, a State or a MutableState
     * here; for example kind 1 puts the Context in state4 and the conversation id in state5.
     */
    public final Object state4;
    public final Object state5;
    /**
     * Typed State so it can take a MutableIntState (kind 0) or a plain State (kind 3); kinds 1, 2
     * and 4 store a MutableState that invoke casts back.
     */
    public final State state6;

    /**
     * Kind 4 constructor; its eight arguments fill first, second and state1 to state6 in declared
     * order.
     */
    public DeferredComposeAction(MomentMediaUpload currentMedia, Function1 onClose, MutableState mutableState_isVideoMuted, MutableState mutableState_useExternalPlayer, MutableState mutableState_overlay, MutableState mutableState_isEditingCaption, MutableState mutableState_textOverlay, MutableState mutableState_editError) {
        this.kind = 4;
        this.first = currentMedia;
        this.second = onClose;
        this.state1 = mutableState_isVideoMuted;
        this.state2 = mutableState_useExternalPlayer;
        this.state3 = mutableState_overlay;
        this.state4 = mutableState_isEditingCaption;
        this.state5 = mutableState_textOverlay;
        this.state6 = mutableState_editError;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MutableState mutableState_isPlaying = this.state1;
                MutableState mutableState_playbackProgress = this.state2;
                MutableState mutableState_isDragging = this.state3;
                CoroutineScope coroutineScope = (CoroutineScope) this.first;
                ChatMediaDraft draft = (ChatMediaDraft) this.second;
                Context context = (Context) this.state4;
                Function3 pickFile = (Function3) this.state5;
                MutableIntState draftIndex = (MutableIntState) this.state6;
                // Arguments follow the kind 0 constructor's parameter order, not slot order:
                // draftIndex from state6 comes before playbackProgress from state2.
                return ChatMediaComposerKt.onDraftMediaAction(coroutineScope, draft, context, pickFile, mutableState_isPlaying, draftIndex, mutableState_playbackProgress, mutableState_isDragging);
            }
            case 1: {
                VoiceRecorder voiceRecorder = (VoiceRecorder) this.first;
                ChatViewModel viewModel = (ChatViewModel) this.second;
                String conversationId = (String) this.state5;
                Context context = (Context) this.state4;
                MutableState mutableState_permissionGranted = this.state1;
                MutableState mutableState_pendingAudioPath = this.state2;
                MutableState mutableState_pendingTranscript = this.state3;
                // state6 is typed State, so kind 1 casts it back to the MutableState its
                // constructor stored.
                MutableState mutableState_cancelOnRelease = (MutableState) this.state6;
                return ChatScreenKt.onVoiceRecordingAction(voiceRecorder, viewModel, conversationId, context, mutableState_permissionGranted, mutableState_pendingAudioPath, mutableState_pendingTranscript, mutableState_cancelOnRelease);
            }
            case 2: {
                Function1 onIconSelected = (Function1) this.first;
                MutableState mutableState_selectedIcon = this.state1;
                MutableState mutableState_appsExpanded = this.state2;
                MutableState mutableState_isProfileExpanded = this.state3;
                // Kind 2 keeps one MutableState in second and three more in state4 to state6, each
                // cast back here.
                MutableState mutableState_isSharedMomentsExpanded = (MutableState) this.second;
                MutableState mutableState_showAppsDialog = (MutableState) this.state4;
                MutableState mutableState_showSearchDialog = (MutableState) this.state5;
                MutableState mutableState_showFiltersDialog = (MutableState) this.state6;
                return LifestyleScreenKt.onLifestyleAction(onIconSelected, mutableState_selectedIcon, mutableState_appsExpanded, mutableState_isProfileExpanded, mutableState_isSharedMomentsExpanded, mutableState_showAppsDialog, mutableState_showSearchDialog, mutableState_showFiltersDialog);
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) this.first;
                Context context = (Context) this.state4;
                Uri uri = (Uri) this.second;
                State sourceType = (State) this.state5;
                MutableState mutableState_editedPreview = this.state1;
                MutableState mutableState_isSaving = this.state2;
                MutableState mutableState_saveError = this.state3;
                State state6 = this.state6;
                // The call order matches the kind 3 constructor's parameters, with context between
                // editedPreview and uri.
                return MediaStudioEditorKt.onSaveEditedMedia(scope, mutableState_editedPreview, context, uri, sourceType, mutableState_isSaving, mutableState_saveError, state6);
            }
            // Only kind 4 reaches here, since no constructor sets a value above 4.
            default: {
                MomentMediaUpload currentMedia = (MomentMediaUpload) this.first;
                Function1 onClose = (Function1) this.second;
                MutableState mutableState_isVideoMuted = this.state1;
                MutableState mutableState_useExternalPlayer = this.state2;
                MutableState mutableState_overlay = this.state3;
                MutableState mutableState_isEditingCaption = (MutableState) this.state4;
                MutableState mutableState_textOverlay = (MutableState) this.state5;
                MutableState mutableState_editError = (MutableState) this.state6;
                return MomentFeedContentKt.onMomentMediaAction(currentMedia, onClose, mutableState_isVideoMuted, mutableState_useExternalPlayer, mutableState_overlay, mutableState_isEditingCaption, mutableState_textOverlay, mutableState_editError);
            }
        }
    }

    /**
     * conversationId goes to state5 and context to state4, the reverse of their parameter order.
     */
    public DeferredComposeAction(VoiceRecorder voiceRecorder, ChatViewModel viewModel, String conversationId, Context context, MutableState mutableState_permissionGranted, MutableState mutableState_pendingAudioPath, MutableState mutableState_pendingTranscript, MutableState mutableState_cancelOnRelease) {
        this.kind = 1;
        this.first = voiceRecorder;
        this.second = viewModel;
        this.state5 = conversationId;
        this.state4 = context;
        this.state1 = mutableState_permissionGranted;
        this.state2 = mutableState_pendingAudioPath;
        this.state3 = mutableState_pendingTranscript;
        this.state6 = mutableState_cancelOnRelease;
    }

    /**
     * The fourth MutableState goes in second, so first is left for the icon callback.
     */
    public DeferredComposeAction(Function1 onIconSelected, MutableState mutableState_selectedIcon, MutableState mutableState_appsExpanded, MutableState mutableState_isProfileExpanded, MutableState mutableState_isSharedMomentsExpanded, MutableState mutableState_showAppsDialog, MutableState mutableState_showSearchDialog, MutableState mutableState_showFiltersDialog) {
        this.kind = 2;
        this.first = onIconSelected;
        this.state1 = mutableState_selectedIcon;
        this.state2 = mutableState_appsExpanded;
        this.state3 = mutableState_isProfileExpanded;
        this.second = mutableState_isSharedMomentsExpanded;
        this.state4 = mutableState_showAppsDialog;
        this.state5 = mutableState_showSearchDialog;
        this.state6 = mutableState_showFiltersDialog;
    }

    /**
     * uri goes in second and sourceType in state5; the trailing State, which need not be mutable,
     * goes in state6.
     */
    public DeferredComposeAction(CoroutineScope scope, MutableState mutableState_editedPreview, Context context, Uri uri, State sourceType, MutableState mutableState_isSaving, MutableState mutableState_saveError, State state) {
        this.kind = 3;
        this.first = scope;
        this.state1 = mutableState_editedPreview;
        this.state4 = context;
        this.second = uri;
        this.state5 = sourceType;
        this.state2 = mutableState_isSaving;
        this.state3 = mutableState_saveError;
        this.state6 = state;
    }

    /**
     * The MutableIntState draft index fits in state6 because that field is typed State.
     */
    public DeferredComposeAction(CoroutineScope coroutineScope, ChatMediaDraft draft, Context context, Function3 pickFile, MutableState mutableState_isPlaying, MutableIntState draftIndex, MutableState mutableState_playbackProgress, MutableState mutableState_isDragging) {
        this.kind = 0;
        this.first = coroutineScope;
        this.second = draft;
        this.state4 = context;
        this.state5 = pickFile;
        this.state1 = mutableState_isPlaying;
        this.state6 = draftIndex;
        this.state2 = mutableState_playbackProgress;
        this.state3 = mutableState_isDragging;
    }
}
