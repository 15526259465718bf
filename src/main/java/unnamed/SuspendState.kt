@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [AppUtils.useClosing]; keeps its state between suspensions.
 */
internal class SuspendState(
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    var first: Any? = null

    var second: Any? = null

    var owner: WorkState? = null

    var third: Any? = null

    // ===== Overrides =====

    /**
     * Stores the result, marks [label] as resumed and re-enters [AppUtils.useClosing]
     * with this continuation.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit of label marks this as a resumption rather than a fresh call.
        label = label or Int.MIN_VALUE
        // Both arguments are null on resumption. The values needed to continue are held in this
        // object's fields.
        return AppUtils.useClosing(null, null, this)
    }

    // ===== Fields =====
    var result: Any? = null
    var label: Int = 0

}
