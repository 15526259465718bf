/*
 * Runs a two-step suspending lambda: it first calls block.load with block2, then passes that
 * result and itself to body, whose return value becomes the lambda's result. create copies the
 * collaborators into a fresh instance bound to the given scope, and invoke starts it with a Unit
 * result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class SuspendLambdaRunner(
    private val scopeHolder: ProcessScope,
    owner: Continuation<Any?>?,
    private val block: InterceptorHolder,
    private val block2: CoroutineContextHolder,
    private val body: (Any?, Any?) -> Any?
): SuspendLambda(2, owner), Function2<Any?, Any?, Any?> {
    private var scope: Any? = null
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return SuspendLambdaRunner(scopeHolder, completion as Continuation<Any?>, block, block2, body).let {
            it.scope = value
            it
        } as Continuation<Unit>
    }

    override fun invoke(o1: Any?, continuation: Any?): Any? {
        return (create(o1 as CoroutineScope, continuation as Continuation<*>) as SuspendLambdaRunner).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val scope: CoroutineScope = scope as CoroutineScope
        val wtf: Any?
        // label 0: start, 1: resumed after block.load, 2: resumed after body
        when (label) {
            0 -> {
                // A failed start result is rethrown before any work begins.
                result.getOrThrow()
                // label moves to 1 first so that, if load suspends, resuming enters branch 1 with
                // the loaded value.
                label = 1
                wtf = block.load(block2, this)
                if (wtf === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> wtf = result.getOrThrow()
            2 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Moving to label 2 before calling body means a suspension inside body resumes into branch
        // 2, which returns body's result.
        label = 2
        return body(wtf, this)
    }
}
