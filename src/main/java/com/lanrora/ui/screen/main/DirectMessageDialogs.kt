/*
 * Builds the dialogs for starting a direct message with a profile and for paying to unlock that
 * chat. DirectMessageDialog collects a message of up to 500 characters and hands it, trimmed, to
 * onMessageSent. DirectChatPaymentMethodDialog lists three payment options drawn by
 * DirectChatPaymentOption and shows the price through brMoney. DirectChatPixPaymentDialog renders
 * a PIX charge from the view model's DirectChatPixPaymentUi and a status string passed in by the
 * caller. Its title, body and buttons change with that status. Every user action is reported
 * through callbacks, and none of these functions changes message or payment state itself.
 */
package com.lanrora.ui.screen.main

import android.content.ClipData
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.data.model.UserProfile
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.util.asAbsoluteUrl
import com.lanrora.viewmodel.DiscoverViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale

/**
 * Shows the choice of payment method for unlocking a chat with matchName. All three options get
 * enabled = !premium, so a premium user still sees them, but taps do nothing. confirmButton is
 * empty, so Cancel or an outside dismissal are the only ways out without choosing. onGooglePlay
 * defaults to a no-op, so a caller that omits it gets an option that accepts taps but has no
 * effect.
 */
@Composable
internal fun DirectChatPaymentMethodDialog(
    matchName: String,
    price: Double,
    premium: Boolean,
    onPix: () -> Unit,
    onMercadoPago: () -> Unit,
    onDismiss: () -> Unit,
    onGooglePlay: () -> Unit = {},
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Column {
                Text(
                    stringResource(R.string.desbloquear_chat),
                    fontSize = LanroRaType.title,
                    fontWeight = FontWeight.Bold
                )
                // Subtitle pairs the name with the formatted price. For example, a price of 9.9
                // goes through brMoney as "R$ 9,90".
                Text(
                    "$matchName • ${brMoney(price)}",
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.body
                )
            }
        },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // label is the main line of the card and title is the short text inside the
                // colored badge. For this option both are the same literal.
                DirectChatPaymentOption(
                    label = "PIX",
                    title = "PIX",
                    description = stringResource(R.string.qr_code_e_copia_e_cola_dentro),
                    color = Color(0xFF32BCAD),
                    enabled = !premium,
                    onClick = onPix
                )
                DirectChatPaymentOption(
                    label = stringResource(R.string.mercado_pago),
                    title = "MP",
                    description = stringResource(R.string.cartao_saldo_em_conta_ou_boleto),
                    color = Color(0xFF009EE3),
                    enabled = !premium,
                    onClick = onMercadoPago
                )
                DirectChatPaymentOption(
                    label = "Google Play",
                    title = "GP",
                    description = stringResource(R.string.cobrado_na_sua_conta_do_google_play),
                    color = Color(0xFF01875F),
                    enabled = !premium,
                    onClick = onGooglePlay
                )
            }
        },
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.app_cancel)) }
        },
        shape = LanroRaShape.card,
        containerColor = LanroRaColors.surfaceLight
    )
}

/**
 * Draws one payment option as a full-width tappable card. Both the border and the fill come from
 * color, at 0.4 and 0.06 alpha, and the badge uses the solid color behind white title text. When
 * enabled is false, clickable ignores taps, but the card looks the same, so there is no visual
 * disabled state.
 */
@Composable
fun DirectChatPaymentOption(
    title: String,
    color: Color,
    label: String,
    description: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled) { onClick() }
            .border(1.dp, color.copy(alpha = 0.4f), LanroRaShape.card),
        shape = LanroRaShape.card,
        color = color.copy(alpha = 0.06f)
    ) {
        Row(
            modifier = Modifier.padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 42dp badge is clipped to the card shape before the background is applied, so the
            // fill follows the rounded outline.
            Box(
                modifier = Modifier
                    .size(42.dp)
                    .clip(LanroRaShape.card)
                    .background(color),
                contentAlignment = Alignment.Center
            ) {
                Text(title, color = Color.White, fontSize = LanroRaType.body, fontWeight = FontWeight.Bold)
            }
            Column {
                Text(label, fontSize = LanroRaType.bodyLg, fontWeight = FontWeight.SemiBold)
                Text(
                    description,
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.small
                )
            }
        }
    }
}

/**
 * Shows a PIX charge: a QR image, a copy-code button and a countdown. The status strings
 * "APPROVED", "EXPIRED" and "PENDING" drive what is shown, and only the caller changes status.
 */
