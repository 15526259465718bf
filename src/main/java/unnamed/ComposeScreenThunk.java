/*
 * Packs the arguments of one of three screen callbacks into a single no-argument function, so that
 * invoke can later call ChatScreenKt.onChatInputAction, EditProfileScreenKt.onEditProfileAction or
 * ExploreScreenKt.groupFormSubmit. Each of the three constructors fixes mode at 0, 1 or 2 and
 * fills the other eleven fields with values of different types. invoke switches on mode, casts the
 * fields back to the types that constructor accepted, and passes them in the order the constructor
 * received them. The instance holds no state beyond these final fields.
 */
package unnamed;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableDoubleState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.profile.EditProfileScreenKt;
import com.lanrora.util.VoiceRecorder;
import com.lanrora.viewmodel.ChatViewModel;
import com.lanrora.viewmodel.EditProfileViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function9;

public final class ComposeScreenThunk implements Function0 {
    /**
     * Set only by a constructor and final, so the casts in invoke match the types that same
     * constructor stored.
     */
    public final int mode;
    /**
     * Typed as Object because it holds a ChatViewModel, an EditProfileViewModel or a Function9,
     * depending on mode. The fields argument, context, launcher and recorder are shared across
     * modes in the same way.
     */
    public final Object viewModel;
    public final Object argument;
    public final Object context;
    public final Object launcher;
    /**
     * Declared as State, but the mode 1 and mode 2 constructors store a MutableState here, and
     * invoke casts it back to MutableState for those modes.
     */
    public final State sharedState;
    public final MutableState firstState;
    public final Object recorder;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;

    /**
     * Mode 0 constructor: captures the chat view model, a string argument, a Context, an activity
     * result launcher, a VoiceRecorder and six state holders.
     */
    public ComposeScreenThunk(ChatViewModel viewModel, String argument, Context context, ManagedActivityResultLauncher launcher, State sharedState, MutableState firstState, VoiceRecorder recorder, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState) {
        this.mode = 0;
        this.viewModel = viewModel;
        this.argument = argument;
        this.context = context;
        this.launcher = launcher;
        this.sharedState = sharedState;
        this.firstState = firstState;
        this.recorder = recorder;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                ChatViewModel viewModel = (ChatViewModel) this.viewModel;
                String argument = (String) this.argument;
                Context context = (Context) this.context;
                ManagedActivityResultLauncher launcher = (ManagedActivityResultLauncher) this.launcher;
                VoiceRecorder recorder = (VoiceRecorder) this.recorder;
                MutableState fourthState = this.fourthState;
                MutableState fifthState = this.fifthState;
                // Arguments go out in exactly the constructor's parameter order. Several of them
                // share the MutableState type, so reordering one side without the other would pass
                // a holder to the wrong slot with no compile error.
                return ChatScreenKt.onChatInputAction(viewModel, argument, context, launcher, this.sharedState, firstState, recorder, secondState, thirdState, fourthState, fifthState);
            }
            case 1: {
                EditProfileViewModel viewModel = (EditProfileViewModel) this.viewModel;
                Function0 argument = (Function0) this.argument;
                // In this mode context, launcher, sharedState and recorder all hold MutableState
                // values. They go last in the call, after the five numbered states, matching the
                // mode 1 constructor's order.
                MutableState context = (MutableState) this.context;
                MutableState launcher = (MutableState) this.launcher;
                MutableState sharedState = (MutableState) this.sharedState;
                MutableState recorder = (MutableState) this.recorder;
                return EditProfileScreenKt.onEditProfileAction(viewModel, argument, firstState, secondState, thirdState, this.fourthState, this.fifthState, context, launcher, sharedState, recorder);
            }
            // Any mode other than 0 or 1 lands here, and 2 is the only other value a constructor
            // sets.
            default: {
                Function9 viewModel = (Function9) this.viewModel;
                // In this mode argument and context hold MutableDoubleState values, passed after
                // the five numbered states.
                MutableDoubleState argument = (MutableDoubleState) this.argument;
                MutableDoubleState context = (MutableDoubleState) this.context;
                MutableState launcher = (MutableState) this.launcher;
                MutableState sharedState = (MutableState) this.sharedState;
                MutableState recorder = (MutableState) this.recorder;
                return ExploreScreenKt.groupFormSubmit(viewModel, firstState, secondState, thirdState, this.fourthState, this.fifthState, argument, context, launcher, sharedState, recorder);
            }
        }
    }

    /**
     * Mode 1 constructor: an EditProfileViewModel, a Function0 and nine MutableState holders, the
     * last four stored in fields named for other roles.
     */
    public ComposeScreenThunk(EditProfileViewModel viewModel, Function0 argument, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState, MutableState context, MutableState launcher, MutableState sharedState, MutableState recorder) {
        this.mode = 1;
        this.viewModel = viewModel;
        this.argument = argument;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.context = context;
        this.launcher = launcher;
        this.sharedState = sharedState;
        this.recorder = recorder;
    }

    /**
     * Mode 2 constructor: a Function9, five numbered MutableState holders, two MutableDoubleState
     * holders and three more MutableState holders.
     */
    public ComposeScreenThunk(Function9 viewModel, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState, MutableDoubleState argument, MutableDoubleState context, MutableState launcher, MutableState sharedState, MutableState recorder) {
        this.mode = 2;
        this.viewModel = viewModel;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.argument = argument;
        this.context = context;
        this.launcher = launcher;
        this.sharedState = sharedState;
        this.recorder = recorder;
    }
}
