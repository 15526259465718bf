/*
 * Shows a modal bottom sheet in which the user picks one report reason from the given list,
 * optionally adds a comment, and sends both through onSubmit. The chosen reason and the comment
 * live in local remembered state, so the caller only sees them when onSubmit runs. The caller owns
 * the submitting flag and the sheet's visibility, and gets dismissals through onDismiss.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrora.application.R
import com.lanrora.data.model.ReportReason
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel

/**
 * Bottom sheet de denúncia.
 * Radio list com motivos + campo de detalhe opcional + botão enviar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DenunciarSheet(
    title: String,
    reasons: List<ReportReason>,
    submitting: Boolean,
    onDismiss: () -> Unit,
    onSubmit: (reason: String, details: String) -> Unit,
) {
    // Holds the value of the chosen ReportReason, not its label, and stays null until a row is
    // tapped; the submit button depends on it being non-null.
    var selectedReason by remember { mutableStateOf<String?>(null) }
    // Limited to 500 characters by the text field's onValueChange below.
    var comment by remember { mutableStateOf("") }

    // The sheet does not decide when to close; each dismiss gesture is passed to onDismiss, so the
    // caller must stop composing DenunciarSheet to hide it.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = LanroRaShape.large,
        containerColor = LanroRaColors.cardSurface,
    ) {
        // Vertical scrolling lets a long reason list plus the text field and buttons fit on short
        // screens; there is no top padding, so the title sits just under the sheet's drag handle.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(start = 24.dp, end = 24.dp, bottom = 32.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                title,
                fontSize = LanroRaType.title,
                fontWeight = FontWeight.Bold,
                color = LanroRaColors.textPrimary,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                stringResource(R.string.por_que_esta_denunciando),
                fontSize = LanroRaType.bodySm,
                color = LanroRaColors.textSecondary,
            )
            Spacer(Modifier.height(16.dp))

            // One tappable row per reason. Selection is compared by value, so two reasons with the
            // same value would both look selected.
            reasons.forEach { rr ->
                val isSelected = selectedReason == rr.value
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .pressionavel { selectedReason = rr.value }
                        .padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Radio button manual
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .background(
                                if (isSelected) LanroRaColors.primary else Color.Transparent,
                                CircleShape,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // When unselected, a muted disc of the same 20dp size covers the
                        // transparent outer box, so a grey circle shows; when selected, this inner
                        // box is skipped and the primary-coloured outer disc shows instead.
                        if (!isSelected) {
                            Box(
                                modifier = Modifier
                                    .size(20.dp)
                                    .background(LanroRaColors.surfaceMuted, CircleShape),
                            )
                        }
                    }
                    Spacer(Modifier.width(12.dp))
                    Text(
                        rr.label,
                        fontSize = LanroRaType.bodySm,
                        fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                        color = LanroRaColors.textPrimary,
                    )
                }
            }

            Spacer(Modifier.height(10.dp))
            // An edit that would push the text past 500 characters is rejected whole rather than
            // cut: with 498 characters, pasting 5 more gives 503, so the text stays at 498.
            OutlinedTextField(
                value = comment,
                onValueChange = { v -> if (v.length <= 500) comment = v },
                modifier = Modifier.fillMaxWidth(),
                placeholder = {
                    renderOptionalDetailsText()
                },
                maxLines = 5,
                minLines = 2,
            )

            Spacer(Modifier.height(16.dp))
            // Requiring !submitting keeps a second tap from calling onSubmit again while the
            // caller is still handling the first one.
            val enabled = selectedReason != null && !submitting
            // onClick copies selectedReason into a local val so the null check can smart-cast it,
            // then passes the trimmed comment, so a comment made only of spaces is sent as an
            // empty string.
            Button(
                onClick = {
                    val reason = selectedReason
                    if (reason != null) onSubmit(reason, comment.trim())
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                enabled = enabled,
                shape = LanroRaShape.pill,
                colors = ButtonDefaults.buttonColors(
                    containerColor = LanroRaColors.nopeRed,
                    disabledContainerColor = LanroRaColors.surfaceMuted,
                ),
            ) {
                // While submitting, a white spinner replaces the label and the button is disabled,
                // so it uses disabledContainerColor.
                if (submitting) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                } else {
                    // The label turns to the hint colour when no reason is chosen, to match the
                    // muted disabled background.
                    Text(
                        stringResource(R.string.enviar_denuncia),
                        fontSize = LanroRaType.bodyLg,
                        fontWeight = FontWeight.Bold,
                        color = if (selectedReason != null) Color.White else LanroRaColors.textHint,
                    )
                }
            }
            Spacer(Modifier.height(4.dp))
            // Cancel goes through the same onDismiss callback as swiping the sheet away, so the
            // caller handles both the same way.
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            ) {
                renderNoTextButton()
            }
        }
    }
}
