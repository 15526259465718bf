/*
 * Shows a modal sheet telling the user that a voice or video call needs premium, and offers a
 * button to go premium and a button to decline. The caller controls visibility: the sheet stays on
 * screen while it is composed and only reports the user's choice through onConfirm or onDismiss.
 * isVideo only changes the icon, and the texts are the same for both call types.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType

/** Bottom sheet que informa que a chamada de voz/vídeo é premium. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChamadaPremiumSheet(
    isVideo: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Swiping the sheet down, tapping the scrim and pressing the "not now" button all call the
    // same onDismiss, so the caller cannot tell these exits apart.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = LanroRaShape.large,
        containerColor = LanroRaColors.cardSurface,
    ) {
        // No top padding is needed because the sheet's default drag handle already sits above this
        // column. The 34dp bottom padding keeps the buttons clear of the sheet's lower edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 28.dp, end = 28.dp, bottom = 34.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Ícone da chamada + cadeado (premium)
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .background(LanroRaColors.primary.copy(alpha = 0.12f), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // Both icons have a null contentDescription, so screen readers skip them and the
                // title text below carries the meaning.
                Icon(
                    imageVector = if (isVideo) Icons.Filled.Videocam else Icons.Filled.Call,
                    contentDescription = null,
                    tint = LanroRaColors.primary,
                    modifier = Modifier.size(30.dp),
                )
                // This badge is declared after the call icon, so it is drawn on top of it at the
                // lower-right corner of the 64dp circle. Its cardSurface fill matches the sheet
                // background, so the lock looks cut out of the tinted circle.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(24.dp)
                        .background(LanroRaColors.cardSurface, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Lock,
                        contentDescription = null,
                        tint = LanroRaColors.textSecondary,
                        modifier = Modifier.size(14.dp),
                    )
                }
            }

            // Arrangement.Top adds no gaps between children, so these spacers set the 16, 8 and
            // 22dp vertical rhythm by hand.
            Spacer(Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.chamada_e_premium),
                color = LanroRaColors.textPrimary,
                fontSize = LanroRaType.subtitle,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.chamada_e_premium_detalhe),
                color = LanroRaColors.textSecondary,
                fontSize = LanroRaType.bodySm,
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(22.dp))

            // onConfirm is passed straight through and the sheet does not close itself, so the
            // caller must stop composing it after handling the tap.
            Button(
                onClick = onConfirm,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                shape = LanroRaShape.pill,
                colors = ButtonDefaults.buttonColors(
                    containerColor = LanroRaColors.primary,
                ),
            ) {
                SfText(stringResource(R.string.ferramentas_ser_premium))
            }

            // This button reuses onDismiss, so declining has the same effect as swiping the sheet
            // away.
            TextButton(onClick = onDismiss) {
                SfText(stringResource(R.string.agora_nao), color = LanroRaColors.textSecondary)
            }
        }
    }
}
