/*
 * Adapts an item-based contentType lambda to the index-based form by calling it with items[index].
 */
package com.lanrora.ui.screen.main

/** 举报理由列表项的 contentType */
class ReportReasonContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
