/*
 * Shows a modal bottom sheet that asks the user to confirm joining the group described by an
 * ExploreGroupJoinPreview, and reports the outcome through two callbacks. A single local flag,
 * accepted, drives the checkbox, the enabled state and label color of the confirm button, and the
 * hint under it. The confirm button passes that flag to onConfirm. The sheet's own dismiss request
 * and the bottom text button both call onDismiss. Nothing here hides the sheet after either
 * callback, so the caller decides when it leaves composition.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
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
import com.lanrora.data.model.ExploreGroupJoinPreview
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType

/**
 * Sheet de confirmação de entrada em grupo.
 *
 * Mostra: consequências do join ("ao participar, você aderirá…") + regras da comunidade
 * [ExploreGroupJoinPreview.termsText] com checkbox de aceite. Se o termsText vier nulo/em
 * branco, o grupo não tem regras → a confirmação fica liberada direto (sem checkbox).
 *
 * Cores via [LanroRaColors], tipografia via [LanroRaType], shapes via [LanroRaShape].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmarEntradaSheet(
    preview: ExploreGroupJoinPreview,
    onDismiss: () -> Unit,
    onConfirm: (accepted: Boolean) -> Unit,
) {
    // termsText is read once, so the same value feeds both hasTerms and the rules box further
    // down.
    val terms = preview.termsText
    val hasTerms = !terms.isNullOrBlank()
    // The remember key is groupId, so a preview for a different group resets the tick to false and
    // acceptance never carries over between groups. A recomposition for the same group keeps the
    // tick. Plain remember is not saved, so the tick is lost if the activity is recreated.
    var accepted by remember(preview.groupId) { mutableStateOf(false) }
    // If there are no terms, this is always true. If there are terms, it equals accepted. For
    // example, a termsText of "  " gives hasTerms false, so the button is enabled at once even
    // though accepted stays false.
    val canConfirm = !hasTerms || accepted

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = LanroRaShape.large,
        containerColor = LanroRaColors.cardSurface,
    ) {
        // The whole body scrolls so that a long consequences list plus the rules box still fit on
        // short screens. Padding comes after verticalScroll, so it is part of the scrolled content
        // rather than a fixed frame.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(start = 24.dp, end = 24.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.participar_da_comunidade),
                color = LanroRaColors.textPrimary,
                fontSize = LanroRaType.title,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = preview.name,
                color = LanroRaColors.primary,
                fontSize = LanroRaType.bodyLg,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(20.dp))

            // Consequências do join
            if (preview.consequences.isNotEmpty()) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        imageVector = Icons.Filled.NotificationsActive,
                        contentDescription = null,
                        tint = LanroRaColors.primary,
                        modifier = Modifier.size(18.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(id = R.string.ao_participar_voce),
                        color = LanroRaColors.textSecondary,
                        fontSize = LanroRaType.bodySm,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                preview.consequences.forEach { item ->
                    Row(
                        modifier = Modifier.padding(bottom = 8.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The row aligns children to the top, so the 7dp top offset places the 5dp
                        // dot beside the first line of a multi-line item instead of centering it
                        // on the whole block.
                        Box(
                            modifier = Modifier
                                .padding(top = 7.dp)
                                .size(5.dp)
                                .background(LanroRaColors.primary, CircleShape)
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Text(
                            text = item,
                            color = LanroRaColors.textPrimary,
                            fontSize = LanroRaType.bodySm
                        )
                    }
                }
            }

            // Regras da comunidade (só aparecem se houver)
            if (hasTerms) {
                Spacer(modifier = Modifier.height(14.dp))
                // This notice sits inside the hasTerms branch. A member of a group whose terms are
                // null or blank therefore sees no update notice.
                if (preview.alreadyMember) {
                    Text(
                        text = stringResource(id = R.string.regras_foram_atualizadas),
                        color = LanroRaColors.primary,
                        fontSize = LanroRaType.caption,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.padding(bottom = 10.dp)
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        imageVector = Icons.Filled.Gavel,
                        contentDescription = null,
                        tint = LanroRaColors.textSecondary,
                        modifier = Modifier.size(18.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(id = R.string.regras_da_comunidade),
                        color = LanroRaColors.textSecondary,
                        fontSize = LanroRaType.bodySm,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                // The rules text lives in its own surface. Long rules scroll inside this box
                // rather than pushing the button off the sheet.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = LanroRaShape.card,
                    color = LanroRaColors.surfaceMuted
                ) {
                    // orEmpty only satisfies nullability, since this branch runs only when
                    // hasTerms is true. heightIn comes before verticalScroll, so the viewport is
                    // capped at 260dp. The padding comes after, so it scrolls with the text. This
                    // box has its own scroll state, nested inside the sheet's outer scroll.
                    Text(
                        text = terms.orEmpty(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 260.dp)
                            .verticalScroll(rememberScrollState())
                            .padding(16.dp),
                        color = LanroRaColors.textPrimary,
                        fontSize = LanroRaType.bodySm
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The checkbox writes accepted directly. Unticking it disables the button
                    // again and brings back the hint below it.
                    Checkbox(
                        checked = accepted,
                        onCheckedChange = { accepted = it },
                        colors = CheckboxDefaults.colors(checkedColor = LanroRaColors.primary)
                    )
                    Text(
                        text = stringResource(id = R.string.li_e_aceito_as_regras),
                        color = LanroRaColors.textPrimary,
                        fontSize = LanroRaType.bodySm
                    )
                }
            }

            Spacer(modifier = Modifier.height(14.dp))
            Button(
                onClick = { onConfirm(accepted) },
                enabled = canConfirm,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                shape = LanroRaShape.pill,
                colors = ButtonDefaults.buttonColors(
                    containerColor = LanroRaColors.primary,
                    disabledContainerColor = LanroRaColors.cardSurface
                )
            ) {
                // The label color is set by hand from canConfirm. Because it is explicit, it
                // overrides the button's content color in both states, and only the container
                // colors come from ButtonDefaults.
                Text(
                    text = stringResource(id = R.string.confirmar_participacao),
                    color = if (canConfirm) Color.White else LanroRaColors.textHint,
                    fontSize = LanroRaType.bodyLg,
                    fontWeight = FontWeight.Bold
                )
            }
            // This condition is exactly the negation of canConfirm, so the hint appears precisely
            // while the button is disabled.
            if (hasTerms && !accepted) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = R.string.aceite_as_regras_para_entrar),
                    color = LanroRaColors.textHint,
                    fontSize = LanroRaType.caption,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            // This button calls the same onDismiss as the sheet's dismiss request, so the caller
            // cannot tell the two apart.
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                renderAgoraNaoText()
            }
        }
    }
}
