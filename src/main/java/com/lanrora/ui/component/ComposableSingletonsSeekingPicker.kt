/*
 * Keeps the picker's no-gender notice as one shared composable field.
 */
package com.lanrora.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

internal object ComposableSingletonsSeekingPicker {
    /**
     * Joins two messages with a space. The first comes from stringResource, which reads the
     * composition's resources, and the second from AppStrings.get.
     */
    @JvmField
    val semGeneroAviso: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.sem_nenhum_genero_marcado_seu_swipe_mostra) + " " + AppStrings.get(
                R.string.marque_um_genero_para_ver_tambem_pessoas_sozinhas
            ),
            modifier = Modifier.padding(12.dp),
            color = LanroRaColors.textPrimary,
            fontSize = LanroRaType.caption
        )
    }
}
