package com.lanrora.ui.screen.main

// Default content type for lazy list items: always null.
object MatchesHubNullKey9 : (Any) -> Nothing? {
    /**
     * The item is ignored, so every item shares one content type.
     */
    override fun invoke(item: Any): Nothing? = null
}
