/*
 * Wraps HttpEngineDefaults.DefaultHttpEngine as a one-argument function object. The owner, name
 * and signature are kept for function reference equality and reflection. The shared INSTANCE
 * avoids building a new reference at each use.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to DefaultHttpEngine, exposed as a shared instance.
class DefaultHttpEngineReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // The argument is cast to Function1<Any?, Unit> first, so any other type throws
        // ClassCastException before an engine is created.
        return HttpEngineDefaults.DefaultHttpEngine(p1 as Function1<Any?, Unit>)
    }

    companion object {
        @JvmField
        val INSTANCE = DefaultHttpEngineReference(
            1,
            HttpEngineDefaults::class.java,
            "DefaultHttpEngine",
            "DefaultHttpEngine(Lkotlin/jvm/functions/Function1;)Laws/smithy/kotlin/runtime/http/engine/CloseableHttpClientEngine;",
            1,
        )
    }
}
