/*
 * Packs many unrelated three-argument callbacks into one Function3. The selector fixed at
 * construction picks a branch, and each branch casts the two stored objects and the three call
 * arguments to that branch's types, then forwards them to one target function. Most targets are
 * composable item, row or card content that take a scope, a Composer and an int; a few are
 * coroutine handlers, route serialization, span application, search bar geometry or tab-row
 * measurement. Only selector 9 has its body inline: it shows a banner for the foreground message
 * held in a MutableState. Stored objects and arguments must match the chosen branch's types, or
 * the casts throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.TabRowKt$ScrollableTabRowImpl$1$scope$1$1;
import androidx.compose.material3.TabRowKt$TabRowImpl$1$scope$1$1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.navigation.NavHostController;
import androidx.navigation.NavType;
import androidx.navigation.serialization.RouteBuilder;
import androidx.navigation.serialization.RouteSerializerKt;

import com.lanrora.MainActivity;
import com.lanrora.data.model.CoupleLikesYouResponse;
import com.lanrora.data.model.MomentPost;
import com.lanrora.data.model.ProfileDiscoveryCard;
import com.lanrora.data.model.UserProfile;
import com.lanrora.ui.component.SeekingPickerKt;
import com.lanrora.ui.component.SeekingSelection;
import com.lanrora.ui.media.MediaStudioKt;
import com.lanrora.ui.navigation.AppNavigationKt;
import com.lanrora.ui.screen.chat.ExploreGroupAdminSheetsKt;
import com.lanrora.ui.screen.main.EventsScreenKt;
import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.MyMomentsScreenKt;
import com.lanrora.ui.screen.main.ProfileHeroSwipeEditorKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.main.SwipeDetailScreenKt;
import com.lanrora.ui.screen.profile.CoupleLikesYouSheetKt;
import com.lanrora.ui.screen.profile.CoupleProfileScreenKt;
import com.lanrora.ui.screen.profile.ProfileScreenKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.util.ForegroundMessageEvent;
import com.lanrora.viewmodel.AuthViewModel;
import com.lanrora.viewmodel.MatchesViewModel;
import com.lanrora.viewmodel.SettingsViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.sync.MutexImpl;

public final class SwitchFunction32 implements Function3 {
    /**
     * Chooses the branch in invoke. Values 0 to 28 have their own cases, and any other value takes
     * the TabRowImpl measurement branch.
     */
    public final int selector;
    /**
     * First captured value, typed by selector; for example a SettingsViewModel for 0, or a
     * MutableState holding a ForegroundMessageEvent for 9.
     */
    public final Object first;
    /**
     * Second captured value, also typed by selector; for example a NavHostController for 0, or the
     * MainActivity for 9.
     */
    public final Object second;

    public SwitchFunction32(int i, Object obj, Object obj2) {
        this.selector = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.selector) {
            case 0:
                // Here p1 and p2 arrive as Double values and p3 as a String, forwarded after the
                // view model and the nav controller.
                return AppNavigationKt.saveLocationSetting((SettingsViewModel) this.first, (NavHostController) this.second, (Double) p1, (Double) p2, (String) p3);
            case 1:
                // Cases 1 and 13 take a Throwable, an untyped value and a CoroutineContext rather
                // than composable arguments; p2 goes through without a cast.
                return BufferedChannel.a((Function1) this.first, this.second, (Throwable) p1, p2, (CoroutineContext) p3);
            case 2:
                // In the composable cases p3 is unboxed from Integer to int, so a null p3 throws
                // NullPointerException before the target is called.
                return ContextMenuUiKt.e((Function1) this.first, (ContextMenuColors) this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 3:
                return CoupleLikesYouSheetKt.invokeModalSheetContent((CoupleLikesYouResponse) this.first, (Function0) this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 4:
                return CoupleProfileScreenKt.permissionRequestsCard((List) this.first, (Function2) this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 5:
                return EventsScreenKt.eventListItem((String) this.first, (List) this.second, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 6:
                return ExploreGroupAdminSheetsKt.adminSheetContent((Function1) this.first, (MutableState) this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 7:
                return ExploreScreenKt.coupleDirectoryCard((String) this.first, (ProfileDiscoveryCard) this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 8:
                // Here the scope argument is a Modifier rather than a layout scope; case 21 has
                // the same shape.
                return IndicationKt.b((Indication) this.first, (InteractionSource) this.second, (Modifier) p1, (Composer) p2, ((Integer) p3).intValue());
            case 9:
                // Inline body: first is the state holding the pending message, or null, and second
                // is the activity used to build the banner's first callback.
                MutableState mutableState = (MutableState) this.first;
                MainActivity mainActivity = (MainActivity) this.second;
                AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                int i = MainActivity.x;
                // Calling getClass dereferences the scope, so a null scope throws
                // NullPointerException here before any group is opened.
                animatedVisibilityScope.getClass();
                // Trace bookkeeping runs only while a composition trace is recorded, and the start
                // below is paired with the end after the group closes.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(491498843, intValue, -1, "com.lanrora.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:230)");
                }
                // The state's value is read during composition, so a later change to it can cause
                // this content to be composed again.
                ForegroundMessageEvent foregroundMessageEvent = (ForegroundMessageEvent) mutableState.getValue();
                // Each branch opens a replace group with its own key, so the empty layout and the
                // banner layout are kept as separate groups; the single endReplaceGroup below
                // closes whichever one was opened.
                if (foregroundMessageEvent == null) {
                    composer.startReplaceGroup(698583331);
                } else {
                    composer.startReplaceGroup(698583332);
                    // The non-short-circuit OR makes both change checks run every time, even when
                    // the first one already reports a change.
                    boolean changedInstance = composer.changedInstance(mainActivity) | composer.changed(foregroundMessageEvent);
                    Object rememberedValue = composer.rememberedValue();
                    // The first callback is rebuilt when the activity or the event has changed, or
                    // when nothing is remembered yet; otherwise the stored one is reused.
                    if (changedInstance || rememberedValue == Composer.Companion_2.getEmpty()) {
                        rememberedValue = new ScreenActionInvoker(mainActivity, foregroundMessageEvent, mutableState, 6);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    Object rememberedValue2 = composer.rememberedValue();
                    // The second callback depends only on the state object, so it is created only
                    // when its slot is empty and is reused after that.
                    if (rememberedValue2 == Composer.Companion_2.getEmpty()) {
                        rememberedValue2 = new ExploreFunction0Callback(mutableState, 11);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    // The banner gets the event, the event-specific callback and then the
                    // state-only callback, in that order.
                    ForegroundMessageBanner.render(foregroundMessageEvent, function0, (Function0) rememberedValue2, composer, 384);
                }
                // Closes the group opened in either branch, including the empty group when no
                // message is pending.
                composer.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // The composable branch returns Unit, like the forwarded composable targets that
                // the other cases return.
                return Unit.INSTANCE;
            case 10:
                // Cases 10, 11, 16, 17 and 22 to 24 receive a LazyItemScope, so they serve as lazy
                // list item content.
                return MatchesHubScreenKt.matchesListItem((List) this.first, (Function1) this.second, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 11:
                return MatchesHubScreenKt.matchesHubRow((MatchesViewModel) this.first, (State) this.second, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 12:
                // Cases 12 and 15 receive a RowScope and case 20 a FlowRowScope, so their content
                // is laid out inside a row.
                return MediaStudioKt.studioRowContent((String) this.first, (MutableState) this.second, (RowScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 13:
                return MutexImpl.c((MutexImpl) this.first, this.second, (Throwable) p1, p2, (CoroutineContext) p3);
            case 14:
                return MyMomentsScreenKt.myMomentCardContent((MomentPost) this.first, (Function0) this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 15:
                return ProfileHeroSwipeEditorKt.SmallPresetButtonContent((ImageVector) this.first, (String) this.second, (RowScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 16:
                return ProfileScreenKt.profileListItem((Function0) this.first, (UserProfile) this.second, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 17:
                return ProfileTabRedesignedKt.renderProfileTabItem((Function0) this.first, (State) this.second, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 18:
                // Route building: p1 unboxes to an int, so a null p1 throws; p2 is a String and p3
                // a NavType.
                return RouteSerializerKt.a((Map) this.first, (RouteBuilder) this.second, ((Integer) p1).intValue(), (String) p2, (NavType) p3);
            case 19:
                // Geometry callback with no Composer: p1 to p3 are a Path, a Size and a
                // LayoutDirection.
                return SearchBarKt.m((Density) this.first, (Animatable) this.second, (Path) p1, (Size) p2, (LayoutDirection) p3);
            case 20:
                return SeekingPickerKt.renderGenderAndOptionChips((SeekingSelection) this.first, (Function1) this.second, (FlowRowScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 21:
                return SelectionMagnifierKt.a((Function0) this.first, (Function1) this.second, (Modifier) p1, (Composer) p2, ((Integer) p3).intValue());
            case 22:
                return SettingsScreenKt.settingsListItems((ArrayList) this.first, (Context) this.second, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 23:
                return SettingsScreenKt.composeAccountItem((AuthViewModel) this.first, (Function0) this.second, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 24:
                return SettingsScreenKt.composeDocumentPage((String) this.first, (String) this.second, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 25:
                return SettingsScreenKt.devicesList((List) this.first, (Context) this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 26:
                // Unlike the composable cases, p2 and p3 stay boxed Integer values and are passed
                // without unboxing.
                return SpannableExtensions_androidKt.a((Spannable) this.first, (Function4) this.second, (SpanStyle) p1, (Integer) p2, (Integer) p3);
            case 27:
                return SwipeDetailScreenKt.sectionCard((Function2) this.first, (String) this.second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 28:
                // Case 28 and the default are measure callbacks taking a MeasureScope, a
                // Measurable and Constraints. They differ only in which tab-row scope class second
                // must be.
                return TabRowKt$ScrollableTabRowImpl$1$scope$1$1.a((Function4) this.first, (TabRowKt$ScrollableTabRowImpl$1$scope$1$1) this.second, (MeasureScope) p1, (Measurable) p2, (Constraints) p3);
            // Any selector outside 0 to 28 lands here, negative values included.
            default:
                return TabRowKt$TabRowImpl$1$scope$1$1.a((Function4) this.first, (TabRowKt$TabRowImpl$1$scope$1$1) this.second, (MeasureScope) p1, (Measurable) p2, (Constraints) p3);
        }
    }
}
