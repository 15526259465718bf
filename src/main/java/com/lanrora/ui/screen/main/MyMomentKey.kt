/*
 * Adapts an item-based key lambda to the index-based form through items[index].
 */
package com.lanrora.ui.screen.main

/** "我的动态"列表项的 key */
class MyMomentKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(items[index])
}
