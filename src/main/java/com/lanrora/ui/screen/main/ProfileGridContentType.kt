package com.lanrora.ui.screen.main

// Maps an item index to the content type of the item at that index.
fun <T> profileGridContentType(contentType: (T) -> Any?, items: List<T>): (Int) -> Any? =
    { index -> contentType(items[index]) }
