package com.lanrora.ui.component

import android.view.Window
import android.view.WindowManager
import java.util.IdentityHashMap

/**
 * Registro de quantas telas protegidas estão usando cada janela (Activity host ou `Dialog`),
 * para que um `release` não remova a proteção ainda exigida por outra tela na mesma janela.
 */
internal object ScreenshotProtectionRegistry {
    /**
     * Windows are keyed by identity, not by equals().
     */
    private val refCounts = IdentityHashMap<Window, Int>()

    fun acquire(window: Window) {
        val current = refCounts[window] ?: 0
        refCounts[window] = current + 1
        // The flag is added only when the count goes from 0 to 1.
        if (current == 0) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    fun release(window: Window) {
        // A release on a window with no count is ignored.
        val current = refCounts[window] ?: return
        if (current <= 1) {
            refCounts.remove(window)
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            refCounts[window] = current - 1
        }
    }
}
