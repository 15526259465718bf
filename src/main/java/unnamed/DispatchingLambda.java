/*
 * Packs up to four captured values and an integer id into one no-argument callback. invoke reads
 * the id, calls a single target function, and casts and reorders the four fields into that
 * target's parameter order. The values are fixed at construction, so every call reuses the same
 * objects, and changes show only through the state holders they reference. Several constructors
 * differ only in parameter order and in whether they fix the id, so callers can pass values in the
 * target's own order while the fields still land where invoke expects them.
 */
package unnamed;

import android.content.Context;

import androidx.camera.camera2.adapter.CameraFactoryAdapter;
import androidx.camera.camera2.adapter.CameraFactoryProvider;
import androidx.camera.camera2.impl.CameraInteropStateCallbackRepository;
import androidx.camera.camera2.pipe.core.DurationNs;
import androidx.camera.core.impl.CameraThreadConfig;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.composer.gapbuffer.SlotReader;
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList;
import androidx.compose.ui.platform.Clipboard;
import androidx.compose.ui.unit.Density;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavigatorState;
import androidx.navigation.fragment.FragmentNavigator;

import com.amplifyframework.ui.liveness.ui.FaceLivenessDetectorKt;
import com.lanrora.data.model.EventAttendee;
import com.lanrora.data.model.EventCommentItem;
import com.lanrora.data.model.ExploreGroup;
import com.lanrora.data.model.ExploreGroupMessage;
import com.lanrora.data.model.Match;
import com.lanrora.data.model.PhotoInfo;
import com.lanrora.data.model.UserProfile;
import com.lanrora.ui.component.CoachMarksKt;
import com.lanrora.ui.screen.auth.AuthScreensKt;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.ExploreGroupAdminSheetsKt;
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;
import com.lanrora.ui.screen.chat.ExploreGroupMessageBubbleKt;
import com.lanrora.ui.screen.main.DirectMessageDialogsKt;
import com.lanrora.ui.screen.main.EventDetailSheetKt;
import com.lanrora.ui.screen.main.LikesYouScreenKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.ProfileHeroSwipeEditorKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;
import com.lanrora.ui.screen.profile.PhotoGalleryScreenKt;
import com.lanrora.ui.screen.profile.ProfileScreenKt;
import com.lanrora.util.ActivityDismissStore;
import com.lanrora.util.SwipeCardField;
import com.lanrora.util.Tutorial;
import com.lanrora.viewmodel.AccountEntryRequirement;
import com.lanrora.viewmodel.AuthViewModel;
import com.lanrora.viewmodel.CoupleProfileViewModel;
import com.lanrora.viewmodel.DiscoverViewModel;
import com.lanrora.viewmodel.EventsViewModel;
import com.lanrora.viewmodel.ExploreGroupsViewModel;
import com.lanrora.viewmodel.PhotoUploadViewModel;
import com.lanrora.viewmodel.PremiumViewModel;
import com.lanrora.viewmodel.ProfileViewModel;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

