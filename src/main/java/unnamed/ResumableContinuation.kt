/*
 * Continuation frame for SuspendAction.perform: invokeSuspend stores the resumed result, sets the
 * label's sign bit and re-enters perform with this frame so it resumes at label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResumableContinuation(
    val function: SuspendAction,
    impl: ContinuationImpl?,
) : ContinuationImpl(impl) {

    // State kept between suspensions of SuspendAction.perform
    var owner: ContentOwner? = null
    var value: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return function.perform(null, this)
    }
}
