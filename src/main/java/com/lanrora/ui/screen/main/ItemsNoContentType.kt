package com.lanrora.ui.screen.main

// Default content type for list items: none.
object ItemsNoContentType : Function1<Any?, Nothing?> {
    /**
     * Every item gets null, so all items share one content type.
     */
    override fun invoke(it: Any?): Nothing? = null
}
