/*
 * A contentType lambda that returns null for every item, so all items share one type.
 */
package com.lanrora.ui.screen.main

/** 状态筛选列表默认的 contentType，始终为 null */
object StatusFilterNullKey : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? = null
}
