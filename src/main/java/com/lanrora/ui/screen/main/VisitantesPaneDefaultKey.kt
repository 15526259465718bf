package com.lanrora.ui.screen.main

// Default content type: null for every item.
private object VisitantesPaneDefaultKey : (Any?) -> Void? {
    /**
     * Ignores the item, so every element gets the same value.
     */
    override fun invoke(item: Any?): Void? {
        return null
    }
}
