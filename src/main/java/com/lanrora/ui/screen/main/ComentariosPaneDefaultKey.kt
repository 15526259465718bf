/*
 * A key function that ignores its argument and always returns null, whatever it is given.
 */
package com.lanrora.ui.screen.main

object ComentariosPaneDefaultKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
