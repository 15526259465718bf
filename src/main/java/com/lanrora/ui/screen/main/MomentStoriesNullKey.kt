/*
 * Key function that returns null for every item given to it.
 */
package com.lanrora.ui.screen.main

object MomentStoriesNullKey : (Any) -> Any? {
    override fun invoke(item: Any): Any? = null
}
