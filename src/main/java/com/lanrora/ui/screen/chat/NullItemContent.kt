package com.lanrora.ui.screen.chat

private class NullItemContent(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Item is read but no content type is used
        items[index]
        // Always returns null, so every item shares one content type.
        return null
    }
}
