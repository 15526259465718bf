/*
 * Function that ignores its argument and always returns null.
 */
package com.lanrora.ui.screen.main

internal object AltItemsDefaultNull : Function1<Any?, Void?> {
    override fun invoke(item: Any?): Void? = null
}
