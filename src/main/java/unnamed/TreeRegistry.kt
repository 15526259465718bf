package unnamed

/**
 * Holds the planted [Logger2] trees.
 */
abstract class TreeRegistry {
    companion object {
        val rootTree = Logger2(1)

        val trees = ArrayList<Logger2>()

        @Volatile
        var treeArray = emptyArray<Logger2>()

        /** Adds the given trees to [trees]. */
        @Suppress("SENSELESS_COMPARISON")
        fun plant(vararg newTrees: Logger2) {
            for (tree in newTrees) {
                // Java callers may still pass null elements
                if (tree == null) {
                    Errors.fail("trees contained null")
                    return
                }
                if (tree === rootTree) {
                    Errors.fail("Cannot plant Timber into itself.")
                    return
                }
            }

            synchronized(trees) {
                trees += newTrees
                // The volatile array snapshot lets readers iterate without holding the lock on
                // trees.
                treeArray = trees.toTypedArray()
            }
        }
    }
}
