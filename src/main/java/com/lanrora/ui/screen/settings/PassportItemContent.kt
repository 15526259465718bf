/*
 * Renders one row of a lazy list of places. The entry at the given index is cast to PassportPlace
 * and shown as a pin icon, a semibold label and an optional secondary line. The shared Compose
 * states passed to the constructor are not read while drawing. They are handed, together with the
 * place, to selectPlace when the row is pressed.
 */
package com.lanrora.ui.screen.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.data.model.PassportPlace
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel

import org.maplibre.android.geometry.LatLng

/**
 * Item da lista de lugares encontrados; ao tocar, seleciona o lugar.
 */
internal class PassportItemContent(
    private val items: List<Any?>,
    private val searchQuery: androidx.compose.runtime.MutableState<String>,
    private val onSearchPlaces: (String) -> Unit,
    private val selectedLocation: androidx.compose.runtime.MutableState<LatLng?>,
    private val selectedRegion: androidx.compose.runtime.MutableState<String>,
    private val focusNonce: androidx.compose.runtime.MutableState<Int>,
    private val mapFocus: androidx.compose.runtime.MutableState<PassportMapFocus?>,
    private val suppressNextSearch: androidx.compose.runtime.MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast requires every entry in items to be a PassportPlace; any other value, including
        // null, makes composition throw.
        val place = items[index] as PassportPlace
        // Because pressionavel comes before padding in the chain, its press area wraps the 14 dp
        // and 12 dp insets as well as the content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .pressionavel {
                    // Pressing the row passes every shared state and the tapped place to
                    // selectPlace; the row changes no state itself.
                    selectPlace(
                        onSearchPlaces,
                        selectedLocation,
                        selectedRegion,
                        focusNonce,
                        mapFocus,
                        suppressNextSearch,
                        searchQuery,
                        place
                    )
                }
                .padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.LocationOn,
                contentDescription = null,
                tint = LanroRaColors.primary,
                modifier = Modifier.size(20.dp)
            )
            // weight(1f) lets the text column take whatever row width is left after the 20 dp icon
            // and the 10 dp spacing.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = place.label,
                    fontSize = LanroRaType.bodySm,
                    fontWeight = FontWeight.SemiBold
                )
                // Builds the subtitle from municipality, region and country, in that order, and
                // drops nulls and exact duplicates. For example, ("Lisboa", "Lisboa", "Portugal")
                // gives "Lisboa • Portugal".
                val secondaryLine = listOf(place.municipality, place.region, place.country)
                    .filterNotNull()
                    .distinct()
                // When all three fields are null, the second Text is omitted and only the label is
                // shown.
                if (secondaryLine.isNotEmpty()) {
                    Text(
                        text = secondaryLine.joinToString(" • "),
                        fontSize = LanroRaType.caption,
                        color = LanroRaColors.textSecondary
                    )
                }
            }
        }
    }
}