// Shared callback: the id selects which target is invoked with the captured values.
public final class DispatchingLambda implements Function0 {
    /**
     * Selects the branch in invoke. Ids 0 to 28 each name one target, and every other value,
     * including the 29 set by the Match constructor, reaches the default branch.
     */
    public final int id;
    /**
     * The four captured values; their types and meaning depend on id, and none is checked until
     * invoke casts it.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Fixes id 21. The third parameter goes into fourth and the fourth into third, so the
     * arguments keep the order case 21 passes them to onMainStateAction: first, second, fourth,
     * third.
     */
    public DispatchingLambda(State first, MutableState second, MutableIntState fourth, MutableState third) {
        id = 21;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        Object second = this.second;
        Object third = this.third;
        Object fourth = this.fourth;
        Object first = this.first;
        // A wrong type in a captured value shows up here, as a ClassCastException from the cast in
        // the chosen branch, not when the callback was built; a null passes any cast.
        switch (id) {
            // Cases 0, 3, 4, 7, 11, 16, 17, 18, 22 and 23 pass the fields in stored order, so the
            // general constructor that takes the id first fits them directly.
            case 0:
                return AuthScreensKt.onAuthSubmit((AuthViewModel) first, (MutableState) second, (MutableState) third,
                        (Function1) fourth);
            // Cases 1, 2, 6, 8, 12, 13, 20, 25, 26 and 27 pass the fields as first, third, fourth,
            // second, so the MutableState held in second is always the target's last argument.
            case 1:
                return AuthScreensKt.onAccountEntryRequirement((AccountEntryRequirement) first, (Function0) third,
                        (Function0) fourth, (MutableState) second);
            case 2:
                return BasicTooltipKt.a((Function0) first, (TooltipState) third, (CoroutineScope) fourth,
                        (MutableState) second);
            case 3:
                return CameraFactoryAdapter.a((Context) first, (CameraThreadConfig) second, (CameraFactoryAdapter) third,
                        (CameraInteropStateCallbackRepository) fourth);
            case 4:
                return CameraFactoryProvider.a((CameraFactoryProvider) first, (Context) second,
                        (CameraThreadConfig) third, (DurationNs) fourth);
            case 5:
                // Cases 5, 9, 10, 19, 24 and 28 pass first, fourth, second, third, the same order
                // as the parameters of the constructor that takes two MutableState values and then
                // the id.
                return ChatScreenKt.onChatAction((Context) first, (State) fourth, (MutableState) second,
                        (MutableState) third);
            case 6:
                return CoachMarksKt.onTutorialAction((Context) first, (Tutorial) third, (Function0) fourth,
                        (MutableState) second);
            case 7:
                return CreatePublicKeyCredentialController.j((CreatePublicKeyCredentialController) first,
                        (Exception) second, (Executor) third, (CredentialManagerCallback) fourth);
            case 8:
                return DirectMessageDialogsKt.copyDirectChatPixPayment((CoroutineScope) first, (Clipboard) third,
                        (DiscoverViewModel.DirectChatPixPaymentUi) fourth, (MutableState) second);
            case 9:
                return EventDetailSheetKt.onAttendeeAction((EventsViewModel) first, (EventAttendee) fourth,
                        (MutableState) second, (MutableState) third);
            case 10:
                return EventDetailSheetKt.onCommentAction((EventsViewModel) first, (EventCommentItem) fourth,
                        (MutableState) second, (MutableState) third);
            case 11:
                return ExploreGroupAdminSheetsKt.onGroupAdminAction((ExploreGroup) first, (MutableState) second,
                        (MutableState) third, (MutableState) fourth);
            case 12:
                return ExploreGroupChatScreenKt.onGroupChatAction((ExploreGroupsViewModel) first, (String) third,
                        (Function0) fourth, (MutableState) second);
            case 13:
                return ExploreGroupChatScreenKt.copyGroupMessage((CoroutineScope) first, (Clipboard) third,
                        (ExploreGroupMessage) fourth, (MutableState) second);
            case 14:
                // Passes fourth ahead of first, in the parameter order of the constructor that
                // fixes id 14.
                return ExploreGroupMessageBubbleKt.onBubbleAction((Function1) fourth, (String) first,
                        (MutableState) second, (MutableIntState) third);
            case 15:
                // Uses first, third, second, fourth, matching the parameter order of the
                // constructor that fixes id 15.
                return FaceLivenessDetectorKt.k((CoroutineScope) first, (Function0) third, (MutableState) second,
                        (State) fourth);
            case 16:
                return FragmentNavigator.j((NavBackStackEntry) first, (NavigatorState) second,
                        (FragmentNavigator) third, (Fragment) fourth);
            case 17:
                return GapComposer.f((GapComposer) first, (ChangeList) second, (SlotReader) third,
                        (MovableContentStateReference) fourth);
            case 18:
                // first and third are passed without a cast, so any type is accepted for them
                // here.
                return InfiniteTransitionKt.a(first, (InfiniteTransition.TransitionAnimationState) second, third,
                        (InfiniteRepeatableSpec) fourth);
            case 19:
                return LikesYouScreenKt.onDismissActivity((ActivityDismissStore) first, (String) fourth,
                        (MutableState) second, (MutableState) third);
            case 20:
                return MainScreenKt.onCoupleProfileAction((UserProfile) first, (CoupleProfileViewModel) third,
                        (String) fourth, (MutableState) second);
            case 21:
                return MainScreenKt.onMainStateAction((State) first, (MutableState) second, (MutableIntState) fourth,
                        (MutableState) third);
            case 22:
                return ModalBottomSheetKt.b((SheetState) first, (CoroutineScope) second, (Animatable) third,
                        (Function0) fourth);
            case 23:
                return NavigationDrawerKt.d((DrawerState) first, (Density) second, (FiniteAnimationSpec) third,
                        (FiniteAnimationSpec) fourth);
            case 24:
                return PhotoGalleryScreenKt.onPhotoAction((PhotoInfo) first, (PhotoUploadViewModel) fourth,
                        (MutableState) second, (MutableState) third);
            case 25:
                return PremiumScreenKt.onPremiumAction((Context) first, (PremiumViewModel) third, (Function0) fourth,
                        (MutableState) second);
            case 26:
                return PremiumScreenKt.copyPixPayment((CoroutineScope) first, (Clipboard) third,
                        (PremiumViewModel.PixPaymentUi) fourth, (MutableState) second);
            case 27:
                return ProfileHeroSwipeEditorKt.onSwipeFieldAction((List) first, (PhotoInfo) third,
                        (SwipeCardField) fourth, (MutableState) second);
            case 28:
                return ProfileScreenKt.onProfileAction((ProfileViewModel) first, (Function0) fourth,
                        (MutableState) second, (MutableState) third);
            // Reached by id 29 from the Match constructor and by any id outside 0 to 28. It passes
            // first, fourth, third, second, which is that constructor's parameter order.
            default:
                return ProfileScreenKt.onMatchAction((Match) first, (Function1) fourth, (UserProfile) third,
                        (MutableState) second);
        }
    }

    /**
     * General form: the id comes first and the four values are stored as given, which fits the
     * branches that pass the fields in stored order.
     */
    public DispatchingLambda(int id, Object first, Object second, Object third, Object fourth) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes id 29, which no case names, so invoke always takes the default branch and calls
     * onMatchAction.
     */
    public DispatchingLambda(Match first, Function1 fourth, UserProfile third, MutableState second) {
        id = 29;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.second = second;
    }

    /**
     * Takes the id last and types only second, as the MutableState that branches such as 1 and 8
     * pass as their final argument. The other values are stored in the order given.
     */
    public DispatchingLambda(Object first, MutableState second, Object third, Object fourth, int id) {
        this.id = id;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
    }

    /**
     * Takes the id last and stores its second argument in fourth, matching the first, fourth,
     * second, third order of branches such as 5 and 9.
     */
    public DispatchingLambda(Object first, Object fourth, MutableState second, MutableState third, int id) {
        this.id = id;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes id 14 and expects the callback before the string, as onBubbleAction does.
     */
    public DispatchingLambda(Function1 fourth, String first, MutableState second, MutableIntState third) {
        id = 14;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes id 15; the parameter order is the one case 15 uses when it calls k.
     */
    public DispatchingLambda(CoroutineScope first, Function0 third, MutableState second, State fourth) {
        id = 15;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }
}
