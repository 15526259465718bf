/*
 * A no-argument callback that, when invoked, stores its photo in the shared confirmarExclusao
 * state holder.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.runtime.MutableState
import com.lanrora.data.model.CouplePhoto

internal class ConfirmDeleteAction(
    private val item: CouplePhoto,
    private val confirmarExclusao: MutableState<CouplePhoto?>,
) : () -> Unit {
    override fun invoke() {
        confirmarExclusao.value = item
    }
}
