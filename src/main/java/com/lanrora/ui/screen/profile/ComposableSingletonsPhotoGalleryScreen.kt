/*
 * Holds the photo gallery screen's fixed UI fragments as composable lambdas in one object, so each
 * fragment is built once and can be passed by reference wherever a slot takes composable content.
 * Fragments with a RowScope receiver fit button content slots. The one with an
 * AnimatedVisibilityScope receiver fits AnimatedVisibility content. Plain lambdas fit title, icon
 * and dialog text slots. No state is shared, and calls need no order.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

/** Shared composable content used by the photo gallery screen. */
object PhotoGalleryScreenComposables {

    /**
     * Bold title text, sized by the theme's title type, for the screen header.
     */
    internal val screenTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.fotos_do_perfil_2),
            fontSize = LanroRaType.title,
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * The content description gives screen readers a spoken label for the back arrow.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Voltar",
        )
    }

    /** Upload progress bar shown while a photo is being sent. */
    internal val uploadProgress: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column {
            // The 8dp gap separates the bar from the content above it while it animates in.
            Spacer(modifier = Modifier.height(8.dp))
            // No progress value is passed, so the bar is indeterminate; it shows that sending is
            // under way, not how far it has got.
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
                color = LanroRaColors.primary,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The centered caption spans the full width, so it lines up under the bar.
            Text(
                text = stringResource(R.string.enviando_foto),
                modifier = Modifier.fillMaxWidth(),
                color = LanroRaColors.textSecondary,
                fontSize = LanroRaType.small,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * Because of the RowScope receiver, this can be passed directly as a button's content.
     */
    internal val deleteButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = AppStrings.get(R.string.excluir))
    }

    internal val cancelDeleteButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = "Cancelar")
    }

    internal val deletePhotoTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.excluir_foto))
    }

    internal val deletePhotoMessage: @Composable () -> Unit = {
        Text(text = stringResource(R.string.tem_certeza_que_deseja_excluir_esta_foto))
    }

    /**
     * Red bold text marks revoking as the destructive choice, set apart from the plain Cancel
     * label.
     */
    internal val revokeAccessButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Revogar acesso",
            color = LanroRaColors.nopeRed,
            fontWeight = FontWeight.Bold,
        )
    }

    internal val cancelRevokeButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = "Cancelar")
    }

    /**
     * Bold dialog title, matching the emphasis of its confirm button label.
     */
    internal val revokeAccessTitle: @Composable () -> Unit = {
        Text(text = "Revogar acesso", fontWeight = FontWeight.Bold)
    }
}
