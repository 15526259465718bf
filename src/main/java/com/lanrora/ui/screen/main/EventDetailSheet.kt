package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.MailOutline
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.StarOutline
import androidx.compose.material.icons.filled.StopCircle
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType

/**
 * Must be called inside a Row scope, such as a Row or a button's content. It emits the icon,
 * spacer and text as siblings, and the caller's Row lays them out.
 */
@Composable
internal fun RowScope.InterestRow() {
    // The tint is set here, so the colour does not follow the surrounding content colour the way
    // InterestedRow's does.
    Icon(
        imageVector = Icons.Default.StarOutline,
        contentDescription = "",
        modifier = Modifier.size(17.dp),
        tint = LanroRaColors.textPrimary
    )
    Spacer(Modifier.width(4.dp))
    // A single line with an ellipsis keeps a long translation from wrapping and growing the row.
    Text(
        text = stringResource(R.string.evento_interesse),
        color = LanroRaColors.textPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
internal fun OfficialBadge() {
    // There is no background here. The white icon and text rely on the caller drawing a coloured
    // container behind the badge.
    Row(
        modifier = Modifier
            .padding(horizontal = 9.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is 12.dp to match the micro text size. LiveBadge uses the same icon size,
        // spacer and padding, so both badges stay the same height.
        Icon(
            imageVector = Icons.Default.Verified,
            contentDescription = "",
            modifier = Modifier.size(12.dp),
            tint = Color.White
        )
        Spacer(Modifier.width(3.dp))
        Text(
            text = stringResource(R.string.evento_oficial),
            color = Color.White,
            fontSize = LanroRaType.micro,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
internal fun RowScope.SheetCancelText() {
    // The RowScope receiver is never used in the body. It only limits where this can be called,
    // for example a TextButton's content.
    Text(stringResource(R.string.cancelar), color = LanroRaColors.textSecondary)
}

@Composable
private fun EndEventConfirmTitle() {
    Text(stringResource(R.string.evento_encerrar_confirm_titulo))
}

@Composable
private fun ExternalLinkMessage() {
    Text(stringResource(R.string.evento_link_externo_msg))
}

@Composable
internal fun RowScope.SendButtonText() {
    Text(stringResource(R.string.enviar), color = LanroRaColors.primary)
}

@Composable
private fun CancelConfirmMessage() {
    Text(stringResource(R.string.evento_cancelar_confirm_msg))
}

@Composable
internal fun RowScope.ConfirmCancelText() {
    Text(stringResource(R.string.cancelar), color = LanroRaColors.textSecondary)
}

@Composable
internal fun RowScope.CancelEventButtonText() {
    Text(
        stringResource(R.string.evento_cancelar_evento),
        color = LanroRaColors.nopeRed,
        fontWeight = FontWeight.Bold
    )
}

@Composable
internal fun CloseIcon() {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Fechar",
        modifier = Modifier.size(20.dp),
        tint = Color.White
    )
}

@Composable
internal fun DmHintText() {
    Text(stringResource(R.string.evento_dm_hint))
}

@Composable
internal fun RowScope.EndNowRow() {
    Icon(Icons.Default.StopCircle, "", modifier = Modifier.size(14.dp), tint = LanroRaColors.textPrimary)
    Spacer(Modifier.width(4.dp))
    Text(
        stringResource(R.string.evento_encerrar_agora),
        color = LanroRaColors.textPrimary,
        fontSize = LanroRaType.caption,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
private fun RowScope.CancelEventLabel() {
    Text(
        text = stringResource(R.string.evento_cancelar_evento),
        color = LanroRaColors.nopeRed,
        fontSize = LanroRaType.caption,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
private fun ExternalLinkTitle() {
    Text(stringResource(R.string.evento_link_externo_titulo))
}

@Composable
internal fun RowScope.GoingLabel() {
    Text(
        text = stringResource(R.string.evento_vou),
        color = LanroRaColors.primary,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
internal fun RowScope.EditRow() {
    Icon(Icons.Default.Edit, "", modifier = Modifier.size(14.dp), tint = LanroRaColors.primary)
    Spacer(Modifier.width(4.dp))
    Text(
        stringResource(R.string.evento_editar),
        color = LanroRaColors.primary,
        fontSize = LanroRaType.caption,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
internal fun ViewOnMapRow() {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            imageVector = Icons.Default.Map,
            contentDescription = "",
            modifier = Modifier.size(15.dp),
            tint = LanroRaColors.primary,
        )
        Spacer(Modifier.width(5.dp))
        Text(
            text = stringResource(R.string.evento_ver_no_mapa),
            color = LanroRaColors.primary,
            fontSize = LanroRaType.caption,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
private fun CancelConfirmTitle() {
    Text(stringResource(R.string.evento_cancelar_confirm_titulo))
}

@Composable
internal fun RowScope.OpenLinkText() {
    Text(
        stringResource(R.string.evento_link_externo_ir),
        color = LanroRaColors.primary,
        fontWeight = FontWeight.Bold
    )
}

@Composable
internal fun RowScope.SendActionText() {
    Text(
        text = stringResource(R.string.enviar),
        color = LanroRaColors.primary,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
private fun RowScope.TicketsLinkText() {
    Text(
        text = stringResource(R.string.evento_ingressos) + " ↗",
        fontWeight = FontWeight.Bold,
    )
}

@Composable
internal fun RowScope.InterestedRow() {
    // Icon and text take the surrounding content color
    Icon(
        imageVector = Icons.Default.Check,
        contentDescription = "",
        modifier = Modifier.size(18.dp),
    )
    Spacer(Modifier.width(5.dp))
    // Same single-line rule as InterestRow. This version sits in a tinted button and takes its
    // colour from there.
    Text(
        text = stringResource(R.string.evento_interesse),
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
internal fun RowScope.ChatRow() {
    // This row shows only an icon, so the content description holds the label a screen reader
    // announces. The other icons sit next to visible text.
    Icon(
        imageVector = Icons.Default.MailOutline,
        contentDescription = stringResource(R.string.evento_conversar),
        modifier = Modifier.size(18.dp),
        tint = LanroRaColors.primary,
    )
}

@Composable
internal fun RowScope.CancelTextButton() {
    Text(stringResource(R.string.cancelar), color = LanroRaColors.textSecondary)
}

@Composable
private fun RowScope.EndNowLabel() {
    Text(
        text = stringResource(R.string.evento_encerrar_agora),
        color = LanroRaColors.primary,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
internal fun NeighborhoodBadge() {
    // A plain Text with no icon. It uses the same 9.dp by 4.dp padding as OfficialBadge and
    // LiveBadge, so the chips share their insets.
    Text(
        text = stringResource(R.string.evento_do_bairro),
        modifier = Modifier.padding(horizontal = 9.dp, vertical = 4.dp),
        color = Color.White,
        fontSize = LanroRaType.micro,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
internal fun RowScope.DismissText() {
    Text(stringResource(R.string.cancelar), color = LanroRaColors.textSecondary)
}

@Composable
internal fun LiveBadge() {
    Row(
        modifier = Modifier.padding(horizontal = 9.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Default.LiveTv,
            contentDescription = "",
            modifier = Modifier.size(12.dp),
            tint = Color.White,
        )
        Spacer(Modifier.width(3.dp))
        // Kotlin's uppercase() does not depend on the device locale. For example, a lowercase "i"
        // always becomes "I", even under a Turkish locale.
        Text(
            text = stringResource(R.string.evento_ao_vivo).uppercase(),
            color = Color.White,
            fontSize = LanroRaType.micro,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
internal fun RowScope.CancelReplyIcon() {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Cancelar resposta",
        modifier = Modifier.size(16.dp),
        tint = LanroRaColors.textSecondary,
    )
}

@Composable
private fun EndEventConfirmMessage() {
    Text(stringResource(R.string.evento_encerrar_confirm_msg))
}

@Composable
internal fun RowScope.GoingRow() {
    // Icon and text take the surrounding content color
    Icon(
        imageVector = Icons.Default.Check,
        contentDescription = "",
        modifier = Modifier.size(18.dp),
    )
    Spacer(Modifier.width(5.dp))
    Text(
        text = stringResource(R.string.evento_vou),
        fontWeight = FontWeight.Bold,
    )
}

@Composable
private fun RowScope.ReportRow() {
    // Uses the secondary colour and caption size, so the report action looks quieter than the edit
    // and end-now rows next to it.
    Icon(Icons.Default.Flag, "", modifier = Modifier.size(14.dp), tint = LanroRaColors.textSecondary)
    Spacer(Modifier.width(4.dp))
    Text(stringResource(R.string.denunciar), color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption)
}
