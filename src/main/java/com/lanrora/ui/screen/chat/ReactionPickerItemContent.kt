/*
 * Draws one reaction emoji in a lazy list as tappable display-size text, and a tap passes that
 * emoji to onSelect.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel

internal class ReactionPickerItemContent(
    private val items: List<Any?>,
    private val onSelect: (String) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The element at index must be a String, or this cast throws ClassCastException.
        val emoji = items[index] as String
        // Keyed on onSelect and emoji, so recomposition reuses the same click lambda.
        val onClick = remember(onSelect, emoji) { { onSelect(emoji) } }
        Text(
            text = emoji,
            modifier = Modifier
                .pressionavel(aoTocar = onClick)
                .padding(4.dp),
            fontSize = LanroRaType.display,
        )
    }
}
