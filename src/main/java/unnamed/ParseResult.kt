/*
 * Pairs a position with a nullable result; equality compares both fields.
 */
package unnamed

data class ParseResult<T>(val pos: Int, val result: T?)
