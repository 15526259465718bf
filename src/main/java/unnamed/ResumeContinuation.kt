@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [RetryOwner.execute]: it stores the resumed result, flags the label and
 * calls [RetryOwner.execute] again so that its state machine continues where it left off.
 **/
class ResumeContinuation(val owner: RetryOwner, owner2: ContinuationImpl) : ContinuationImpl(
    owner2
) {
    var result: Result<Any?> = Result.success(null)
    var label = 0

    /**
     * @param result the value this continuation is resumed with.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is set as the flag, leaving the lower bits of label that record the state
        // unchanged.
        this.label = this.label or Integer.MIN_VALUE

        return owner.execute(this)
    }
}
