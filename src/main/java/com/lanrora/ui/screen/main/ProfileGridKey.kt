package com.lanrora.ui.screen.main

// Maps an item index to the key of the item at that index.
fun <T> profileGridKey(key: (T) -> Any, items: List<T>): (Int) -> Any = { index -> key(items[index]) }
