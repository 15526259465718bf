/*
 * Callable check for whether a character is an ASCII digit from '0' to '9'; other Unicode digits
 * give false.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

object IsDigitFunction : FunctionReferenceImpl(1, IndexChecks::class.java, "isDigit", "isDigit(C)Z", 1), Function1<Char, Boolean> {
    override fun invoke(ch: Char): Boolean {
        val range = '0'..'9'
        return ch in range
    }
}
