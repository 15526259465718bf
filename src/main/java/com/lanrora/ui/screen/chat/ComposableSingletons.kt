/*
 * Stateless composable fragments for the chat screen: button labels, dialog texts, close and
 * scroll icons, and a loading row for a lazy list. None takes parameters; each reads only string
 * resources, literals and theme colours, so callers drop them straight into slots. The RowScope
 * and LazyItemScope receivers mean those fragments can only be called inside a row, such as button
 * content, or inside a lazy list item.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors

/**
 * Literal text rather than a string resource, so it shows the same words under every locale,
 * unlike the resource-backed fragments.
 */
@Composable fun RowScope.renderFecharLabel() {
    Text("Fechar")
}

@Composable fun RowScope.renderEnviarTudoLabel() {
    Text(
        stringResource(R.string.enviar_tudo),
        fontWeight = FontWeight.Bold
    )
}

/**
 * A null contentDescription makes accessibility services treat this 16.dp icon as decorative.
 */
@Composable fun renderSecondaryCloseIcon() {
    Icon(
        imageVector        = Icons.Default.Close,
        contentDescription = null,
        modifier           = Modifier.size(16.dp),
        tint               = LanroRaColors.textSecondary
    )
}

@Composable fun renderIrreversibleActionText() {
    Text(stringResource(R.string.esta_acao_nao_pode_ser_desfeita))
}

@Composable fun renderAddCaptionHint() {
    Text(stringResource(R.string.adicionar_legenda_opcional))
}

@Composable fun renderDeleteMessageText() {
    Text(
        stringResource(R.string.deletar_mensagem),
        fontWeight = FontWeight.Bold
    )
}

/**
 * Coloured with nopeRed and bold, unlike the plain Cancelar labels.
 */
@Composable fun RowScope.renderDeleteLabel() {
    Text(
        "Deletar",
        color      = LanroRaColors.nopeRed,
        fontWeight = FontWeight.Bold
    )
}

/**
 * The full-width Box centres a 22.dp spinner with 12.dp of padding above and below, so the item is
 * about 46.dp tall.
 */
@Composable fun LazyItemScope.renderLoadingIndicator() {
    Box(
        modifier         = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier    = Modifier.size(22.dp),
            color       = LanroRaColors.primary,
            strokeWidth = 2.dp
        )
    }
}

@Composable fun RowScope.renderCancelLabel() {
    Text("Cancelar")
}

@Composable fun renderMuteNotificationsText() {
    Text(
        stringResource(R.string.silenciar_notificacoes),
        fontWeight = FontWeight.Bold
    )
}

@Composable fun RowScope.renderCancelActionLabel() {
    Text("Cancelar")
}

/**
 * Unlike the secondary close icon, this one has a description, so screen readers announce it.
 */
@Composable fun renderWhiteCloseIcon() {
    Icon(
        imageVector        = Icons.Default.Close,
        contentDescription = "Fechar",
        modifier           = Modifier.size(28.dp),
        tint               = Color.White
    )
}

/**
 * No tint is given, so the icon takes the surrounding LocalContentColor.
 */
@Composable fun renderExpandArrowIcon() {
    Icon(
        imageVector        = Icons.Default.KeyboardArrowDown,
        contentDescription = stringResource(R.string.rolar_para_baixo),
        modifier           = Modifier.size(24.dp)
    )
}

/**
 * This shows the same literal as the other Cancelar labels, but each is a separate function, so
 * editing one leaves the others unchanged.
 */
@Composable fun RowScope.renderCancelTextLabel() {
    Text("Cancelar")
}
