package com.lanrora.ui.screen.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

// Label shown inside the sheet's close button.
internal val CoupleLikesYouSheetCloseLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Fechar",
        fontWeight = FontWeight.Bold
    )
}
