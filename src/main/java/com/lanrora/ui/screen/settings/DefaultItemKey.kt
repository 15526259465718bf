/*
 * A key function that ignores its argument and always returns null.
 */
package com.lanrora.ui.screen.settings

internal object DefaultItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
