/*
 * Implements a two-argument function whose behavior is fixed at construction by an integer
 * selector and two captured values. Each call casts the captured values and both call arguments to
 * the types its branch expects, then forwards them to one target. Most targets take a Composer and
 * an Int change mask, so instances serve as composable content lambdas. Others are measure steps,
 * drag steps, state updates or a coroutine-context fold step. The instance holds no mutable state
 * of its own, and it does no ordering between calls; only branch 22 contains inline logic, which
 * renders the app navigation.
 */
package unnamed

import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.AnchoredDraggableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridDslKt
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposerKt
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.navigation.NavHostController
import com.lanrora.MainActivity
import com.lanrora.data.model.CouplePhoto
import com.lanrora.data.model.CoupleProfileInfo
import com.lanrora.data.model.DirectMessage
import com.lanrora.data.model.EventItem
import com.lanrora.data.model.Match
import com.lanrora.data.model.MomentPost
import com.lanrora.data.model.UserProfile
import com.lanrora.ui.navigation.AppNavigation
import com.lanrora.ui.screen.auth.AuthScreensKt
import com.lanrora.ui.screen.auth.LegalDocumentKt
import com.lanrora.ui.screen.auth.LegalDocumentType
import com.lanrora.ui.screen.chat.ChatScreenKt
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt
import com.lanrora.ui.screen.main.EventDetailSheetKt
import com.lanrora.ui.screen.main.ExploreScreenKt
import com.lanrora.ui.screen.main.LikesYouScreenKt
import com.lanrora.ui.screen.main.MainScreenKt
import com.lanrora.ui.screen.main.MatchesHubScreenKt
import com.lanrora.ui.screen.main.MomentFeedContentKt
import com.lanrora.ui.screen.profile.CoupleMediaAlbumScreenKt
import com.lanrora.ui.screen.profile.CoupleProfileScreenKt
import com.lanrora.viewmodel.AuthViewModel
import com.lanrora.viewmodel.ChatViewModel
import com.lanrora.viewmodel.DiscoverViewModel
import com.lanrora.viewmodel.MomentsViewModel
import com.lanrora.viewmodel.SwipeDirection
import java.util.ArrayList
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

