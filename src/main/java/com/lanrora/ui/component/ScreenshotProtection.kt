package com.lanrora.ui.component

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Protege a tela contra screenshots/gravação (`FLAG_SECURE`) enquanto este Composable está
 * na composição e [enabled] é verdadeiro.
 *
 * `FLAG_SECURE` é um flag de *janela*: são protegidas a janela da Activity host e, se o
 * conteúdo estiver dentro de um `Dialog`, a janela desse `Dialog`.
 *
 * Várias telas protegidas na mesma janela não removem a proteção umas das outras: o flag é
 * controlado por contagem de referência por janela (`ScreenshotProtectionRegistry`), não por
 * um simples liga/desliga.
 */
@Composable
fun ProtectScreenFromScreenshots(enabled: Boolean = true) {
    val view = LocalView.current
    val context = LocalContext.current
    val dialogWindow = (view.parent as? DialogWindowProvider)?.window
    val hostWindow = findHostActivity(context)?.window
    // Changing enabled or either window disposes the old effect first, releasing its windows
    // before the new ones are acquired.
    DisposableEffect(enabled, dialogWindow, hostWindow) {
        if (!enabled) return@DisposableEffect onDispose { }
        // distinct() keeps a window that is both the dialog and the host window from being counted
        // twice.
        val targets = listOfNotNull(dialogWindow, hostWindow).distinct()
        targets.forEach(ScreenshotProtectionRegistry::acquire)
        // Releases exactly the captured targets, not whatever windows are current at dispose time.
        onDispose { targets.forEach(ScreenshotProtectionRegistry::release) }
    }
}

/**
 * Unwraps ContextWrapper layers until an Activity is found. Returns null if there is none, and
 * then only a dialog window can be protected.
 */
private tailrec fun findHostActivity(context: Context): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> findHostActivity(context.baseContext)
    else -> null
}
