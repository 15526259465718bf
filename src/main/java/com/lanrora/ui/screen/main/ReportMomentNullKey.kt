/*
 * Key function that returns null for any item passed to it.
 */
package com.lanrora.ui.screen.main

object ReportMomentNullKey : (Any) -> Any? {
    override fun invoke(item: Any): Any? = null
}
