/*
 * Reads the IntRef's current element and passes it with the worker, holder and interceptor to
 * SnapshotWorker.execute.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

suspend fun CoroutineScope.scopedSuspendLambda(
    p0: Interceptor2,
    p1: CoroutineContextHolder,
    p2: SnapshotWorker,
    p3: GlobalStateHolder,
    p4: Ref.IntRef
): Any? {
    val counterIncrement = p4.element
    return SnapshotWorker.execute(p2, p1, p0, counterIncrement)
}
