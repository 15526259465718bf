/*
 * A function object that ignores its argument and returns null for every item.
 */
package com.lanrora.ui.screen.settings

private object SupportChatNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
