/*
 * Event filter controls and the events map pane, both driven by EventsViewModel flows.
 * EventsFilterBar only reads state and calls setters; which rows show and which chips are selected
 * comes back through the collected flows. EventsMapPane feeds EventMapFrame the events and the
 * view model's centre, and moves the camera by changing a seed together with a counter key.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.viewmodel.EventScope
import com.lanrora.viewmodel.EventsViewModel
import org.maplibre.android.geometry.LatLng

/**
 * Above the events list: the scope (neighbourhood, all, big agenda, my events), the map, and for
 * the explore scopes the live-only switch, the radius, the categories and days the server offers,
 * and clearing them.
 */
@Composable
internal fun EventsFilterBar(viewModel: EventsViewModel, onOpenMap: () -> Unit) {
    val scope by viewModel.scope.collectAsState()
    val radiusKm by viewModel.radiusKm.collectAsState()
    val liveOnly by viewModel.liveOnly.collectAsState()
    val category by viewModel.categoryFilter.collectAsState()
    val day by viewModel.selectedDay.collectAsState()
    val categories by viewModel.availableCategories.collectAsState()
    val days by viewModel.availableDays.collectAsState()
    val hasLocation by viewModel.hasLocation.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The scope chips scroll inside the weighted space, so the map pill and the refresh
            // button stay fixed at the right.
            Row(Modifier.weight(1f).horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(scope == EventScope.BAIRRO, { viewModel.setScope(EventScope.BAIRRO) }, { Text(stringResource(R.string.evento_do_bairro)) })
                FilterChip(scope == EventScope.TODOS, { viewModel.setScope(EventScope.TODOS) }, { Row { allScopeLabel() } })
                FilterChip(scope == EventScope.AGENDA, { viewModel.setScope(EventScope.AGENDA) }, { Text(stringResource(R.string.evento_scope_agenda)) })
                FilterChip(scope == EventScope.MINHA_AGENDA, { viewModel.setScope(EventScope.MINHA_AGENDA) }, { Text(stringResource(R.string.evento_scope_minha_agenda)) })
            }
            Surface(onClick = onOpenMap, shape = LanroRaShape.pill, color = LanroRaColors.primaryLight) { ViewOnMapRow() }
            // Refreshes with resetMeta = true.
            IconButton(onClick = { viewModel.refresh(resetMeta = true) }, content = refreshEventsIcon)
        }
        // The personal agenda scope hides every explore filter row, the no-location banner
        // included.
        if (scope != EventScope.MINHA_AGENDA) {
            Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                FilterChip(liveOnly, { viewModel.toggleLiveOnly() }, { Text(stringResource(R.string.evento_ao_vivo)) })
                // Three fixed radii; a chip is selected only on an exact match, so a radius other
                // than 5, 15 or 50 shows none selected.
                listOf(5, 15, 50).forEach { km -> FilterChip(radiusKm == km, { viewModel.setRadiusKm(km) }, { Text("$km km") }) }
                // Clearing appears only when a category, a day or live-only is set; the radius
                // does not count.
                if (category != null || day != null || liveOnly) {
                    TextButton(onClick = { viewModel.clearFilters() }, content = clearFiltersLabel)
                }
            }
            if (categories.isNotEmpty()) {
                Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    categories.forEach { c ->
                        EventCategoryPill(stringResource(c.labelRes), icon(c), Color(c.colorLong), category == c) {
                            // Tapping the selected category passes null, which turns the filter
                            // off.
                            viewModel.setCategoryFilter(if (category == c) null else c)
                        }
                    }
                }
            }
            if (days.isNotEmpty()) {
                Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Days toggle the same way: tapping the selected day sends null.
                    days.forEach { d -> FilterChip(day == d, { viewModel.setDay(if (day == d) null else d) }, { Text(EventsViewModel.formatDayShort(d)) }) }
                }
            }
            // Waits until loading ends, so the banner does not show while the location is still
            // being resolved.
            if (!hasLocation && !isLoading) noLocationBanner()
        }
    }
}

/**
 * The events on the map: one marker per event, a marker tap opens the event; the buttons close the
 * map and bring the camera back to the user's location.
 */
@Composable
internal fun EventsMapPane(viewModel: EventsViewModel, onClose: () -> Unit) {
    val events by viewModel.events.collectAsState()
    val center by viewModel.center.collectAsState()
    var seed by remember { mutableStateOf<LatLng?>(null) }
    var seedKey by remember { mutableIntStateOf(0) }
    Box(Modifier.fillMaxSize()) {
        // selected is null here, so the camera goes to the seed when one is set and otherwise to
        // the centre; a marker tap calls viewModel.select.
        EventMapFrame(events = events, selected = null, seedLocation = center, onSelect = { viewModel.select(it) }, modifier = Modifier.fillMaxSize(), mapSeed = seed, mapSeedKey = seedKey)
        Column(Modifier.align(Alignment.TopEnd).padding(8.dp)) {
            IconButton(onClick = onClose, content = closeMapIcon)
            // Incrementing seedKey forces the camera effect to run even when the seed equals the
            // last one; with no centre the seed is null and the map finds no target, so the camera
            // stays put.
            IconButton(onClick = { seed = center?.let { LatLng(it.lat, it.lng) }; seedKey++ }, content = myLocationIcon)
        }
    }
}
