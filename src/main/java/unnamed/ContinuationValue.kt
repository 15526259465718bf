/*
 * Pagination state that wraps one string and prints it as Continuation(value=...).
 */
package unnamed

public data class ContinuationValue(
    public val value: String,
) : PaginationState {
    override fun toString(): String = "Continuation(value=$value)"
}
