/*
 * A contentType lambda that returns null for every item, so all items share one type.
 */
package com.lanrora.ui.screen.main

/** "我的动态"列表默认的 contentType，始终为 null */
object MyMomentNullKey : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? = null
}
