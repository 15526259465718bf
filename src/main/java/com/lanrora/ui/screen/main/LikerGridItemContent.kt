/*
 * Draws one grid cell for a LikedYou entry: it takes the entry at the index, derives the
 * connection, priority and detail labels from its superlike priority, type and swiperId, and hands
 * them with the profile to ProfileTeaserCard. The premium flag and onUnlock go straight to the
 * card. When showActions is true, a row of two equal buttons is supplied as the card's actions,
 * each reporting the entry's swiperId to onReject or onLike; when it is false, actions is null.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrora.ui.theme.LanroRaColors.gold
import com.lanrora.application.R
import com.lanrora.data.model.LikedYou
import com.lanrora.util.AppStrings

class LikerGridItemContent(
    private val items: List<LikedYou>,
    private val isPremium: Boolean,
    private val onUnlock: () -> Unit,
    private val showActions: Boolean,
    private val onReject: (Long) -> Unit,
    private val onLike: (Long) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val likedYou = items[index]
        val profile = likedYou.profile
        // hasSuperlikePriority is checked first, so a superlike that also has priority shows the
        // priority text. Only a non-priority entry whose type equals exactly "SUPERLIKE" gets the
        // sent-super-like text, and any other type falls back to the plain liked-you string.
        val connectionLabel = when {
            likedYou.hasSuperlikePriority -> AppStrings.get(R.string.super_like_prioridade_por_48h)
            likedYou.type == "SUPERLIKE" -> "Enviou Super Like"
            else -> AppStrings.get(R.string.curtiu_voce)
        }
        // Uses the same precedence as connectionLabel, but a plain like maps to null, so the card
        // gets no priority badge for it.
        val priorityLabel = when {
            likedYou.hasSuperlikePriority -> AppStrings.get(R.string.super_48h)
            likedYou.type == "SUPERLIKE" -> "Super"
            else -> null
        }
        // The detail string is formatted with the swiper's id as its argument.
        val detailLabel = AppStrings.get(R.string.usuario_11, likedYou.swiperId)
        ProfileTeaserCard(
            profile = profile,
            isPremium = isPremium,
            connectionLabel = connectionLabel,
            priorityLabel = priorityLabel,
            detailLabel = detailLabel,
            onUnlock = onUnlock,
            actions = if (showActions) {
                {
                    // Both buttons take weight 1f, so each gets half of the width left after the
                    // 8.dp gap between them.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Rejeitar
                        SmallRoundAction(
                            modifier = Modifier.weight(1f),
                            onClick = { onReject(likedYou.swiperId) },
                        ) {
                            // The close icon uses the fechar string as its content description for
                            // accessibility.
                            Icon(Icons.Outlined.Close, AppStrings.get(R.string.fechar), modifier = Modifier.size(22.dp))
                        }
                        // Curtir
                        SmallRoundAction(
                            modifier = Modifier.weight(1f),
                            onClick = { onLike(likedYou.swiperId) },
                        ) {
                            Text(
                                text = AppStrings.get(R.string.curtir),
                                color = gold,
                                style = MaterialTheme.typography.labelSmall,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }
            } else null,
        )
    }
}
