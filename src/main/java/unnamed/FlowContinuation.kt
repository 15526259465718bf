/*
 * Saves the suspension state of FlowHandler.handle; on resume it stores the result and re-enters
 * handle with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowContinuation(
    val owner: FlowHandler,
    completion: ContinuationImpl
) :
    ContinuationImpl(completion) {
    var savedValue: Any? = null
    var savedIndex: Int = 0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is set on the label while its lower bits keep the saved state.
        this.label = label or Int.MIN_VALUE
        return owner.handle(null, this)
    }
}