@Composable
internal fun DirectChatPixPaymentDialog(
    ui: DiscoverViewModel.DirectChatPixPaymentUi,
    status: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()
    // Keyed by transactionId, so a new charge resets the "copied" label while recompositions for
    // the same charge keep it.
    var copied by remember(ui.transactionId) { mutableStateOf(false) }
    // Starts at 30 * 60 = 1800 seconds. Keying by transactionId restarts the clock for a new
    // charge and keeps it across status changes of the same one.
    var remainingSeconds by remember(ui.transactionId) { mutableIntStateOf(30 * 60) }

    // Counts down once per second while the payment is still pending.
    LaunchedEffect(ui.transactionId, status) {
        // The effect relaunches whenever status changes, and each launch sees its own status. Once
        // status leaves "PENDING", the loop ends and the number freezes, and a return to "PENDING"
        // resumes from the kept value. Reaching zero changes no status and calls no callback, so
        // the expired view appears only when the caller passes "EXPIRED".
        while (remainingSeconds > 0 && status == "PENDING") {
            delay(1_000)
            remainingSeconds -= 1
        }
    }

    // Decoded once per base64 string. runCatching turns malformed base64 into null, and
    // BitmapFactory also returns null for bytes it cannot decode. In both cases the QR image is
    // skipped and the copy button still works.
    val bitmap = remember(ui.qrCodeBase64) {
        runCatching {
            val bytes = Base64.decode(ui.qrCodeBase64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }.getOrNull()
    }

    // While status is "PENDING", outside taps and back presses do nothing, so Cancel is the only
    // exit. In other states an outside dismissal calls onDismiss, while OK calls onConfirm.
    AlertDialog(
        onDismissRequest = { if (status != "PENDING") onDismiss() },
        title = {
            Text(
                text = when (status) {
                    "APPROVED" -> AppStrings.get(R.string.pagamento_confirmado)
                    "EXPIRED" -> AppStrings.get(R.string.qr_code_expirado)
                    else -> AppStrings.get(R.string.pague_com_pix)
                },
                color = if (status == "APPROVED") LanroRaColors.likeGreen else LanroRaColors.primary,
                fontSize = LanroRaType.title,
                fontWeight = FontWeight.Bold
            )
        },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Any status other than "APPROVED" or "EXPIRED" gets the pending body. The buttons
                // and dismissal test for "PENDING" exactly, so an unknown status shows the QR with
                // the OK button and allows outside dismissal.
                when (status) {
                    "APPROVED" -> Text(
                        stringResource(R.string.chat_liberado_a_mensagem_sera_enviada_automaticament),
                        color = LanroRaColors.textSecondary,
                        fontSize = LanroRaType.body,
                        textAlign = TextAlign.Center
                    )
                    "EXPIRED" -> Text(
                        stringResource(R.string.o_tempo_para_pagamento_acabou_gere_um),
                        color = LanroRaColors.textSecondary,
                        fontSize = LanroRaType.body,
                        textAlign = TextAlign.Center
                    )
                    else -> {
                        Text(
                            stringResource(R.string.escaneie_o_qr_code_no_app_do),
                            color = LanroRaColors.textSecondary,
                            fontSize = LanroRaType.bodySm,
                            textAlign = TextAlign.Center
                        )
                        if (bitmap != null) {
                            Surface(
                                shape = LanroRaShape.card,
                                color = Color.White,
                                shadowElevation = 2.dp
                            ) {
                                Image(
                                    bitmap = bitmap.asImageBitmap(),
                                    contentDescription = stringResource(R.string.qr_code_pix),
                                    modifier = Modifier
                                        .size(200.dp)
                                        .padding(10.dp)
                                )
                            }
                        }
                        // setClipEntry is a suspend call, so it runs in the composition's scope.
                        // copied flips only after the write returns, and it then stays true for
                        // this transaction.
                        Button(
                            onClick = {
                                scope.launch {
                                    // "PIX" is only the clip's label; the pasted text is
                                    // ui.copiaECola.
                                    clipboard.setClipEntry(ClipEntry(ClipData.newPlainText("PIX", ui.copiaECola)))
                                    copied = true
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            shape = LanroRaShape.pill,
                            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF32BCAD))
                        ) {
                            Text(
                                if (copied) AppStrings.get(R.string.codigo_copiado) else AppStrings.get(R.string.copiar_codigo_pix),
                                fontWeight = FontWeight.Bold
                            )
                        }
                        // The two values passed are minutes and seconds. For example, 1799 seconds
                        // gives 1799 / 60 = 29 and 1799 % 60 = 59.
                        Text(
                            stringResource(R.string.aguardando_pagamento_expira_em_02d_02d)
                                .format(remainingSeconds / 60, remainingSeconds % 60),
                            color = LanroRaColors.textSecondary,
                            fontSize = LanroRaType.small
                        )
                    }
                }
            }
        },
        confirmButton = {
            if (status != "PENDING") {
                // The OK button appears only after the charge has left "PENDING", so onConfirm
                // cannot fire while payment is still awaited.
                Button(
                    onClick = onConfirm,
                    shape = LanroRaShape.pill
                ) {
                    Text(
                        stringResource(R.string.app_ok)
                    )
                }
            }
        },
        dismissButton = {
            if (status == "PENDING") {
                TextButton(onClick = onDismiss) {
                    Text(stringResource(R.string.app_cancel), color = LanroRaColors.textSecondary)
                }
            }
        },
        shape = LanroRaShape.card,
        containerColor = LanroRaColors.surfaceLight
    )
}

