/*
 * Adapts a two-argument call to one of many targets chosen by the kind given at construction, so
 * one class stands in for many different two-parameter lambdas. The target is the captured object
 * that each branch casts first, and the two arguments are cast to that branch's parameter types. A
 * mismatched kind and target therefore fails with a ClassCastException. Branches include
 * composable renderers taking a Composer and an Int, header and multi-value map appenders, a
 * first-match parser combinator, gesture and snapshot callbacks, and a view-model update.
 */
package unnamed

import androidx.compose.foundation.gestures.Scrollable2DNode
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.layout.WrapContentElement
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.selection.Selectable
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.material3.SheetState
import androidx.compose.material3.j
import androidx.compose.material3.p
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.p
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.ClipMetadata
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

import com.lanrora.data.model.BlockedUserEntry
import com.lanrora.data.model.PhotoAccessGrantItem
import com.lanrora.data.model.PremiumStatus
import com.lanrora.data.model.SupportConversation
import com.lanrora.data.model.VenuePlace
import com.lanrora.ui.media.renderImageOverlay
import com.lanrora.ui.screen.main.renderVenueItem
import com.lanrora.ui.screen.main.invokePremiumFeaturesList
import com.lanrora.ui.screen.main.setPhotoVisibility
import com.lanrora.ui.screen.payment.PremiumPlanCard
import com.lanrora.ui.screen.profile.renderRevokeMessage
import com.lanrora.ui.screen.settings.composeBlockedUser
import com.lanrora.ui.screen.settings.supportConversationItem
import com.lanrora.util.ImageOverlay
import com.lanrora.viewmodel.PhotoUploadViewModel

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.a

import okhttp3.Headers

public class LambdaAdapter2(
    public val target: Any?,
    public val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            // Each composable branch forwards the Composer and Int arguments to an extension on
            // the target and returns its result.
            0 -> (target as ImageOverlay).renderImageOverlay(p1 as Composer, p2 as Int)
            1 -> j(target as SheetState, p1 as IntSize, p2 as Constraints)
            2 -> (target as VenuePlace).renderVenueItem(p1 as Composer, p2 as Int)
            3 -> p(target as MovableContent<*>, p1 as Composer, p2 as Int)
            // Adds every value under the same name in list order, so an empty list adds nothing.
            // The non-ASCII variant keeps non-ASCII characters in the value instead of rejecting
            // them.
            4 -> {
                val builder = target as Headers.Builder
                val name = p1 as String
                val values = p2 as List<String>

                for (value in values) {
                    builder.addUnsafeNonAscii(name, value)
                }
                Unit
            }
            // Tries each parser in array order at the same position and returns the first result.
            // A ParseFailure moves on to the next parser, while any other exception escapes at
            // once. An empty array, or every parser failing, ends in a ParseFailure that reports
            // the original input and position. A parser that returns null also stops the search
            // and leads to that same failure.
            5 -> {
                val parsers = target as Array<Function2<String, Int, ParseSuccess?>>
                val (input, position) = p1 as String to p2 as Int

                var result: ParseSuccess? = null

                for (parser in parsers) {
                    try {
                        result = parser(input, position)
                        break
                    } catch (e: ParseFailure) {
                    }
                }

                result ?: throw ParseFailure(input, "no alternatives matched", position)
            }

            6 -> (target as PhotoAccessGrantItem).renderRevokeMessage(p1 as Composer, p2 as Int)
            7 -> (target as PremiumStatus).invokePremiumFeaturesList(p1 as Composer, p2 as Int)
            8 -> (target as Triple<*, *, *>).PremiumPlanCard(p1 as Composer, p2 as Int)
            9 -> (target as PhotoUploadViewModel).setPhotoVisibility(p1 as Long, p2 as Boolean)
            10 -> a(target as SafeCollector<*>, p1 as Int, p2 as CoroutineContext.Element)
            11 -> Scrollable2DNode.c(target as Scrollable2DNode, p1 as Float, p2 as Float)
            12 -> ScrollableNode.d(target as ScrollableNode, p1 as Float, p2 as Float)
            13 -> SelectionRegistrarImpl.a(target as LayoutCoordinates, p1 as Selectable?, p2 as Selectable?)
            14 -> (target as BlockedUserEntry).composeBlockedUser(p1 as Composer, p2 as Int)
            15 -> (target as SupportConversation).supportConversationItem(p1 as Composer, p2 as Int)
            16 -> p(target as Ref.FloatRef, p1 as PointerInputChange, p2 as Float)
            17 -> SnapshotStateObserver.b(target as SnapshotStateObserver, p1 as Set<Any>, p2 as Snapshot)
            18 -> TextFieldDecoratorModifierNode.b(target as TextFieldDecoratorModifierNode, p1 as ClipEntry?, p2 as ClipMetadata)
            // Appends all values under the name to the multi-value map and returns Unit like the
            // header branch. Any kind not listed falls through to the alignment branch below.
            19 -> {
                (target as MultiValueMap).appendAll(p1 as String, p2 as List<String>)
                Unit
            }
            else -> WrapContentElement.Companion.b(target as Alignment, p1 as IntSize, p2 as LayoutDirection)
        }
}
