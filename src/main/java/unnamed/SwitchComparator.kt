/*
 * Lets one Comparator class stand in for six comparisons, each closing over a different target.
 * Because kind is fixed at construction, a sort using one instance keeps the same ordering
 * throughout.
 */
package unnamed

import android.graphics.Rect
import android.util.Size
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.internal.compat.workaround.SurfaceSorter
import androidx.camera.video.VideoCapture
import androidx.camera.video.internal.config.AudioConfigUtil
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.ui.semantics.SemanticsSortKt
import androidx.credentials.webauthn.Cbor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import java.util.Comparator

// Routes a comparison, together with the captured target, to the body selected by [kind].
class SwitchComparator(
    val target: Any,
    val kind: Int,
) : Comparator<Any?> {
    /**
     * Kinds 1 and 4 and the else branch cast p1 and p2, while kinds 0, 2 and 3 pass them untyped.
     * Any kind below 0 or above 4 compares Sizes against the Rect target. A target of the wrong
     * type fails on the first compare, not at construction.
     */
    override fun compare(p1: Any?, p2: Any?): Int = when (kind) {
        0 -> AudioConfigUtil.a(target as ChatBackgroundUpdateScope, p1, p2)
        1 -> Cbor.a(target as Ref.ObjectRef<*>, p1 as ByteArray, p2 as ByteArray)
        2 -> SelectionRegistrarImpl.b(target as ContainerCoordinates, p1, p2)
        3 -> SemanticsSortKt.a(target as Function2<Any?, Any?, Int>, p1, p2)
        4 -> SurfaceSorter.a(target as SurfaceSorter, p1 as SessionConfig.OutputConfig, p2 as SessionConfig.OutputConfig)
        else -> VideoCapture.c(target as Rect, p1 as Size, p2 as Size)
    }
}
