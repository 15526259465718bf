/*
 * Renders one row of a lazy list of photo access grants. invoke looks up items[index], so index
 * must be a valid position in items. The row counts as busy when its viewerId equals
 * revokingViewerId, and the card content is wrapped in a full-width card surface. pendingRevoke is
 * passed through as the same MutableState, so the card and whoever owns the list read and write
 * one shared holder for the grant awaiting revocation.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.lanrora.data.model.PhotoAccessGrantItem
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape

private class PhotoAccessGrantItemContent(
    private val items: List<PhotoAccessGrantItem>,
    private val revokingViewerId: Long?,
    private val pendingRevoke: MutableState<Long?>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val access = items[index]
        val isBusy = revokingViewerId == access.viewerId
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = LanroRaShape.card,
            color = LanroRaColors.BackgroundLight,
        ) {
            PhotoAccessGrantCardContent(
                access = access,
                isBusy = isBusy,
                pendingRevoke = pendingRevoke,
            )
        }
    }
}
