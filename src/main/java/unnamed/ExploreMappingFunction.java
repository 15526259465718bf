/*
 * Single-argument callback that casts its input to the type the selected branch expects and
 * returns the result of one static function. That function comes from one of several screen
 * classes, a view model or a coroutine key. Selectors 0 to 28 each name one branch, and every
 * other value, negatives included, reaches the profile-card key branch. The instance holds only
 * its selector, so calls share no state.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentTransitionScope;

import com.lanrora.data.model.ExploreGroup;
import com.lanrora.data.model.ExploreGroupMemberSummary;
import com.lanrora.data.model.ExploreGroupMessage;
import com.lanrora.data.model.ProfileDiscoveryCard;
import com.lanrora.ui.screen.chat.ExploreGroupAdminSheetsKt;
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;
import com.lanrora.ui.screen.chat.ExploreGroupInputBarKt;
import com.lanrora.ui.screen.chat.ExploreGroupMessageBubbleKt;
import com.lanrora.ui.screen.chat.ExploreGroupMessageContentKt;
import com.lanrora.ui.screen.chat.ExploreGroupProfileScreenKt;
import com.lanrora.ui.screen.main.EventsScreenKt;
import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.viewmodel.ExploreGroupsViewModel;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import org.maplibre.android.geometry.LatLng;

// One class serving many single-argument lambdas; the selector picks the body.
public final class ExploreMappingFunction implements Function1 {
    /**
     * No range check happens here; an unlisted selector is only caught by falling to the default
     * branch of invoke.
     */
    public ExploreMappingFunction(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // The cast runs before the call. A wrong boxed type, such as an Integer for selector 1,
        // which expects a Long, throws ClassCastException, while a null input passes the cast and
        // reaches the callee unchanged.
        switch (this.selector) {
            case 0:
                return EventsScreenKt.EventMapFrameAction((LatLng) value);
            case 1:
                return EventsScreenKt.onShowtimeSelected((Long) value);
            case 2:
                return EventsScreenKt.onEventsTabValue((Long) value);
            case 3:
                return ((ExecutorCoroutineDispatcher.Key) null).a((CoroutineContext.Element) value);
            case 4:
                return ExploreGroupAdminSheetsKt.onSearchQueryChanged((String) value);
            case 5:
                return ExploreGroupAdminSheetsKt.onGroupNameChanged((String) value);
            case 6:
                return ExploreGroupAdminSheetsKt.onGroupDescriptionChanged((String) value);
            case 7:
                return ExploreGroupAdminSheetsKt.onAnnouncementChanged((String) value);
            case 8:
                return ExploreGroupAdminSheetsKt.onMemberIdSelected((Long) value);
            // Selectors 9 to 14 all call the group-chat screen; 9 to 12 take Integer inputs and 13
            // a Long.
            case 9:
                return ExploreGroupChatScreenKt.resolveIconRes((Integer) value);
            case 10:
                return ExploreGroupChatScreenKt.resolveLabelRes((Integer) value);
            case 11:
                return ExploreGroupChatScreenKt.adjustListIndex((Integer) value);
            case 12:
                return ExploreGroupChatScreenKt.adjustListOffset((Integer) value);
            case 13:
                return ExploreGroupChatScreenKt.updateElapsedTime((Long) value);
            case 14:
                return ExploreGroupChatScreenKt.showToast((String) value);
            case 15:
                // Selector 15 is the only branch whose input is an animation scope rather than a
                // plain value or model object.
                return ExploreGroupInputBarKt.scaleFadeContentTransform((AnimatedContentTransitionScope) value);
            case 16:
                return ExploreGroupInputBarKt.emptyIntCallback((Integer) value);
            case 17:
                return ExploreGroupMessageBubbleKt.ignoreString((String) value);
            case 18:
                return ExploreGroupMessageBubbleKt.ignoreStringAlt((String) value);
            case 19:
                return ExploreGroupMessageBubbleKt.ignoreInt((Integer) value);
            case 20:
                return ExploreGroupMessageContentKt.ignoreSpeedChange((Float) value);
            case 21:
                return ExploreGroupProfileScreenKt.ignoreLong((Long) value);
            case 22:
                return ExploreGroupProfileScreenKt.memberKey((ExploreGroupMemberSummary) value);
            case 23:
                return ExploreGroupsViewModel.formatForBatchCopy((ExploreGroupMessage) value);
            case 24:
                return ExploreScreenKt.groupKey((ExploreGroup) value);
            case 25:
                return ExploreScreenKt.onSelectedUserId((Long) value);
            case 26:
                return ExploreScreenKt.setLoadingFlag((Boolean) value);
            case 27:
                return ExploreScreenKt.onToggleNoOp((Boolean) value);
            case 28:
                return ExploreScreenKt.onVisibilityChanged((Boolean) value);
            // Catch-all for 29 and for every value outside 0 to 28, so a new selector needs its
            // own case above this one.
            default:
                return ExploreScreenKt.profileCardKey((ProfileDiscoveryCard) value);
        }
    }

    /**
     * Declared after the methods but assigned once in the constructor and never changed.
     */
    public final int selector;
}
