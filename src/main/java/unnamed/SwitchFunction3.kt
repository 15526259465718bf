/*
 * Lets one Function3 class stand in for 28 different three-argument lambdas, each with one
 * captured target. Most branches forward to a composable that takes a row, column or animation
 * scope, the composer and an Int of change flags. A few feed measure, text field, route-building
 * or coroutine select and lock helpers. Kind 11 is written out in place and draws a full-width
 * rounded card whose content is a MainActivityContent lambda. The target and arguments are cast
 * only inside the chosen branch, so a mismatch throws ClassCastException at invoke rather than at
 * construction.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.TextFieldSizeKt
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.navigation.NavType
import androidx.navigation.serialization.RouteBuilder
import androidx.navigation.serialization.RouteSerializerKt
import com.lanrora.MainActivity
import com.lanrora.data.model.CoupleLikesYouResponse
import com.lanrora.data.model.DailyLimits
import com.lanrora.data.model.EventCommentItem
import com.lanrora.data.model.EventItem
import com.lanrora.data.model.Match
import com.lanrora.data.model.PhotoComment
import com.lanrora.data.model.PhotoInfo
import com.lanrora.data.model.PhotoItem
import com.lanrora.data.model.UserPrompt
import com.lanrora.ui.component.UiKitKt
import com.lanrora.ui.media.MediaStudioCameraKt
import com.lanrora.ui.screen.auth.EmailVerificationDialogKt
import com.lanrora.ui.screen.chat.ChatScreenKt
import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt
import com.lanrora.ui.screen.comments.PhotoCommentDetailScreenKt
import com.lanrora.ui.screen.main.EventCreateSheetKt
import com.lanrora.ui.screen.main.EventDetailSheetKt
import com.lanrora.ui.screen.main.EventsScreenKt
import com.lanrora.ui.screen.main.MainScreenKt
import com.lanrora.ui.screen.main.MatchesHubScreenKt
import com.lanrora.ui.screen.main.PremiumPaywallKt
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt
import com.lanrora.ui.screen.main.SwipeDetailScreenKt
import com.lanrora.ui.screen.main.WaitingDirectDraftUi
import com.lanrora.ui.screen.profile.CoupleLikesYouSheetKt
import com.lanrora.ui.screen.profile.CoupleProfileScreenKt
import com.lanrora.ui.screen.profile.ProfileScreenKt
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.util.MomentFilter
import com.lanrora.viewmodel.ChatViewModel
import com.lanrora.viewmodel.CoupleProfileViewModel
import com.lanrora.viewmodel.ExploreGroupsViewModel
import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

// Routes a three-argument call, together with the captured target, to the body selected by [kind].
class SwitchFunction3(
    val target: Any,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * For the composable branches, p3 is the caller's change-flags Int and p2 the active Composer.
     * These branches must therefore be invoked from within composition, with that composer passed
     * through.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // A measure-policy call: the scope, the child to measure and the incoming constraints.
        0 -> AppBarKt.b(target as BottomAppBarScrollBehavior, p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
        // The select registration arguments p2 and p3 are passed through untyped, as they are for
        // the mutex in kind 15.
        1 -> BufferedChannel.b(target as BufferedChannel<*>, p1 as SelectInstance<*>, p2, p3)
        // Both this and kind 10 render animated content and take an AnimatedVisibilityScope as p1.
        2 -> ChatScreenKt.chatAnimatedContent(target as ChatViewModel, p1 as AnimatedVisibilityScope, p2 as Composer, p3 as Int)
        // The two Ints and the Boolean are forwarded unchanged to the text field semantics node,
        // the same shape as kind 24.
        3 -> CoreTextFieldSemanticsModifierNode.c(target as CoreTextFieldSemanticsModifierNode, p1 as Int, p2 as Int, p3 as Boolean)
        4 -> CoupleLikesYouSheetKt.coupleLikesYouRow(target as CoupleLikesYouResponse, p1 as RowScope, p2 as Composer, p3 as Int)
        5 -> CoupleProfileScreenKt.coupleProfileColumn(target as CoupleProfileViewModel, p1 as ColumnScope, p2 as Composer, p3 as Int)
        6 -> EmailVerificationDialogKt.emailVerificationRow(target as MutableIntState, p1 as RowScope, p2 as Composer, p3 as Int)
        7 -> EventCreateSheetKt.eventDatePickerColumn(target as DatePickerState, p1 as ColumnScope, p2 as Composer, p3 as Int)
        8 -> EventDetailSheetKt.eventDetailRow(target as EventItem, p1 as RowScope, p2 as Composer, p3 as Int)
        9 -> EventsScreenKt.eventCommentRow(target as EventCommentItem, p1 as RowScope, p2 as Composer, p3 as Int)
        10 -> ExploreGroupChatScreenKt.exploreGroupAnimatedContent(target as ExploreGroupsViewModel, p1 as AnimatedVisibilityScope, p2 as Composer, p3 as Int)
        // Runs its body inline: it opens a trace event, emits a Surface, closes the trace event
        // and returns Unit.
        11 -> {
            // The four casts run before any composition work, so a bad argument fails before
            // anything is emitted.
            val mainActivity = target as MainActivity
            val animatedVisibilityScope = p1 as AnimatedVisibilityScope
            val composer = p2 as Composer
            val flags = p3 as Int

            // Starting and ending the trace are guarded by the same check. When tracing is off,
            // neither call runs and no event is left half open.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1659155346,
                    flags,
                    -1,
                    "com.lanrora.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:250)",
                )
            }
            // All four corners get an 18 dp radius.
            val shape = RoundedCornerShapeKt.RoundedCornerShape(18.dp)
            // The card color is read during composition, which is why the composer is passed in.
            val surfaceColor = LanroRaColors.getCardSurface(composer, 6)
            // Tonal elevation 8 dp and shadow elevation 10 dp are kept apart, so the surface tint
            // and the drop shadow can differ.
            val tonalElevation = 8.dp
            val shadowElevation = 10.dp
            // copy keeps the primary color's RGB and replaces only its alpha with 0.28, giving a 1
            // dp outline at 28 percent opacity.
            val border = BorderStroke(1.dp, LanroRaColors.primary.copy(alpha = 0.28f))
            // The content lambda is remembered in the composition, so a recomposition updates and
            // reuses the same lambda object instead of allocating a new one.
            val content = ComposableLambdaKt.rememberComposableLambda(
                605206253,
                true,
                MainActivityContent(mainActivity, 0),
                composer,
                54,
            )
            // The last argument marks the content color as defaulted.
            SurfaceKt.Surface_T9BRK9s(
                Modifier.fillMaxWidth(),
                shape,
                surfaceColor,
                Color.Unspecified,
                tonalElevation,
                shadowElevation,
                border,
                content,
                composer,
                14376966,
                8,
            )
            // Matches the guarded traceEventStart above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            // Returns Unit so this block yields the same Any? result as the single-call branches.
            Unit
        }
        // Kinds 12 to 14 and 16 to 19 follow the same scope, composer and flags pattern with a
        // data item or view model as the target.
        12 -> MainScreenKt.matchColumn(target as Match, p1 as ColumnScope, p2 as Composer, p3 as Int)
        13 -> MatchesHubScreenKt.waitingDraftRow(target as WaitingDirectDraftUi, p1 as RowScope, p2 as Composer, p3 as Int)
        14 -> MediaStudioCameraKt.momentFilterAnimatedContent(target as MomentFilter, p1 as AnimatedVisibilityScope, p2 as Composer, p3 as Int)
        15 -> MutexImpl.b(target as MutexImpl, p1 as SelectInstance<*>, p2, p3)
        16 -> PhotoCommentDetailScreenKt.photoCommentRow(target as PhotoComment, p1 as RowScope, p2 as Composer, p3 as Int)
        17 -> PremiumPaywallKt.dailyLimitsColumn(target as DailyLimits, p1 as ColumnScope, p2 as Composer, p3 as Int)
        18 -> ProfileScreenKt.userPromptColumn(target as UserPrompt, p1 as ColumnScope, p2 as Composer, p3 as Int)
        19 -> ProfileTabRedesignedKt.photoInfoRow(target as PhotoInfo, p1 as RowScope, p2 as Composer, p3 as Int)
        // The route builder receives an argument index, a name and that argument's NavType.
        20 -> RouteSerializerKt.d(target as RouteBuilder, p1 as Int, p2 as String, p3 as NavType<*>)
        21 -> SelectionManager_androidKt.d(target as SelectionManager, p1 as Modifier, p2 as Composer, p3 as Int)
        // The target receives a Throwable, a Unit and a CoroutineContext in that order, so the
        // caller must supply exactly those three.
        22 -> SemaphoreAndMutexImpl.a(target as SemaphoreAndMutexImpl, p1 as Throwable, p2 as Unit, p3 as CoroutineContext)
        23 -> SwipeDetailScreenKt.photoItemRow(target as PhotoItem, p1 as RowScope, p2 as Composer, p3 as Int)
        // Same Int, Int, Boolean shape as kind 3, but for the decorator node.
        24 -> TextFieldDecoratorModifierNode.h(target as TextFieldDecoratorModifierNode, p1 as Int, p2 as Int, p3 as Boolean)
        25 -> TextFieldSelectionManager_androidKt.c(target as TextFieldSelectionManager, p1 as Modifier, p2 as Composer, p3 as Int)
        // Kind 26 and the else branch take a Modifier as p1. Every kind above 26, and any negative
        // kind, reaches the shaped content branch.
        26 -> TextFieldSizeKt.a(target as TextStyle, p1 as Modifier, p2 as Composer, p3 as Int)
        else -> UiKitKt.shapedContent(target as Shape, p1 as Modifier, p2 as Composer, p3 as Int)
    }
}
