package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.data.model.ProfileDiscoveryCard
import com.lanrora.ui.screen.profile.ReportDialog
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.util.asAbsoluteUrl
import com.lanrora.viewmodel.CoupleProfileViewModel
import com.lanrora.viewmodel.ProfileViewModel

/**
 * A couple of the directory as someone outside it sees it: its photos, each with a comment that goes
 * to both of the couple (keyed by the photo's id, as the comment page reads it back); a request to see
 * the media the couple keeps locked; the message to both; and a report. The answers show where the
 * directory shows them (the couples view model's message and error).
 */
@Composable
internal fun CoupleDirectorySheet(
    card: ProfileDiscoveryCard,
    couples: CoupleProfileViewModel,
    onMessage: () -> Unit,
    onDismiss: () -> Unit,
    reasonsModel: ProfileViewModel = hiltViewModel(),
) {
    val busy by couples.actionInFlight.collectAsState()
    val reasons by reasonsModel.reportReasons.collectAsState()
    val drafts = remember { mutableStateMapOf<Long, String>() }
    var reporting by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { reasonsModel.loadReportReasons() }

    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize(), color = LanroRaColors.backgroundLight) {
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onDismiss) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = AppStrings.get(R.string.voltar)) }
                    Text(card.displayName, fontSize = LanroRaType.title, fontWeight = FontWeight.Bold, color = LanroRaColors.textPrimary)
                }
                card.members.joinToString(" & ") { it.name }.takeIf { it.isNotBlank() }?.let {
                    Text(it, color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm)
                }
                card.bio?.takeIf { it.isNotBlank() }?.let { Text(it, color = LanroRaColors.textPrimary, fontSize = LanroRaType.body) }
                card.photos.filter { !it.isVideo && !it.locked && it.url != null }.forEach { photo ->
                    AsyncImage(
                        model = photo.url.asAbsoluteUrl(),
                        contentDescription = stringResource(R.string.midia_da_dupla),
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxWidth().height(220.dp).clip(LanroRaShape.card),
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        val draft = drafts[photo.id].orEmpty()
                        OutlinedTextField(
                            value = draft,
                            onValueChange = { drafts[photo.id] = it },
                            modifier = Modifier.weight(1f),
                            placeholder = { Text(AppStrings.get(R.string.novo_comentario)) },
                        )
                        IconButton(enabled = draft.isNotBlank() && !busy, onClick = {
                            drafts[photo.id] = ""
                            couples.commentCouplePhoto(card.profileId, photo.id.toString(), draft.trim())
                        }) {
                            Icon(Icons.AutoMirrored.Filled.Send, contentDescription = AppStrings.get(R.string.enviar))
                        }
                    }
                }
                val locked = card.photos.count { it.locked }
                if (locked > 0) {
                    Text(stringResource(R.string.midias_so_com_permissao_da_dupla, locked), color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm)
                    OutlinedButton(onClick = { couples.requestMediaPermission(card.profileId) }, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
                        Icon(Icons.Filled.Lock, contentDescription = null)
                        Text(stringResource(R.string.pedir_para_ver_as_midias), modifier = Modifier.padding(start = 8.dp))
                    }
                }
                Button(
                    onClick = onMessage,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                ) { Text(stringResource(R.string.enviar_mensagem), fontWeight = FontWeight.Bold) }
                TextButton(onClick = { reporting = true }, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.denunciar), color = LanroRaColors.nopeRed)
                }
            }
        }
    }

    if (reporting) {
        ReportDialog(
            reasons,
            onDismiss = { reporting = false },
            title = { Text(stringResource(R.string.denunciar)) },
            confirmContent = { Text(stringResource(R.string.enviar_denuncia)) },
            dismissContent = { Text(AppStrings.get(R.string.cancelar)) },
        ) { reason, description ->
            reporting = false
            couples.reportCouple(card.profileId, reason, description)
        }
    }
}
