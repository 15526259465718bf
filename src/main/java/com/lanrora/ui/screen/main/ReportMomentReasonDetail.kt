/*
 * Shows a report reason as a padded, top-aligned column. Its label appears in semibold body text,
 * followed by its description in smaller secondary text when one is present.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrora.data.model.MomentReportReason
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType

@Composable
internal fun ReportMomentReasonDetail(reason: MomentReportReason) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label is always shown, in primary text colour, so it stands out above the
        // description.
        Text(
            text = reason.label,
            color = LanroRaColors.textPrimary,
            fontSize = LanroRaType.body,
            fontWeight = FontWeight.SemiBold
        )
        // A null description adds no second line, leaving the column with only the label.
        reason.description?.let { description ->
            Text(
                text = description,
                color = LanroRaColors.textSecondary,
                fontSize = LanroRaType.caption
            )
        }
    }
}
