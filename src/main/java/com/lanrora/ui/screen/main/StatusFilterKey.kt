/*
 * Adapts an item-based key lambda to the index-based form through items[index] lookup.
 */
package com.lanrora.ui.screen.main

/** 状态筛选列表项的 key */
class StatusFilterKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(items[index])
}
