/*
 * Continuation frame for SenderPublisher.process that holds the publisher, saved state such as
 * item lists, an iterator and inner and outer indices, and the resume label between suspensions.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingContinuation(
    val senderPublisher1: SenderPublisher,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var stateR: Any? = null
    var stateS: Any? = null
    var stateT: Any? = null
    var stateC: Any? = null
    var stateU: Any? = null
    var stateE: Any? = null
    var outerList: ItemList? = null
    var firstList: ItemList? = null
    var secondList: ItemList? = null
    var iterator: Iterator<*>? = null
    var pendingItem: Any? = null
    var pendingValue: Any? = null
    var innerIndex = 0
    var outerIndex = 0
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj
        // Keeps the low bits and sets the sign bit, so label 1 becomes -2147483647; process then
        // runs again with null first and this frame.
        this.label = this.label or Integer.MIN_VALUE
        return this.senderPublisher1.process(null, this)
    }
}
