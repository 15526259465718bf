package com.lanrora.ui.screen.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType

@Composable
internal fun RowScope.createFreeEmailAccountButton() {
    // Icon and label sit in one row: a 20dp icon, an 8dp gap, then the label.
    Icon(
        imageVector = Icons.Default.Email,
        contentDescription = "",
        modifier = Modifier.size(20.dp),
        tint = Color.White
    )
    Spacer(Modifier.width(8.dp))
    // softWrap off with one line and Ellipsis keeps this long label on a single line next to the
    // icon. When the row is too narrow it ends in "…" and does not wrap.
    Text(
        text = "Criar conta grátis com e-mail",
        color = Color.White,
        fontSize = LanroRaType.body,
        fontWeight = FontWeight.Bold,
        softWrap = false,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
internal fun RowScope.retryText() {
    // No color is set, so the label takes the surrounding content color. The others here are fixed
    // to white or a theme color.
    Text(
        text = stringResource(R.string.tentar_novamente),
        fontWeight = FontWeight.Bold
    )
}

@Composable
internal fun RowScope.proceedText() {
    Text(
        text = "Prosseguir",
        color = Color.White,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Same text and style as proceedText. Editing one does not change the other.
 */
@Composable
internal fun RowScope.proceedNoGoogleAccountText() {
    Text(
        text = "Prosseguir",
        color = Color.White,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Identical to cancelDialogText and cancelButtonText. Each is edited on its own.
 */
@Composable
internal fun RowScope.cancelActionText() {
    Text(
        text = "Cancelar",
        color = LanroRaColors.textSecondary
    )
}

@Composable
internal fun RowScope.cancelDialogText() {
    Text(
        text = "Cancelar",
        color = LanroRaColors.textSecondary
    )
}

@Composable
internal fun RowScope.cancelButtonText() {
    Text(
        text = "Cancelar",
        color = LanroRaColors.textSecondary
    )
}

@Composable
internal fun RowScope.understoodText() {
    Text(
        text = "Entendi",
        color = LanroRaColors.primary,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
internal fun RowScope.closeText() {
    Text(
        text = "Fechar",
        color = LanroRaColors.textSecondary
    )
}

@Composable
internal fun RowScope.createAccountPromptText() {
    Text(
        text = "Ainda não tem conta? Criar conta agora",
        color = LanroRaColors.primary,
        fontSize = LanroRaType.bodySm,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
internal fun RowScope.alreadyHaveAccountText() {
    Text(
        text = stringResource(R.string.ja_tenho_uma_conta),
        color = Color.White,
        fontSize = LanroRaType.bodyLg,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
internal fun RowScope.forgotPasswordText() {
    Text(
        text = "Esqueci minha senha",
        color = LanroRaColors.textSecondary,
        fontSize = LanroRaType.bodySm
    )
}

/**
 * With no overflow given, text past the single line is clipped without an ellipsis. The padding
 * sits inside the text, giving the badge its inset.
 */
@Composable
internal fun quickBadgeText() {
    Text(
        text = "Rápido",
        fontSize = LanroRaType.micro,
        color = LanroRaColors.primary,
        modifier = Modifier.padding(
            horizontal = 8.dp,
            vertical = 2.dp
        ),
        fontWeight = FontWeight.Bold,
        softWrap = false,
        maxLines = 1
    )
}

@Composable
internal fun RowScope.termsOfUseText() {
    Text(
        text = stringResource(R.string.termos_de_uso),
        color = androidx.compose.ui.graphics.Color.White,
        fontSize = LanroRaType.caption,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
internal fun RowScope.privacyPolicyTextLabel() {
    Text(
        text = stringResource(R.string.politica_de_privacidade),
        color = androidx.compose.ui.graphics.Color.White,
        fontSize = LanroRaType.caption,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * Uses no explicit color, so it follows the surrounding content color.
 */
@Composable
internal fun passwordPlaceholderText() {
    Text(text = stringResource(R.string.sua_senha))
}

@Composable
internal fun emailLeadingIcon() {
    // A null description marks the icon as decorative for accessibility services.
    Icon(imageVector = Icons.Default.Email, contentDescription = null, tint = LanroRaColors.textHint)
}

@Composable
internal fun recoverPasswordTitle() {
    Text(text = "Recuperar senha", color = LanroRaColors.textPrimary, fontWeight = FontWeight.Bold)
}

@Composable
internal fun emailPlaceholderText() {
    Text(text = stringResource(R.string.seuemail_exemplo_com))
}

@Composable
internal fun noAccountTitle() {
    Text(text = "Você ainda não tem conta", color = LanroRaColors.textPrimary, fontWeight = FontWeight.Bold)
}

@Composable
internal fun noGoogleAccountTitle() {
    Text(text = "Nenhuma conta Google encontrada", color = LanroRaColors.textPrimary, fontWeight = FontWeight.Bold)
}

@Composable
internal fun noGoogleAccountMessage() {
    // The message names "Prosseguir", so it must match the label in proceedNoGoogleAccountText.
    Text(text = "Não encontramos uma conta Google disponível neste aparelho. Toque em Prosseguir para criar sua conta com e-mail.", color = LanroRaColors.textSecondary, fontSize = LanroRaType.body)
}

@Composable
internal fun noAccountMessage() {
    // This also names "Prosseguir", matching the label in proceedText.
    Text(text = "Não encontramos um cadastro com esta conta Google. Toque em Prosseguir para criar seu perfil agora.", color = LanroRaColors.textSecondary, fontSize = LanroRaType.body)
}

@Composable
internal fun recoverEmailPlaceholderText() {
    Text(text = "seu@email.com")
}
