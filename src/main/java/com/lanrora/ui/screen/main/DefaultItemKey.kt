/*
 * Returns a null key for every item, whatever the item is.
 */
package com.lanrora.ui.screen.main

private object DefaultItemKey : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null
}
