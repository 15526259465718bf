/*
 * Renders optional lifestyle fields as a horizontal, scrollable strip of badges, each pairing a
 * fixed icon string with a text label. It first builds a list of icon/label pairs from the fields
 * that have a value. If that list is empty it emits nothing; otherwise each pair becomes one
 * rounded surface in a LazyRow.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

/**
 * Displays lifestyle information as compact badges.
 */
@Composable
fun LifestyleBadges(
    alcohol: String? = null,
    smoking: String? = null,
    exercise: String? = null,
    diet: String? = null,
    pets: String? = null,
    hasChildren: Boolean? = null
) {
    // The order of the add calls sets the badge order: alcohol, smoking, exercise, diet, pets,
    // then children. A null or blank string, such as "  ", adds no badge.
    val items = buildList {
        alcohol?.takeIf { it.isNotBlank() }?.let { add("\uD83C\uDF7A" to it) }
        smoking?.takeIf { it.isNotBlank() }?.let { add("\uD83D\uDEAC" to it) }
        exercise?.takeIf { it.isNotBlank() }?.let { add("\uD83C\uDFCB\uFE0F" to it) }
        diet?.takeIf { it.isNotBlank() }?.let { add("\uD83E\uDD57" to it) }
        pets?.takeIf { it.isNotBlank() }?.let { add("\uD83D\uDC3E" to it) }
        // Only null skips this badge, since there is no blank check. True maps to the sim string
        // resource and false to nao, so false still shows a badge.
        hasChildren?.let { add("\uD83D\uDC76" to if (it) AppStrings.get(R.string.sim) else AppStrings.get(R.string.nao)) }
    }

    // Returning here emits no composable, so the row's vertical padding takes no space when no
    // field has a value.
    if (items.isEmpty()) return

    LazyRow(
        modifier = Modifier.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Each Pair is split into icon and label. With no key given, items are tracked by
        // position.
        items(items) { (icon, label) ->
            Surface(
                shape = LanroRaShape.card,
                color = LanroRaColors.surfaceLight,
                tonalElevation = 2.dp
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(icon, fontSize = LanroRaType.small)
                    Text(
                        text = label,
                        color = LanroRaColors.textSecondary,
                        fontSize = LanroRaType.caption
                    )
                }
            }
        }
    }
}
