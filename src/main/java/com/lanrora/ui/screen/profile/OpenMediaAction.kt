/*
 * A no-argument callback that, when invoked, stores its photo in the shared abrirMidia state
 * holder.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.runtime.MutableState
import com.lanrora.data.model.CouplePhoto

internal class OpenMediaAction(
    private val item: CouplePhoto,
    private val abrirMidia: MutableState<CouplePhoto?>,
) : () -> Unit {
    override fun invoke() {
        abrirMidia.value = item
    }
}
