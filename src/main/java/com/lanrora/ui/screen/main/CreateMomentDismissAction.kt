/*
 * Packs the dialog's dismiss inputs into a reusable no-argument callback that forwards them to
 * createMomentDialogRequestDismiss.
 */
package com.lanrora.ui.screen.main

internal class CreateMomentDismissAction(
    private val isCreating: Boolean,
    private val hasWork: Boolean,
    private val onDismiss: () -> Unit,
    private val exportingVideo: androidx.compose.runtime.MutableState<Boolean>,
    private val confirmDiscard: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    /**
     * The state holders are passed as holders, not values.
     */
    override fun invoke() = createMomentDialogRequestDismiss(isCreating, hasWork, onDismiss, exportingVideo, confirmDiscard)
}
