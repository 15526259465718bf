package com.lanrora.ui.screen.main

// Maps a list index to the key of the item at that index.
class ItemsKeyAdapter<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : Function1<Int, Any> {
    /**
     * An index outside items throws IndexOutOfBoundsException before key runs.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
