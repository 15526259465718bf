/*
 * Maps an item index to its key by looking up items[index].
 */
package com.lanrora.ui.screen.main

class AuthorSheetItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? by { key(items[it]) }
