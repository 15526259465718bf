/*
 * A function object that returns null for any item, ignoring its argument.
 */
package com.lanrora.ui.screen.main

private object DefaultItemContentType : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null
}
