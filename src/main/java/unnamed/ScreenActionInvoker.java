/*
 * Packs a deferred, argument-less action as a Kotlin Function0. A constructor stores a selector
 * and three objects, and invoke later casts those objects to the types the chosen function needs
 * and calls it. One class serves thirty branches across chat, main feed, matches, moments,
 * onboarding, photo, profile, settings and Compose library calls, so the slots carry no fixed type
 * and each selector fixes what must be stored where. Nothing checks that pairing at construction,
 * so a wrongly typed object in a slot surfaces only when invoke runs, as a ClassCastException.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.foundation.lazy.LazyListItemProviderKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.LazyLayoutPagerKt;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarValue;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.composer.gapbuffer.GapAnchor;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.lanrora.MainActivity;
import com.lanrora.data.model.DirectMessage;
import com.lanrora.data.model.Match;
import com.lanrora.data.model.MomentPost;
import com.lanrora.data.model.PhotoAccessGrantItem;
import com.lanrora.data.model.PhotoComment;
import com.lanrora.data.model.PhotoInfo;
import com.lanrora.data.model.UserProfile;
import com.lanrora.ui.screen.chat.ExploreGroupMessageBubbleKt;
import com.lanrora.ui.screen.chat.ExploreGroupProfileScreenKt;
import com.lanrora.ui.screen.comments.PhotoCommentDetailScreenKt;
import com.lanrora.ui.screen.comments.PhotoCommentDetailViewModel;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.MainTopBarKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.ui.screen.main.ProfileHeroSwipeEditorKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.onboarding.OnboardingScreensKt;
import com.lanrora.ui.screen.profile.PhotoGalleryScreenKt;
import com.lanrora.ui.screen.profile.ProfileScreenKt;
import com.lanrora.ui.screen.settings.LocationPermissionScreenKt;
import com.lanrora.util.ForegroundMessageEvent;
import com.lanrora.util.LocationManager;
import com.lanrora.viewmodel.DiscoverViewModel;
import com.lanrora.viewmodel.EditProfileViewModel;
import com.lanrora.viewmodel.ExploreGroupsViewModel;
import com.lanrora.viewmodel.MatchesViewModel;
import com.lanrora.viewmodel.MomentPublishOptions;
import com.lanrora.viewmodel.MomentsViewModel;
import com.lanrora.viewmodel.PhotoUploadViewModel;
import com.lanrora.viewmodel.ProfileViewModel;
import com.lanrora.viewmodel.SettingsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenActionInvoker implements Function0 {
    // Chooses which captured call invoke() performs
    public final int selector;
    /**
     * Three untyped slots whose meaning depends on selector; for example, with selector 13, first
     * is a SheetState, second a CoroutineScope and third the action.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixed to selector 10: the tooltip text goes in second and the scope in first, matching the
     * casts of case 10.
     */
    public ScreenActionInvoker(String tooltipText, CoroutineScope scope, TooltipState tooltipState) {
        this.selector = 10;
        this.second = tooltipText;
        this.first = scope;
        this.third = tooltipState;
    }

    @Override
    public final Object invoke() {
        // An unmatched selector, including any value below 0 or above 28, falls to the default
        // branch, so it runs the search-bar call instead of failing.
        switch (this.selector) {
            case 0:
                return ExploreGroupMessageBubbleKt.invokeWithStringAndList((kotlin.jvm.functions.Function2)this.first, (String)this.second, (java.util.List)this.third);
            case 1:
                return ExploreGroupProfileScreenKt.requestJoin((com.lanrora.viewmodel.ExploreGroupsViewModel)this.first, (androidx.compose.runtime.State)this.second, (kotlin.jvm.functions.Function1)this.third);
            case 2:
                // Slots are forwarded as stored, in first, second, third order; cases 3, 4 and 18
                // do the same.
                return ExposedDropdownMenuKt.g((kotlin.jvm.functions.Function0)this.first, (String)this.second, (androidx.compose.ui.platform.SoftwareKeyboardController)this.third);
            case 3:
                return LazyLayoutPagerKt.e((androidx.compose.runtime.State)this.first, (androidx.compose.runtime.State)this.second, (kotlin.jvm.functions.Function0)this.third);
            case 4:
                return LazyListItemProviderKt.b((androidx.compose.runtime.State)this.first, (androidx.compose.foundation.lazy.LazyListState)this.second, (androidx.compose.foundation.lazy.LazyItemScopeImpl)this.third);
            case 5:
                return LocationPermissionScreenKt.sendLocationToBackend((com.lanrora.viewmodel.SettingsViewModel)this.first, (com.lanrora.util.LocationManager)this.second, (androidx.compose.runtime.MutableState)this.third);
            case 6:
                {
                    // Selector 6 runs inline instead of delegating: it expects the activity in
                    // first, the event in second and a mutable state in third.
                    MainActivity activity = (MainActivity)this.first;
                    ForegroundMessageEvent event = (ForegroundMessageEvent)this.second;
                    MutableState state = (MutableState)this.third;
                    int n = MainActivity.stability;
                    // The passed state is cleared before the event's route is written into the
                    // activity's route state.
                    state.setValue(null);
                    String route = event.getRoute();
                    activity.routeState.setValue(route);
                    // Returns Unit because a Function0 result is still required even though this
                    // action only writes state.
                    return Unit.INSTANCE;
                }
            case 7:
                // Reads the slots out of order (list from third, context from first, state from
                // second), which is the layout the four-argument list constructor writes.
                return MainScreenKt.onListContextAction((List)this.third, (Context)this.first, (MutableState)this.second);
            case 8:
                return MainScreenKt.onDiscoverStateAction((DiscoverViewModel)this.first, (MutableState)this.second, (MutableState)this.third);
            case 9:
                return MainScreenKt.onDiscoverProfileAction((DiscoverViewModel)this.first, (UserProfile)this.second, (MutableState)this.third);
            case 10:
                return MainTopBarKt.showChipTooltip((String)this.second, (CoroutineScope)this.first, (TooltipState)this.third);
            case 11:
                return MatchesHubScreenKt.handleDirectMessageClick((Function1)this.first, (DirectMessage)this.second, (MutableState)this.third);
            case 12:
                return MatchesHubScreenKt.sendDirectMessage((MatchesViewModel)this.first, (DirectMessage)this.second, (MutableState)this.third);
            case 13:
                {
                    SheetState sheetState = (SheetState)this.first;
                    CoroutineScope scope = (CoroutineScope)this.second;
                    Function0 action = (Function0)this.third;
                    // The library call takes the action before the scope, so second and third are
                    // passed swapped here.
                    return ModalBottomSheetKt.i(sheetState, action, scope);
                }
            case 14:
                return MomentFeedContentKt.feedContentRefresh((Function0)this.first, (MomentsViewModel)this.second, (State)this.third);
            case 15:
                // Options are read from third and text from second, the layout the selector-15
                // constructor writes.
                return MomentFeedContentKt.publishStepTag((Function1)this.first, (MomentPublishOptions)this.third, (String)this.second);
            case 16:
                return MomentFeedContentKt.onMomentCardAction((Function1)this.first, (MomentPost)this.second, (MutableState)this.third);
            case 17:
                return OnboardingScreensKt.photoSetupUploadAction((MutableState)this.first, (PhotoUploadViewModel)this.second, (MutableState)this.third);
            case 18:
                return OperationKt.a((GapAnchor)this.first, (SlotWriter)this.second, (OperationErrorContext)this.third);
            case 19:
                return PhotoCommentDetailScreenKt.onReplyClick((PhotoComment)this.first, (Function1)this.second, (Function0)this.third);
            case 20:
                return PhotoCommentDetailScreenKt.confirmDelete((PhotoCommentDetailViewModel)this.first, (Function0)this.second, (MutableState)this.third);
            case 21:
                return PhotoGalleryScreenKt.applyMainPhoto((PhotoUploadViewModel)this.first, (PhotoInfo)this.second, (MutableState)this.third);
            case 22:
                return PhotoGalleryScreenKt.confirmGrantRevoke((Function1)this.first, (PhotoAccessGrantItem)this.second, (MutableState)this.third);
            case 23:
                return PhotoGalleryScreenKt.selectPhotoForGrants((PhotoInfo)this.first, (MutableState)this.second, (MutableState)this.third);
            case 24:
                // Also matches the list constructor: the list is in third, the photo in first and
                // the state in second.
                return ProfileHeroSwipeEditorKt.clearPhotoSelection((List)this.third, (PhotoInfo)this.first, (MutableState)this.second);
            case 25:
                return ProfileScreenKt.profileScreenEdit((ProfileViewModel)this.first, (UserProfile)this.second, (Function0)this.third);
            case 26:
                return ProfileScreenKt.onMatchProfileAction((Match)this.first, (ProfileViewModel)this.second, (UserProfile)this.third);
            case 27:
                return ProfileScreenKt.onProfileStateAction((ProfileViewModel)this.first, (MutableState)this.second, (MutableState)this.third);
            case 28:
                return ProfileTabRedesignedKt.onSettingsEditAction((SettingsViewModel)this.first, (EditProfileViewModel)this.second, (MutableState)this.third);
            default:
                // Default branch: the search-bar value is in first and two animation specs in
                // second and third.
                return SearchBarKt.v((SearchBarValue)this.first, (AnimationSpec)this.second, (AnimationSpec)this.third);
        }
    }

    /**
     * Stores the list in third, the target in first and the state in second, matching the reads of
     * selectors 7 and 24.
     */
    public ScreenActionInvoker(List list, Object target, MutableState state, int selector) {
        this.selector = selector;
        this.third = list;
        this.first = target;
        this.second = state;
    }

    /**
     * Fixed to selector 15; it stores callback, options and text in first, third and second, as
     * case 15 reads them.
     */
    public ScreenActionInvoker(Function1 callback, MomentPublishOptions options, String text) {
        this.selector = 15;
        this.first = callback;
        this.third = options;
        this.second = text;
    }

    /**
     * General form: slots are stored in argument order, so the objects must be passed in the order
     * the chosen selector casts them.
     */
    public ScreenActionInvoker(Object first, Object second, Object third, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
