/*
 * Draws one row of a read-receipt list for the member at the given index. The row holds the
 * avatar, the name and an optional @username. At the right end it shows either a dot in the
 * success colour when the member is online or a relative "last active" label. The index must be
 * valid for items.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.data.model.ExploreGroupMemberSummary
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.util.chatElapsedMinutes

class ReadReceiptMemberItem(
    private val items: List<ExploreGroupMemberSummary>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val member = items[index]
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            SenderAvatarWithPhoto(
                member.userId,
                member.photoUrl,
                40.dp
            )
            // weight(1f) gives the text column all the width left over after the avatar and the
            // status, which keeps the status at the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = member.name,
                    fontSize = LanroRaType.body,
                    fontWeight = FontWeight.SemiBold
                )
                val username = member.username
                if (username != null) {
                    Text(
                        text = "@$username",
                        fontSize = LanroRaType.caption,
                        color = LanroRaColors.primary
                    )
                }
            }
            // Copying the value into a local lets the null check below smart-cast it for
            // chatElapsedMinutes.
            val lastActiveAt = member.lastActiveAt
            // Online wins over lastActiveAt, so an online member always gets the dot. When the
            // member is offline and has no lastActiveAt, nothing is drawn.
            if (member.online) {
                Box(
                    modifier = Modifier.size(8.dp).clip(CircleShape)
                        .background(LanroRaColors.successFg)
                )
            } else if (lastActiveAt != null) {
                val minutes = chatElapsedMinutes(lastActiveAt)
                // Whole units are taken by integer division: 90 minutes gives the hour string with
                // 1, and 3000 minutes gives the day string with 2. A null result gives an empty
                // label, and any value below 1, including a negative one, gives "agora".
                val label = when {
                    minutes == null -> ""
                    minutes < 1L -> "agora"
                    minutes < 60L -> AppStrings.get(R.string.ha_min, minutes)
                    minutes < 60 * 24L -> AppStrings.get(R.string.ha_h, minutes / 60L)
                    else -> AppStrings.get(R.string.ha_d, minutes / (60L * 24L))
                }
                // An empty label means no elapsed time could be computed, so no text is drawn.
                if (label.isNotEmpty()) {
                    Text(
                        text = label,
                        fontSize = LanroRaType.caption,
                        color = LanroRaColors.textSecondary
                    )
                }
            }
        }
    }
}
