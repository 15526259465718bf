/*
 * Top-level composable lambdas supplying the slot content (button bodies, text-field labels,
 * placeholders and icons) for the community admin sheets. The `RowScope` receivers match a
 * Material button's content slot, so the icon, spacer and text in each one line up horizontally.
 * The plain `() -> Unit` ones fit label, placeholder, leading-icon or icon-button slots. Each
 * `val` is created once, so callers pass the same lambda object on every recomposition instead of
 * building a new one inline.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

/**
 * The explicit `Color.White` on both the icon and the text overrides whatever content color the
 * enclosing button would otherwise supply, so the pair stays white whatever the button's color
 * settings.
 */
internal val highlightCommunityButtonLambda: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Default.Bolt, null, Modifier.size(16.dp), Color.White
    )
    Spacer(Modifier.width(6.dp))
    Text("Destacar comunidade", color = Color.White, fontWeight = FontWeight.Bold)
}

/**
 * This label uses a literal string, so unlike the `stringResource` labels around it, it does not
 * follow the app's localized resources.
 */
internal val nameLabelLambda: @Composable () -> Unit = {
    Text("Nome")
}

internal val descriptionLabelLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.descricao))
}

/**
 * Button bodies with an icon use an 18dp icon and an 8dp gap, or a 16dp icon and a 6dp gap for the
 * compact variants, keeping icon and text visually aligned.
 */
internal val changeCoverButtonLambda: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Image, null, Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text(stringResource(R.string.trocar_capa_16_9))
}

internal val changeAvatarButtonLambda: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.Default.AccountCircle, null, Modifier.size(18.dp)
    )
    Spacer(Modifier.width(8.dp))
    Text(stringResource(R.string.trocar_foto_circular_1_1))
}

internal val saveChangesButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.salvar_alteracoes),
        fontWeight = FontWeight.Bold
    )
}

/**
 * The font size comes from `LanroRaType` so the placeholder matches the theme's small body text
 * rather than the field's default size.
 */
internal val searchMemberPlaceholderLambda: @Composable () -> Unit = {
    Text(
        stringResource(R.string.buscar_membro),
        fontSize = LanroRaType.bodySm
    )
}

/**
 * The content description is null because the icon sits beside the field's own text and carries no
 * separate meaning for screen readers.
 */
internal val searchIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Default.Search, null, Modifier.size(18.dp)
    )
}

internal val newInviteLinkButtonLambda: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Add, null, Modifier.size(16.dp))
    Spacer(Modifier.width(6.dp))
    Text(stringResource(R.string.gerar_novo_link_7_dias))
}

/**
 * The `tint` is set to white explicitly because `Icon` otherwise tints with the ambient content
 * color. The `Text` gets no color and so still inherits that ambient color.
 */
internal val deleteCommunityButtonLambda: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Default.DeleteForever,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = Color.White
    )
    Spacer(Modifier.width(8.dp))
    Text(
        text = stringResource(R.string.deletar_comunidade),
        fontWeight = FontWeight.Bold
    )
}

internal val memberLimitLabelLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.limite_de_membros_vazio_sem_limite))
}

/**
 * The trailing comma after the modifier is allowed by Kotlin and leaves tint at `Icon`'s default
 * content color.
 */
internal val groupIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Default.Group,
        null,
        Modifier.size(18.dp),
    )
}

internal val rulesLabelLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.regras_da_comunidade))
}

internal val rulesPlaceholderLambda: @Composable () -> Unit = {
    Text(
        stringResource(R.string.regras_placeholder),
        fontSize = LanroRaType.small
    )
}

internal val saveSettingsButtonLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.salvar_configuracoes), fontWeight = FontWeight.Bold)
}

/**
 * The icons from here down carry a content description because they stand alone without a text
 * label, so the description is the only thing accessibility services can announce.
 */
internal val rejectIconLambda: @Composable () -> Unit = {
    Icon(Icons.Default.Close, "Rejeitar", tint = LanroRaColors.nopeRed)
}

internal val approveIconLambda: @Composable () -> Unit = {
    Icon(Icons.Default.Check, "Aprovar", tint = LanroRaColors.successFg)
}

internal val copyIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Default.ContentCopy,
        "Copiar",
        Modifier.size(18.dp),
        tint = LanroRaColors.textSecondary
    )
}

internal val shareIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Default.Share,
        "Compartilhar",
        Modifier.size(18.dp),
        tint = LanroRaColors.primary
    )
}

internal val revokeIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Default.Close,
        "Revogar",
        Modifier.size(18.dp),
        tint = LanroRaColors.nopeRed
    )
}

/**
 * This is the only text-only button body with its own color and size. It uses the theme primary
 * color and small type to read as a compact inline action.
 */
internal val unbanButtonLambda: @Composable RowScope.() -> Unit = {
    Text("Desbanir", color = LanroRaColors.primary, fontSize = LanroRaType.small)
}

internal val reasonOptionalLabelLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.motivo_opcional))
}

internal val backButtonLambda: @Composable RowScope.() -> Unit = {
    Text("Voltar")
}

internal val confirmBanButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.confirmar_ban),
        fontWeight = FontWeight.Bold
    )
}

internal val titlePlaceholderLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.ex_curador_dj_mentor))
}

internal val cancelTitleButtonLambda: @Composable RowScope.() -> Unit = {
    Text("Cancelar")
}

internal val saveTitleButtonLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.salvar_titulo), fontWeight = FontWeight.Bold)
}

/**
 * This has no `RowScope` receiver, so it fits a plain composable slot rather than a button's row
 * content.
 */
internal val restoreVoiceTextLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.reativar_voz), color = LanroRaColors.primary)
}

internal val cancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text("Cancelar")
}

/**
 * This is the only lambda here that gets its text through `AppStrings.get` instead of
 * `stringResource`.
 */
internal val saveButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        AppStrings.get(R.string.acao_salvar),
        fontWeight = FontWeight.Bold
    )
}