/**
 * Composes the first message to a profile. message is remembered without a key, so it survives
 * recomposition and resets only when the dialog leaves composition. The main button passes the
 * trimmed text to onMessageSent. The separate Send button calls onSend without the text and is
 * shown only when premium is false.
 */
@Composable
internal fun DirectMessageDialog(
    profile: UserProfile,
    premium: Boolean,
    isSending: Boolean,
    onDismiss: () -> Unit,
    onSend: () -> Unit,
    onMessageSent: (String) -> Unit
) {
    var message by remember { mutableStateOf("") }
    // usePlatformDefaultWidth = false lets fillMaxWidth span the screen, and the 20dp horizontal
    // padding keeps a margin on each side.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        title = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(46.dp)
                        .clip(CircleShape)
                        .background(LanroRaColors.accent.copy(alpha = 0.14f)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Uses the first photo, made absolute by asAbsoluteUrl. With no photos the
                    // model is null, so only the tinted circle shows.
                    AsyncImage(
                        model = profile.photos.firstOrNull()?.asAbsoluteUrl(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
                Column {
                    // The profile name is passed as a format argument to the string resource.
                    Text(
                        AppStrings.get(R.string.quebre_o_gelo_com, profile.name),
                        color = LanroRaColors.textPrimary,
                        fontSize = LanroRaType.subtitle,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        stringResource(R.string.a_primeira_mensagem_costuma_funcionar_melhor_quando),
                        color = LanroRaColors.textSecondary,
                        fontSize = LanroRaType.caption,
                        lineHeight = 15.sp
                    )
                }
            }
        },
        text = {
            OutlinedTextField(
                value = message,
                // Messages are capped at 500 characters.
                onValueChange = { if (it.length <= 500) message = it },
                modifier = Modifier.fillMaxWidth(),
                shape = LanroRaShape.card,
                maxLines = 6,
                minLines = 3,
                placeholder = { Text(stringResource(R.string.escreva_um_oi_natural_e_curioso)) }
            )
        },
        confirmButton = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The 500-character cap is applied before trimming, so the text that is sent can
                // be shorter. For example, "  hi  " is sent as "hi". enabled also requires
                // !isSending, so the button cannot be pressed again while a send is in flight.
                Button(
                    onClick = { if (message.isNotBlank()) onMessageSent(message.trim()) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = message.isNotBlank() && !isSending,
                    shape = LanroRaShape.pill,
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.accent)
                ) {
                    Text(
                        AppStrings.get(R.string.enviar_mensagem_desbloquear_do_chat),
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        },
        dismissButton = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Only non-premium users get this extra action.
                if (!premium) {
                    TextButton(onClick = onSend) {
                        Text(
                            stringResource(R.string.app_send),
                            color = LanroRaColors.accent,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                // Always shown, and it calls the same onDismiss as an outside tap.
                TextButton(onClick = onDismiss) { Text(
                    stringResource(R.string.voltar),
                    color = LanroRaColors.textSecondary
                ) }
            }
        },
        shape = LanroRaShape.large,
        containerColor = LanroRaColors.surfaceLight,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    )
}

/**
 * Formats an amount in the Brazilian Portuguese currency style. For example, 1234.5 becomes "R$
 * 1.234,50", with a dot for thousands and a comma for decimals. The formatter rounds half-even to
 * two decimals, and a new instance is created on every call.
 */
fun brMoney(value: Double): String {
    val format = NumberFormat.getCurrencyInstance(Locale.forLanguageTag("pt-BR"))
    return format.format(value)
}
