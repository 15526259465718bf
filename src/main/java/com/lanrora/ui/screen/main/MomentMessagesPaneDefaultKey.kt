package com.lanrora.ui.screen.main

// Default content type: null for every item.
private object MomentMessagesPaneDefaultKey : (Any?) -> Void? {
    /**
     * Ignores its argument, so the result never depends on the item.
     */
    override fun invoke(item: Any?): Void? {
        return null
    }
}
