/*
 * Defines cancellable, suspending delivery from a buffer with a closed flag.
 */
package unnamed

interface Deliverable {
    fun cancel(): Boolean

    suspend fun deliver(source: Buffer2, poolIndex: Long)

    val isClosed: Boolean
}
