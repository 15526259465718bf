/*
 * Click action that stores the reason's code, not its label, as the selected reason in shared
 * state.
 */
package com.lanrora.ui.screen.main

import androidx.compose.runtime.MutableState
import com.lanrora.data.model.MomentReportReason

internal class ReportReasonSelectAction(
    private val reason: MomentReportReason,
    private val selectedReason: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedReason.value = reason.code
    }
}
