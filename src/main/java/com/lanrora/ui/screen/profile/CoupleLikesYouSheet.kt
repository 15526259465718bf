/*
 * Shows likes received by a couple profile in two forms, both built from a CoupleLikesYouResponse:
 * a compact card and a modal bottom sheet. The card accepts a null response and treats it as still
 * loading. It shows a count and a status line, and reveals its button only once data exists. The
 * button invokes the caller's onClick. The sheet needs a non-null response and shows one of three
 * bodies: an upgrade message when allowed is false, an empty message when items is empty, or a
 * scrolling list of likers. Its swipe dismissal and its close button both call the same onDismiss.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType

// ─── CoupleLikesYouSheet ──────────────────────────────────────────────────────
// BottomSheet que exibe quem curtiu o perfil da dupla.

@Composable
fun CoupleLikesYouCard(
    response: com.lanrora.data.model.CoupleLikesYouResponse?,
    onClick: () -> Unit,
) {
    // A null response falls back to 0, so the title reads "(0)" while data is still loading.
    val count = response?.count ?: 0

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = LanroRaShape.card,
        colors = CardDefaults.cardColors(containerColor = LanroRaColors.cardSurface),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Icon(
                imageVector = Icons.Filled.Favorite,
                contentDescription = "Curtidas na dupla",
                modifier = Modifier.size(24.dp),
                tint = LanroRaColors.primary,
            )
            // weight(1f) gives the text column all leftover row width, which keeps the icon at the
            // start and the button at the end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "Quem curtiu a dupla ($count)",
                    color = LanroRaColors.textPrimary,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = when {
                        // Branch order matters. The null check comes first, so response is
                        // smart-cast to non-null in the later branches. The blocked check comes
                        // before the zero check, so a blocked user with count 3 sees the upgrade
                        // text. A blocked user with count 0 falls through to the "no likes" text.
                        response == null -> "Carregando curtidas recebidas…"
                        !response.allowed && count > 0 -> "$count perfil(is) curtiram vocês. Plano Prata ou superior revela quem."
                        count == 0 -> "Nenhuma curtida pendente ainda."
                        else -> "Veja quem curtiu o perfil Dois a Dois de vocês."
                    },
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.caption,
                )
            }
            // The button stays hidden while loading. Its label is "Ver" when allowed and
            // "Detalhes" when not, but both labels call the same onClick.
            if (response != null) {
                OutlinedButton(onClick = onClick) {
                    Text(if (response.allowed) "Ver" else "Detalhes", fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CoupleLikesYouModalSheet(
    response: com.lanrora.data.model.CoupleLikesYouResponse,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = LanroRaColors.cardSurface,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 8.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Quem curtiu a dupla (${response.count})",
                color = LanroRaColors.textPrimary,
                fontSize = LanroRaType.title,
                fontWeight = FontWeight.Bold,
            )

            // When allowed is false, no items are rendered even if the list holds some. Only
            // response.count is revealed, both in the title and in this message.
            if (!response.allowed) {
                Text(
                    text = if (response.count > 0) {
                        "${response.count} perfil(is) curtiram o Dois a Dois de vocês. Assine o plano Prata ou superior para ver quem curtiu."
                    } else {
                        "Quando alguém curtir a dupla de vocês, aparecerá aqui."
                    },
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.bodySm,
                )
            } else if (response.items.isEmpty()) {
                // This branch is reached only when allowed is true and items is empty. The title
                // above still uses response.count, not items.size.
                Text(
                    text = "Nenhuma curtida pendente no momento.",
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.bodySm,
                )
            } else {
                // The 360dp height cap makes a long list scroll inside the sheet instead of
                // stretching it. LazyColumn composes only the rows that are visible.
                LazyColumn(
                    modifier = Modifier.heightIn(max = 360.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The super-like check compares swipeType with "SUPERLIKE" ignoring case, so
                    // "superlike" also matches. Any other value renders as a plain like. The label
                    // depends on actorProfileType: "couple" with id 42 gives "Dupla #42", and any
                    // other type gives "Perfil #42". Only the id is shown, never a name.
                    items(response.items) { item ->
                        val isSuperLike = item.swipeType.equals("SUPERLIKE", ignoreCase = true)
                        val profileLabel = if (item.actorProfileType.equals("COUPLE", ignoreCase = true)) {
                            "Dupla #${item.actorProfileId}"
                        } else {
                            "Perfil #${item.actorProfileId}"
                        }

                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = LanroRaShape.card,
                            color = LanroRaColors.surfaceWarm,
                        ) {
                            Row(
                                modifier = Modifier.padding(14.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                            ) {
                                // The icon, its content description and its tint all key off the
                                // same flag. Super likes get a fixed blue tint instead of the
                                // theme's primary colour.
                                Icon(
                                    imageVector = if (isSuperLike) {
                                        Icons.Filled.Star
                                    } else {
                                        Icons.Filled.Favorite
                                    },
                                    contentDescription = if (isSuperLike) "Super Like" else "Curtida",
                                    modifier = Modifier.size(20.dp),
                                    tint = if (isSuperLike) Color(0xFF0091EA) else LanroRaColors.primary,
                                )
                                // weight(1f) lets the label and subtitle fill the row width that
                                // remains after the icon.
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        text = profileLabel,
                                        color = LanroRaColors.textPrimary,
                                        fontWeight = FontWeight.SemiBold,
                                    )
                                    Text(
                                        text = if (isSuperLike) "Deu Super Like na dupla" else "Curtiu a dupla",
                                        color = LanroRaColors.textSecondary,
                                        fontSize = LanroRaType.caption,
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // The close button reuses onDismiss, so a tap here and a swipe or outside-tap on the
            // sheet reach the caller the same way.
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
            ) {
                Text("Fechar")
            }
        }
    }
}
