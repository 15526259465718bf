/*
 * Folds several one-argument lambdas that share a captured Ref.ObjectRef into a single Function1
 * class. kind, fixed at construction, picks the target on every invoke.
 */
package unnamed

import androidx.compose.foundation.layout.FlowLayoutKt
import androidx.compose.ui.layout.Placeable
import androidx.navigation.NavGraphNavigator
import androidx.room.AmbiguousColumnResolver
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.TreeJsonEncoderKt

// Routes a one-argument call, together with the captured ref, to the body selected by [kind].
class RefArgFunction(
    val ref: Ref.ObjectRef<*>,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Kinds 0 to 3 select fixed targets, and every other value, including negatives, falls to the
     * JSON element branch. A p1 of the wrong type throws ClassCastException at its cast.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> AmbiguousColumnResolver.c(ref, p1 as List<*>)
        1 -> FlowLayoutKt.d(ref, p1 as Placeable)
        2 -> FlowLayoutKt.f(ref, p1 as Placeable)
        3 -> NavGraphNavigator.c(ref, p1 as String)
        else -> TreeJsonEncoderKt.a(ref, p1 as JsonElement)
    }
}
