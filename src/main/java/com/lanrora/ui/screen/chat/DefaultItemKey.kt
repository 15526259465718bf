/*
 * Function object that maps every item to null, whatever it is.
 */
package com.lanrora.ui.screen.chat

object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
