/*
 * Deferred no-argument action for many app screens: each instance captures five values and a kind,
 * and invoke() casts those values to the types its kind needs and passes them to one screen or
 * view-model handler, returning that handler's result. The five fields are untyped slots whose
 * names do not describe their contents for every kind; kind 13 reads four Strings from the
 * state-named slots, and kind 11 keeps a MomentPost in viewModelA. Each constructor either takes
 * the kind or fixes it, and places its arguments in the slots that the matching case reads back.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;

import com.lanrora.data.model.DirectMessage;
import com.lanrora.data.model.ExploreGroup;
import com.lanrora.data.model.ExploreGroupMemberSummary;
import com.lanrora.data.model.MomentPost;
import com.lanrora.ui.media.MediaStudioEditorKt;
import com.lanrora.ui.screen.auth.RegisterAccountScreenKt;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.ExploreGroupAdminSheetsKt;
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt$ExploreGroupChatScreen$79$1$1$2$1$FilterChip;
import com.lanrora.ui.screen.chat.ExploreGroupMessageContentKt;
import com.lanrora.ui.screen.main.EventCreateSheetKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.util.CoordsResult;
import com.lanrora.viewmodel.AuthViewModel;
import com.lanrora.viewmodel.ChatViewModel;
import com.lanrora.viewmodel.CoupleProfileViewModel;
import com.lanrora.viewmodel.DiscoverViewModel;
import com.lanrora.viewmodel.EventsViewModel;
import com.lanrora.viewmodel.ExploreGroupsViewModel;
import com.lanrora.viewmodel.MatchesViewModel;
import com.lanrora.viewmodel.MomentsViewModel;
import com.lanrora.viewmodel.PhotoUploadViewModel;
import com.lanrora.viewmodel.PremiumViewModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;

public final class DeferredScreenAction implements Function0 {
    /**
     * Values 0 to 15 pick an explicit case in invoke(); any other value runs the settings handler
     * in the default branch.
     */
    public final int kind;
    /**
     * Each slot is typed Object and cast only inside invoke(), so a value of the wrong type for
     * the kind surfaces as ClassCastException when the action runs, not when it is built.
     */
    public final Object stateA;
    public final Object viewModelA;
    public final Object valueB;
    public final Object stateB;
    public final Object stateC;

    /**
     * Argument order viewModelA, stateA, stateB, stateC, valueB matches the reads of cases 0, 12
     * and 13 and the default branch, so those kinds take their values in call order.
     */
    public DeferredScreenAction(Object viewModelA, Object stateA, Object stateB, Object stateC, Object valueB, int kind) {
        this.kind = kind;
        this.viewModelA = viewModelA;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.valueB = valueB;
    }

    /**
     * Order viewModelA, stateC, valueB, stateA, stateB matches cases 2, 5 and 8. Overload
     * resolution picks the most specific match, so a call whose five value arguments are all
     * MutableState binds to the next constructor instead, which fills the slots in a different
     * order.
     */
    public DeferredScreenAction(Object viewModelA, Object stateC, Object valueB, MutableState stateA, MutableState stateB, int kind) {
        this.kind = kind;
        this.viewModelA = viewModelA;
        this.stateC = stateC;
        this.valueB = valueB;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    /**
     * Order viewModelA, valueB, stateA, stateB, stateC matches cases 1, 4 and 6, which read three
     * MutableStates after the first two values.
     */
    public DeferredScreenAction(Object viewModelA, Object valueB, MutableState stateA, MutableState stateB, MutableState stateC, int kind) {
        this.kind = kind;
        this.viewModelA = viewModelA;
        this.valueB = valueB;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    /**
     * Fixes kind 15; the AuthViewModel lands in viewModelA and the PhotoUploadViewModel in valueB,
     * where case 15 reads them.
     */
    public DeferredScreenAction(MutableState stateA, MutableState stateB, AuthViewModel authViewModel, PhotoUploadViewModel photoUploadViewModel, MutableState stateC) {
        this.kind = 15;
        this.stateA = stateA;
        this.viewModelA = authViewModel;
        this.valueB = photoUploadViewModel;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    /**
     * Fixes kind 10; the first State goes into viewModelA, so for this kind that slot holds a
     * State, not a view model.
     */
    public DeferredScreenAction(MutableState stateA, State viewModelA, MutableState stateB, MutableState stateC, State valueB) {
        this.kind = 10;
        this.stateA = stateA;
        this.viewModelA = viewModelA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.valueB = valueB;
    }

    /**
     * Fixes kind 11; MomentPost is stored in viewModelA and MomentsViewModel in stateC, matching
     * the casts in case 11.
     */
    public DeferredScreenAction(MomentPost momentPost, MomentsViewModel momentsViewModel, MutableState stateA, State valueB, MutableState stateB) {
        this.kind = 11;
        this.viewModelA = momentPost;
        this.stateC = momentsViewModel;
        this.stateA = stateA;
        this.valueB = valueB;
        this.stateB = stateB;
    }

    public DeferredScreenAction(CoupleProfileViewModel coupleProfileViewModel, MutableState stateA, MutableState stateB, State valueB, MutableState stateC) {
        this.kind = 14;
        this.viewModelA = coupleProfileViewModel;
        this.stateA = stateA;
        this.stateB = stateB;
        this.valueB = valueB;
        this.stateC = stateC;
    }

    /**
     * Fixes kind 7; the Function1 is kept in stateB and the two States in stateC and valueB.
     */
    public DeferredScreenAction(DiscoverViewModel discoverViewModel, Function1 stateB, State stateC, State valueB, MutableState stateA) {
        this.kind = 7;
        this.viewModelA = discoverViewModel;
        this.stateB = stateB;
        this.stateC = stateC;
        this.valueB = valueB;
        this.stateA = stateA;
    }

    /**
     * Fixes kind 9, keeping the DirectMessage in stateB and the Context in stateC; kind 8 reads
     * the same two types from stateC and valueB, so the two kinds need different slot layouts.
     */
    public DeferredScreenAction(MatchesViewModel matchesViewModel, DirectMessage directMessage, MutableState stateA, Context context, Function1 valueB) {
        this.kind = 9;
        this.viewModelA = matchesViewModel;
        this.stateB = directMessage;
        this.stateA = stateA;
        this.stateC = context;
        this.valueB = valueB;
    }

    /**
     * Fixes kind 3; the Function2 sits in viewModelA and the ExploreGroup in valueB.
     */
    public DeferredScreenAction(Function2 function2, MutableState stateA, ExploreGroup exploreGroup, MutableState stateB, MutableState stateC) {
        this.kind = 3;
        this.viewModelA = function2;
        this.stateA = stateA;
        this.valueB = exploreGroup;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached between calls, so invoking the same action twice casts again and calls
        // the handler twice.
        switch (this.kind) {
            case 0: {
                return ChatScreenKt.onChatScreenAction((ChatViewModel)this.viewModelA, (MutableState)this.stateA, (MutableState)this.stateB, (MutableState)this.stateC, (MutableState)this.valueB);
            }
            case 1: {
                return EventCreateSheetKt.onChooseFromGallery((CoordsResult)this.viewModelA, (EventsViewModel)this.valueB, (MutableState)this.stateA, (MutableState)this.stateB, (MutableState)this.stateC);
            }
            case 2: {
                return ExploreGroupAdminSheetsKt.onGroupMemberAction((ExploreGroupsViewModel)this.viewModelA, (String)this.stateC, (ExploreGroupMemberSummary)this.valueB, (MutableState)this.stateA, (MutableState)this.stateB);
            }
            case 3: {
                Function2 function2 = (Function2)this.viewModelA;
                return ExploreGroupAdminSheetsKt.showExploreGroupAdmin(function2, (MutableState)this.stateA, (ExploreGroup)this.valueB, (MutableState)this.stateB, (MutableState)this.stateC);
            }
            case 4: {
                ExploreGroupsViewModel exploreGroupsViewModel = (ExploreGroupsViewModel)this.viewModelA;
                return ExploreGroupChatScreenKt.onGroupChatAction(exploreGroupsViewModel, (String)this.valueB, (MutableState)this.stateA, (MutableState)this.stateB, (MutableState)this.stateC);
            }
            case 5: {
                return ExploreGroupChatScreenKt.extendedPresenter((ExploreGroupChatScreenKt$ExploreGroupChatScreen$79$1$1$2$1$FilterChip)this.viewModelA, (ExploreGroupsViewModel)this.stateC, (String)this.valueB, (MutableState)this.stateA, (MutableState)this.stateB);
            }
            case 6: {
                return ExploreGroupMessageContentKt.detailsPresenter((Function4)this.viewModelA, (ArrayList)this.valueB, (MutableState)this.stateA, (MutableState)this.stateB, (MutableState)this.stateC);
            }
            case 7: {
                return MainScreenKt.syncDiscoverState((DiscoverViewModel)this.viewModelA, (Function1)this.stateB, (State)this.stateC, (State)this.valueB, (MutableState)this.stateA);
            }
            case 8: {
                return MatchesHubScreenKt.onDirectMessageSelected((MatchesViewModel)this.viewModelA, (DirectMessage)this.stateC, (Context)this.valueB, (MutableState)this.stateA, (MutableState)this.stateB);
            }
            case 9: {
                return MatchesHubScreenKt.onDirectMessageAction((MatchesViewModel)this.viewModelA, (DirectMessage)this.stateB, (MutableState)this.stateA, (Context)this.stateC, (Function1)this.valueB);
            }
            case 10: {
                return MediaStudioEditorKt.updateEditState((MutableState)this.stateA, (State)this.viewModelA, (MutableState)this.stateB, (MutableState)this.stateC, (State)this.valueB);
            }
            case 11: {
                return MomentFeedContentKt.arrivalDetailPostItem((MomentPost)this.viewModelA, (MomentsViewModel)this.stateC, (MutableState)this.stateA, (State)this.valueB, (MutableState)this.stateB);
            }
            case 12: {
                // The only case calling outside the app's own packages; it reads a DrawerState, a
                // Density and three FiniteAnimationSpecs from the slots.
                return NavigationDrawerKt.p((DrawerState)this.viewModelA, (Density)this.stateA, (FiniteAnimationSpec)this.stateB, (FiniteAnimationSpec)this.stateC, (FiniteAnimationSpec)this.valueB);
            }
            case 13: {
                // The four state-named slots carry Strings here, passed in the order stateA,
                // stateB, stateC, valueB.
                return PremiumViewModel.invokeSubscribe((PremiumViewModel)this.viewModelA, (String)this.stateA, (String)this.stateB, (String)this.stateC, (String)this.valueB);
            }
            case 14: {
                return ProfileTabRedesignedKt.onCoupleProfileAction((CoupleProfileViewModel)this.viewModelA, (MutableState)this.stateA, (MutableState)this.stateB, (State)this.valueB, (MutableState)this.stateC);
            }
            case 15: {
                // The handler takes the state first and the AuthViewModel third, so its arguments
                // are not in slot order.
                MutableState state = (MutableState)this.stateA;
                AuthViewModel authViewModel = (AuthViewModel)this.viewModelA;
                PhotoUploadViewModel photoUploadViewModel = (PhotoUploadViewModel)this.valueB;
                return RegisterAccountScreenKt.onPhotoUploadRequested(state, (MutableState)this.stateB, authViewModel, photoUploadViewModel, (MutableState)this.stateC);
            }
            // Reached for kind 16 and above and for any negative kind; viewModelA is treated as a
            // CoroutineScope and valueB as a Context.
            default: {
                return SettingsScreenKt.onSettingsAction((CoroutineScope)this.viewModelA, (MutableState)this.stateA, (MutableState)this.stateB, (MutableState)this.stateC, (Context)this.valueB);
            }
        }
    }
}
