/*
 * Continuation frame for SuspendStateOperation.execute that holds saved state slots and a resume
 * label between suspensions.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendStateContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var stateC: Any? = null
    var stateE: Any? = null
    var stateN: Any? = null
    var stateR: Any? = null
    var stateS: Any? = null
    var label = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        this.result = value
        // Sets the sign bit while keeping the low bits, so label 2 becomes Integer.MIN_VALUE or 2,
        // then re-enters execute with this frame.
        this.label = this.label or Integer.MIN_VALUE
        return SuspendStateOperation.execute(null, null, this)
    }
}
