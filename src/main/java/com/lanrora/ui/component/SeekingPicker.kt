/*
 * Renders a two-level interest picker in Compose. The first wrapping row holds one toggle chip for
 * each entry of SeekingSelection.GENEROS, then a couples toggle and a friend-duo toggle. While
 * couples is on, a second row of composition chips appears, and up to two notice cards follow when
 * selection.wantsDuos holds. The picker keeps no state of its own: each click builds a changed
 * copy of the given selection and passes it to onChange, so the caller must store that copy and
 * pass it back before any chip changes look.
 */
package com.lanrora.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

/**
 * Seletor de interesse em 2 níveis:
 *
 * 1. Chips dos gêneros + "Casais" + "Duplas de amigos".
 * 2. Se "Casais" ativo: subchips das composições válidas para o gênero/composição do usuário.
 * 3. Se busca duplas sem gênero marcado: aviso; se houver nota de duplas, ela é exibida.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SeekingPicker(
    selection: SeekingSelection,
    onChange: (SeekingSelection) -> Unit,
    gender: String? = null,
    couple: String? = null,
    duo: String? = null,
    modifier: Modifier = Modifier
) {
    // Computed on every recomposition from gender and couple alone, not from selection, and only
    // read when the couples row is shown.
    val validCompositions = SeekingSelection.composicoesPara(gender, couple)
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            SeekingSelection.GENEROS.forEach { (code, label) ->
                val active = code in selection.genders
                SeekingChip(label, active) {
                    // Works on a mutable copy so the set held by the current selection is left
                    // untouched, then toggles the clicked code; for example, genders {a} with a
                    // clicked gives {}, and {} with a clicked gives {a}.
                    val next = selection.genders.toMutableSet()
                    if (active) next.remove(code) else next.add(code)
                    onChange(selection.copy(genders = next))
                }
            }
            // Both toggles below flip a single flag and leave genders and composition as they are,
            // so turning couples off keeps the chosen composition in the selection.
            SeekingChip("Casais", selection.seeCouples) {
                onChange(selection.copy(seeCouples = !selection.seeCouples))
            }
            SeekingChip(AppStrings.get(R.string.duplas_de_amigos), selection.seeFriendsDuo) {
                onChange(selection.copy(seeFriendsDuo = !selection.seeFriendsDuo))
            }
        }

        // Se "Casais" ativo, escolher o tipo (composição).
        if (selection.seeCouples) {
            Text(
                stringResource(R.string.que_tipo_de_casal),
                color = LanroRaColors.textSecondary,
                fontSize = LanroRaType.caption,
                fontWeight = FontWeight.SemiBold
            )
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A chip shows as active only when its code equals selection.composition. Clicking
                // the active chip sends the same code again, so this row switches the composition
                // but never clears it. If the stored composition is not in validCompositions, no
                // chip here is active.
                validCompositions.forEach { (code, label) ->
                    SeekingChip(label, selection.composition == code) {
                        onChange(selection.copy(composition = code))
                    }
                }
            }
        }

        // Busca duplas sem nenhum gênero marcado: aviso.
        if (selection.wantsDuos && selection.genders.isEmpty()) {
            // The existing comment covers why this card appears. It and the duo note below can
            // both show at once, and they differ only in background alpha (0.10 here, 0.08 there).
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = LanroRaShape.card,
                color = LanroRaColors.primary.copy(alpha = 0.10f)
            ) {
                Text(
                    stringResource(R.string.marque_os_generos_para_quem_busca),
                    modifier = Modifier.padding(12.dp),
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.caption
                )
            }
        }

        // Nota sobre duplas, quando busca duplas e há texto.
        if (selection.wantsDuos && duo != null) {
            // The duo text is shown exactly as passed in; only a null value hides this card.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = LanroRaShape.card,
                color = LanroRaColors.primary.copy(alpha = 0.08f)
            ) {
                Text(
                    duo,
                    modifier = Modifier.padding(12.dp),
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.caption
                )
            }
        }
    }
}

@Composable
private fun SeekingChip(label: String, active: Boolean, onClick: () -> Unit) {
    val shape = LanroRaShape.pill
    // The active state drives every style choice: a primary fill, no border and white semibold
    // text when active, or a transparent fill with a 1dp divider border and primary-coloured
    // medium text when not.
    Surface(
        onClick = onClick,
        modifier = Modifier.clip(LanroRaShape.pill),
        shape = shape,
        color = if (active) LanroRaColors.primary else Color.Transparent,
        border = if (active) null else BorderStroke(1.dp, LanroRaColors.divider)
    ) {
        // The padding sits on the Text inside the Surface, so it sets the chip's size around the
        // label.
        Text(
            label,
            modifier = Modifier
                .background(Color.Transparent)
                .padding(horizontal = 14.dp, vertical = 10.dp),
            color = if (active) Color.White else LanroRaColors.textPrimary,
            fontSize = LanroRaType.bodySm,
            fontWeight = if (active) FontWeight.SemiBold else FontWeight.Medium
        )
    }
}
