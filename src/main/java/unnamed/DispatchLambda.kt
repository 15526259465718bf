/*
 * Each function captures its arguments in a suspend lambda on CoroutineScope, so the call runs
 * only when that lambda is launched. The three lambdas differ only in their target: the holder's
 * interceptor, an interceptor, or the invocation's executor.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun holderDispatch(
  holder: InterceptorHolder,
  context: CoroutineContextHolder
): suspend CoroutineScope.() -> Any? = {
  holder.interceptor.handle(context)
}

internal fun interceptorDispatch(
  interceptor: Interceptor2,
  context: CoroutineContextHolder
): suspend CoroutineScope.() -> Any? = {
  interceptor.handle(context)
}

internal fun executeDispatch(
  invocation: InvocationContext,
  extras: Extras,
  request: RequestContext
): suspend CoroutineScope.() -> Any? = {
  invocation.executor.execute(extras, request)
}
