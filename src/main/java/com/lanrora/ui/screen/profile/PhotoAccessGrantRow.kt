/*
 * Two Compose functions that draw one photo-access grant as a horizontal row: a circular avatar,
 * the viewer's name with the grant date, and a revoke button. Neither function revokes anything. A
 * click only writes into a MutableState that the caller owns. The caller then confirms and runs
 * the revocation, and sets the busy flag that disables the button and shows a spinner.
 * PhotoAccessGrantRow stores the whole grant item in that state, while PhotoAccessGrantCardContent
 * stores only the viewer id.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonRemove
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanrora.data.model.PhotoAccessGrantItem
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.asAbsoluteUrl

// ─────────────────────────────────────────────────────────────────────────────
// ✅ ROW: linha visual de um acesso (avatar + nome + data + botão revogar)
// ─────────────────────────────────────────────────────────────────────────────
@Composable
internal fun PhotoAccessGrantRow(
    grant: PhotoAccessGrantItem,
    isRevoking: Boolean,
    pendingRevoke: MutableState<PhotoAccessGrantItem?>,
) {
    // The name column is weighted 1f, so it takes whatever width is left and keeps the avatar and
    // button at their natural sizes on either side.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Avatar
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(LanroRaColors.primary.copy(alpha = 0.14f)),
            contentAlignment = Alignment.Center
        ) {
            // asAbsoluteUrl runs only when a photo URL is present; the result is still checked for
            // null or blank below.
            val photoUrl = grant.viewerPhotoUrl?.asAbsoluteUrl()
            // With no usable URL, the circle falls back to the viewer's initial, so it is never
            // left as a plain tinted disc only because the photo is missing.
            if (!photoUrl.isNullOrBlank()) {
                AsyncImage(
                    model = photoUrl, contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                // A null name shows "?", and otherwise the first character is uppercased, so "ana"
                // gives "A".
                Text(
                    text = (grant.viewerName ?: "?").take(1).uppercase(),
                    color = LanroRaColors.primary,
                    fontSize = LanroRaType.body,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // Nome + data
        Column(Modifier.weight(1f)) {
            // A null or blank name falls back to the viewer id, so viewerId 42 reads "Usuário
            // #42".
            Text(
                grant.viewerName?.takeIf { it.isNotBlank() }
                    ?: "Usuário #${grant.viewerId}",
                color = LanroRaColors.textPrimary,
                fontSize = LanroRaType.body,
                fontWeight = FontWeight.SemiBold
            )
            // Only the first ten characters of grantedAt are shown, and a shorter string is shown
            // whole. When grantedAt is null, the date line is left out.
            grant.grantedAt?.take(10)?.let { date ->
                Text(
                    "Liberado em $date",
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.caption
                )
            }
        }

        // Botão revogar
        OutlinedButton(
            onClick = { pendingRevoke.value = grant },
            enabled = !isRevoking,
            shape = LanroRaShape.pill,
            border = BorderStroke(1.dp, LanroRaColors.nopeRed.copy(alpha = 0.45f)),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
        ) {
            // While revoking, the spinner replaces the icon and label, and enabled is false, so a
            // second click cannot write pendingRevoke again.
            if (isRevoking) {
                CircularProgressIndicator(
                    modifier = Modifier.size(14.dp),
                    color = LanroRaColors.nopeRed,
                    strokeWidth = 2.dp
                )
            } else {
                Icon(
                    Icons.Default.PersonRemove, contentDescription = null,
                    modifier = Modifier.size(15.dp),
                    tint = LanroRaColors.nopeRed
                )
                // This keeps a 4dp gap between the icon and the label inside the button.
                Spacer(Modifier.width(4.dp))
                Text(
                    "Revogar acesso",
                    color = LanroRaColors.nopeRed,
                    fontSize = LanroRaType.caption,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Body of one access card: the viewer's avatar, name and date, and a revoke button that only
 * records the viewer in [pendingRevoke] for the caller's confirmation. While [isBusy] the button
 * shows a spinner instead.
 */
@Composable
internal fun PhotoAccessGrantCardContent(
    access: PhotoAccessGrantItem,
    isBusy: Boolean,
    pendingRevoke: MutableState<Long?>,
) {
    // The layout and padding match PhotoAccessGrantRow, so both variants line up when used in the
    // same list.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(40.dp).clip(CircleShape).background(LanroRaColors.primary.copy(alpha = 0.14f)),
            contentAlignment = Alignment.Center,
        ) {
            // The URL handling is the same as in the row: the URL is made absolute when present,
            // and a blank result falls back to the initial.
            val photoUrl = access.viewerPhotoUrl?.asAbsoluteUrl()
            if (!photoUrl.isNullOrBlank()) {
                AsyncImage(model = photoUrl, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            } else {
                // Unlike the row, this initial sets no fontSize, so it uses the Text default
                // instead of LanroRaType.body.
                Text((access.viewerName ?: "?").take(1).uppercase(), color = LanroRaColors.primary, fontWeight = FontWeight.Bold)
            }
        }
        Column(Modifier.weight(1f)) {
            Text(
                access.viewerName?.takeIf { it.isNotBlank() } ?: "Usuário #${access.viewerId}",
                color = LanroRaColors.textPrimary,
                fontSize = LanroRaType.body,
                fontWeight = FontWeight.SemiBold,
            )
            // The date uses the same ten-character cut and is omitted when grantedAt is null.
            access.grantedAt?.take(10)?.let { Text("Liberado em $it", color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption) }
        }
        // Only viewerId is stored, so the caller must resolve the grant from the id when it
        // confirms.
        OutlinedButton(
            onClick = { pendingRevoke.value = access.viewerId },
            enabled = !isBusy,
            shape = LanroRaShape.pill,
            border = BorderStroke(1.dp, LanroRaColors.nopeRed.copy(alpha = 0.45f)),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
        ) {
            // isBusy disables the button and swaps the label for the spinner.
            if (isBusy) {
                CircularProgressIndicator(modifier = Modifier.size(14.dp), color = LanroRaColors.nopeRed, strokeWidth = 2.dp)
            } else {
                // The label is shorter and has no icon, which keeps the button narrow in a card.
                Text("Revogar", color = LanroRaColors.nopeRed, fontSize = LanroRaType.caption, fontWeight = FontWeight.Bold)
            }
        }
    }
}
