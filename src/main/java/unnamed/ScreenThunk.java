/*
 * Stores five untyped slots and four MutableState holders so that one no-argument callback class
 * can run one of four screen actions: finishing a voice recording, applying a text overlay,
 * handling a media upload, or retrying a map load. Each constructor fixes which object goes into
 * which slot, and invoke casts the slots back to the types its branch expects. The
 * slot-to-parameter mapping differs by kind, so a constructor and its invoke branch must agree.
 */
package unnamed;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.lanrora.data.model.MomentMediaUpload;
import com.lanrora.ui.media.MediaStudioEditorKt;
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.ui.screen.settings.PassportScreenKt;
import com.lanrora.util.TextOverlay;
import com.lanrora.util.VoiceRecorder;
import com.lanrora.viewmodel.ExploreGroupsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;

import org.maplibre.android.geometry.LatLng;

public final class ScreenThunk implements Function0 {
    public final int kind;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final Object thirdArg;
    public final MutableState fourthState;
    public final Object firstArg;
    public final Object secondArg;
    public final Object fourthArg;
    public final Object fifthArg;

    /**
     * General constructor for whatever kind the caller passes, in practice 0 or 2. Nothing checks
     * the slot types here, so a mismatch shows up as a ClassCastException only when invoke runs.
     */
    public ScreenThunk(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, Object fifthArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthArg = fifthArg;
    }

    /**
     * Fixes kind 3. The String goes into thirdArg and the LatLng into firstArg, which matches the
     * casts in the default branch.
     */
    public ScreenThunk(MutableState firstState, MutableState secondState, MutableState thirdState, String thirdArg, MutableState fourthState, LatLng firstArg, MutableState secondArg, org.maplibre.android.maps.j fourthArg, LatLngPredicate fifthArg) {
        this.kind = 3;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.thirdArg = thirdArg;
        this.fourthState = fourthState;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
    }

    /**
     * Fixes kind 1. The two int states go into thirdArg and fourthArg, and the float state goes
     * into fifthArg.
     */
    public ScreenThunk(Function1 firstArg, TextOverlay secondArg, MutableState firstState, MutableState secondState, MutableState thirdState, MutableIntState thirdArg, MutableIntState fourthArg, MutableState fourthState, MutableFloatState fifthArg) {
        this.kind = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fourthState = fourthState;
        this.fifthArg = fifthArg;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0, 1 or 2 reaches the map-retry branch and its casts.
        switch (this.kind) {
            case 0:
                return ExploreGroupChatScreenKt.finishVoiceRecording((VoiceRecorder) this.firstArg, (ExploreGroupsViewModel) this.secondArg, (String) this.thirdArg, (CoroutineScope) this.fourthArg, this.firstState, this.secondState, this.thirdState, this.fourthState, (SnackbarHostState) this.fifthArg);
            case 1:
                return MediaStudioEditorKt.applyTextOverlay((Function1) this.firstArg, (TextOverlay) this.secondArg, this.firstState, this.secondState, this.thirdState, (MutableIntState) this.thirdArg, (MutableIntState) this.fourthArg, this.fourthState, (MutableFloatState) this.fifthArg);
            case 2:
                // Here fifthArg is cast to a fifth MutableState, alongside the four typed state
                // fields.
                return MomentFeedContentKt.handleMediaUpload((Function0) this.firstArg, (Function4) this.secondArg, (MomentMediaUpload) this.thirdArg, (Function2) this.fourthArg, this.firstState, this.secondState, this.thirdState, this.fourthState, (MutableState) this.fifthArg);
            default:
                // The three leading states come before the String and the fourth state, so
                // argument positions here do not follow the slot names.
                return PassportScreenKt.retryMapLoad(this.firstState, this.secondState, this.thirdState, (String) this.thirdArg, this.fourthState, (LatLng) this.firstArg, (MutableState) this.secondArg, (org.maplibre.android.maps.j) this.fourthArg, (LatLngPredicate) this.fifthArg);
        }
    }
}
