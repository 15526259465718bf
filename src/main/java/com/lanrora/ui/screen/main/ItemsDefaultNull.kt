/*
 * Function that ignores its argument and always returns null.
 */
package com.lanrora.ui.screen.main

internal object ItemsDefaultNull : Function1<Any?, Void?> {
    override fun invoke(item: Any?) = null
}
