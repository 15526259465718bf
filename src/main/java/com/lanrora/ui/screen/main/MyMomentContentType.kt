/*
 * Adapts an item-based contentType lambda to the index-based form by calling it with items[index].
 */
package com.lanrora.ui.screen.main

/** "我的动态"列表项的 contentType */
class MyMomentContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