// Two-argument function that forwards to one of several targets chosen by [selector].
class SwitchingFunction2(
  val selector: Int,
  val first: Any?,
  val second: Any?
) : Function2<Any?, Any?, Any?> {
  /**
   * The result is whatever the chosen target returns. A captured value or argument whose runtime
   * type does not match the selector's branch throws ClassCastException before the target runs.
   */
  override fun invoke(arg1: Any?, arg2: Any?): Any? {
    // Selectors 0 through 28 are matched explicitly; any other value, including negatives, falls
    // to the final branch and is treated as a moment like-state change.
    when (selector) {
      // This branch is not composable: the captured values are a drag scope and a mutable float
      // reference, and the two Float arguments are passed as received.
      0 -> return AnchoredDraggableKt.f(first as AnchoredDragScope, second as Ref.FloatRef, arg1 as Float, arg2 as Float)
      1 -> return AuthScreensKt.authStateContent(first as AuthViewModel, second as State<*>, arg1 as Composer, arg2 as Int)
      2 -> return AuthScreensKt.pendingDeletionPromptContent(first as AuthViewModel.PendingDeletionPrompt, second as State<*>, arg1 as Composer, arg2 as Int)
      3 -> return BasicTooltipKt.g(first as String, second as Function2<*, *, *>, arg1 as Composer, arg2 as Int)
      // This is a measure step: the captured policy and content are applied with the subcompose
      // scope and constraints supplied at measure time.
      4 -> return BoxWithConstraintsKt.c(first as MeasurePolicy, second as Function3<*, *, *, *>, arg1 as SubcomposeMeasureScope, arg2 as Constraints)
      5 -> return ChatScreenKt.chatStateContent(first as ChatViewModel, second as State<*>, arg1 as Composer, arg2 as Int)
      6 -> return ChatScreenKt.chatMutableStateContent(first as ChatViewModel, second as MutableState<*>, arg1 as Composer, arg2 as Int)
      // This branch is a fold step over coroutine context elements; the captured array and IntRef
      // let the target write each element into a shared slot.
      7 -> return CombinedContext.a(first as Array<CoroutineContext>, second as Ref.IntRef, arg1 as Unit, arg2 as CoroutineContext.Element)
      8 -> return ComposeViewAdapter.g(first as ComposeViewAdapter, second as Function2<*, *, *>, arg1 as Composer, arg2 as Int)
      9 -> return CoupleMediaAlbumScreenKt.photoPreviewContent(first as CouplePhoto, second as MutableState<*>, arg1 as Composer, arg2 as Int)
      10 -> return CoupleProfileScreenKt.coupleProfileContent(first as CoupleProfileInfo, second as MutableState<*>, arg1 as Composer, arg2 as Int)
      11 -> return DefaultTextContextMenuDropdownProvider_androidKt.f(first as TextContextMenuDataProvider, second as TextContextMenuSession, arg1 as Composer, arg2 as Int)
      12 -> return EventDetailSheetKt.EventActionRow(first as Function0<Unit>, second as EventItem, arg1 as Composer, arg2 as Int)
      13 -> return ExploreGroupChatScreenKt.MediaGrid(first as ArrayList<*>, second as List<*>, arg1 as Composer, arg2 as Int)
      14 -> return ExploreScreenKt.coupleTextField(first as Function1<*, Unit>, second as String, arg1 as Composer, arg2 as Int)
      // Both Double arguments go to the two captured MutableDoubleState holders, so this branch
      // changes state rather than emitting UI.
      15 -> return ExploreScreenKt.updateRangeSlider(first as MutableDoubleState, second as MutableDoubleState, arg1 as Double, arg2 as Double)
      // Unlike every other branch, the second argument is forwarded without a cast.
      16 -> return GapComposerKt.b(first as RememberManager, second as SlotWriter, arg1 as Int, arg2)
      // Branches 17 and 18 pair the captured grid cells with a horizontal or vertical arrangement
      // respectively, and receive density and constraints at call time.
      17 -> return LazyGridDslKt.f(first as GridCells, second as Arrangement.Horizontal, arg1 as Density, arg2 as Constraints)
      18 -> return LazyGridDslKt.e(first as GridCells, second as Arrangement.Vertical, arg1 as Density, arg2 as Constraints)
      19 -> return LazyLayoutKt.f(first as LazyLayoutItemContentFactory, second as LazyLayoutMeasurePolicy, arg1 as SubcomposeMeasureScope, arg2 as Constraints)
      20 -> return LegalDocumentKt.legalTopBar(first as LegalDocumentType, second as Function0<Unit>, arg1 as Composer, arg2 as Int)
      21 -> return LikesYouScreenKt.matchCard(first as UserProfile, second as Match, arg1 as Composer, arg2 as Int)
      22 -> {
        val controller = first as NavHostController
        val activity = second as MainActivity
        val composer = arg1 as Composer
        val changed = arg2 as Int
        // The first argument is false only when the low two bits of changed equal 2. For example,
        // changed = 6 gives 6 and 3 = 2, so the composer may skip. Changed = 1 gives 1 and 3 = 1,
        // so the body must run.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          // The start and end trace events are both guarded by the same check, so they are emitted
          // as a pair or not at all.
          if (isTraceInProgress()) {
            traceEventStart(
              677276446,
              changed,
              -1,
              "com.lanrora.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:214)"
            )
          }
          // The route is cast as nullable, so a null value reaches AppNavigation unchanged; a
          // non-String value throws here.
          val value = activity.navigationRoute.value as String?
          val changedInstance = composer.changedInstance(activity)
          // Reuse the remembered callback unless the activity instance changed
          var callback = composer.rememberedValue()
          // Composer.Empty marks a slot with nothing remembered yet, as on first composition.
          // changedInstance is true when the activity reference differs from the one recorded last
          // time. Either case builds a fresh callback so it never holds a stale activity.
          if (changedInstance || callback === Composer.Empty) {
            // The new callback captures the current activity with selector 0 and is stored in the
            // slot that the next composition reads back.
            callback = SwitchingFunction0(activity, 0)
            composer.updateRememberedValue(callback)
          }
          // Both trailing Int arguments are passed as 0.
          AppNavigation(controller, value, callback as Function0<Unit>, composer, 0, 0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          // Skipping keeps the previously composed output for this group, so AppNavigation is not
          // called on this pass.
          composer.skipToGroupEnd()
        }
        // Unit is returned on both the executed and the skipped path.
        return Unit
      }
      23 -> return MainScreenKt.textStateContent(first as String, second as MutableState<*>, arg1 as Composer, arg2 as Int)
      24 -> return MainScreenKt.discoverStateContent(first as DiscoverViewModel, second as State<*>, arg1 as Composer, arg2 as Int)
      // This branch handles a swipe event rather than composing: the swiped profile and its
      // direction reach the target together with the captured view model and snapshot map.
      25 -> return MainScreenKt.onProfileSwiped(first as DiscoverViewModel, second as SnapshotStateMap<*, *>, arg1 as UserProfile, arg2 as SwipeDirection)
      26 -> return MatchesHubScreenKt.waitingDirectMessageDialog(first as String, second as DirectMessage, arg1 as Composer, arg2 as Int)
      27 -> return MatchesHubScreenKt.waitingDirectMessageItems(first as List<*>, second as DirectMessage, arg1 as Composer, arg2 as Int)
      28 -> return MomentFeedContentKt.showSwipeTutorial(first as State<*>, second as Function0<Unit>, arg1 as Composer, arg2 as Int)
      else -> return MomentFeedContentKt.onMomentLikeStateChanged(first as MomentsViewModel, second as MomentPost, arg1 as Long, arg2 as Boolean)
    }
  }
}
