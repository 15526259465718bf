package com.lanrora.ui.screen.profile

/** Ключ элемента по умолчанию: всегда null. */
object DefaultItemKey : (Any) -> Any? {
    /**
     * Ignores its argument, so every item gets the same null key.
     */
    override fun invoke(it: Any): Any? = null
}
