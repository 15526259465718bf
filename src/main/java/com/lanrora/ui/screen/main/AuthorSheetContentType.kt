/*
 * Adapts a per-item content-type lambda into the index-based form by looking up the item first.
 */
package com.lanrora.ui.screen.main

class AuthorSheetContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? by { contentType(items[it]) }
