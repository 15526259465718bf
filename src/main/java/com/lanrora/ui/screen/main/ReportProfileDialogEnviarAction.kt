/*
 * Wraps the five values that reportProfileDialogEnviar needs in a no-argument function object, so
 * calling it forwards them in the same order.
 */
package com.lanrora.ui.screen.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/** Cópia despachável de [reportProfileDialogEnviar]. */
private class ReportProfileDialogEnviarAction(
    private val keyboard: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val onSend: (String, String) -> Unit,
    private val selectedReason: MutableState<String>,
    private val descricaoDenuncia: MutableState<String>,
) : () -> Unit {
    /**
     * Passes the MutableState holders, not their values, so the call reads the reason and
     * description current at that moment.
     */
    override fun invoke() = reportProfileDialogEnviar(
        keyboard, focusManager, onSend, selectedReason, descricaoDenuncia,
    )
}
