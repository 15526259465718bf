/*
 * A key lambda that ignores its argument and always returns null.
 */
package com.lanrora.ui.screen.main

object AuthorSheetNullKey : (Any?) -> Any? by { null }
