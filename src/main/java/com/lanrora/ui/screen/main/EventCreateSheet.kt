/*
 * Shows a full-height bottom sheet for announcing a new event or editing an existing one, keeping
 * every typed value in one EventDraft and sending it to EventsViewModel when the user saves. Dates
 * and times are kept as text, dd/MM/yyyy and HH:mm, so the preset chips and the date and time
 * dialogs all read and write the same strings. The place fields can be filled three ways: by
 * picking a venue search result, by tapping the map, or by using the seed location, where the last
 * two go through a reverse lookup. Creating, searching, reverse-lookup progress and gate messages
 * are read from view model flows, so the sheet only shows those states and does not own them. The
 * chosen map point is kept apart from the draft and is copied into its lat and lng only at save
 * time.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanrora.application.R
import com.lanrora.data.model.EventItem
import com.lanrora.data.model.VenuePlace
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.CoordsResult
import com.lanrora.viewmodel.EventCategory
import com.lanrora.viewmodel.EventDraft
import com.lanrora.viewmodel.EventsViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.maplibre.android.geometry.LatLng

/**
 * Fixed tag choices shown as filter chips; the text of each entry is stored in the draft as it is,
 * so these strings are also the values that get saved.
 */
private val QUICK_TAGS = listOf(
    "Grátis",
    "Ao vivo",
    "Na esquina",
    "Barzinho",
    "Pet friendly",
    "Ao ar livre",
    "Cerveja gelada",
    "Roda de samba",
)

/**
 * Produces the day-first text the date fields hold, zero-padded, e.g. 5 March 2025 becomes
 * "05/03/2025"; parseBrDate reads this same shape back.
 */
private fun formatBrDate(dt: LocalDateTime): String =
    "%02d/%02d/%04d".format(dt.dayOfMonth, dt.monthValue, dt.year)

/**
 * Produces the 24-hour "HH:mm" text the time fields hold, e.g. 19:05 becomes "19:05" and 7:05
 * becomes "07:05"; seconds are dropped.
 */
private fun formatHm(dt: LocalDateTime): String =
    "%02d:%02d".format(dt.hour, dt.minute)

/**
 * Returns null for blank, malformed or impossible input, so callers must supply their own
 * fallback. Because "dd" and "MM" need two digits each, an input like "5/03/2025" also gives null.
 */
private fun parseBrDate(raw: String): LocalDate? = try {
    LocalDate.parse(raw.trim(), DateTimeFormatter.ofPattern("dd/MM/yyyy"))
} catch (e: Exception) {
    null
}

/**
 * Always returns a usable hour and minute for seeding the time picker, never failing, e.g. "7:5"
 * gives (7, 5) and "25:70" is clamped to (23, 59).
 */
private fun parseHm(raw: String): Pair<Int, Int> {
    val parts = raw.trim().split(":")
    // A missing or non-numeric hour falls back to 19 and a missing minute to 0, so "" or "abc"
    // gives 19:00 and "20" gives 20:00.
    val h = parts.getOrNull(0)?.toIntOrNull()?.coerceIn(0, 23) ?: 19
    val m = parts.getOrNull(1)?.toIntOrNull()?.coerceIn(0, 59) ?: 0
    return h to m
}

/**
 * Entry point of the sheet: passing existing switches it to edit mode and makes save call update
 * instead of create. onSaved runs only from the gate message button, right after onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun EventCreateSheet(
    viewModel: EventsViewModel,
    seedLocation: CoordsResult?,
    existing: EventItem? = null,
    onSaved: () -> Unit = {},
    onDismiss: () -> Unit,
) {
    val isEditing = existing != null
    // Keyed on existing so a different event object rebuilds the seed draft; the draft state below
    // is keyed on the id instead, so a new object with the same id does not wipe what the user
    // typed.
    val initialDraft = remember(existing) {
        if (existing != null) {
            // Each timestamp is split into a date text and a time text in the same shapes the date
            // and time fields use.
            val (sd, st) = EventsViewModel.toDraftDate(existing.startsAt)
            val (ed, et) = EventsViewModel.toDraftDate(existing.endsAt)
            EventDraft(
                title = existing.title,
                description = existing.description,
                category = EventCategory.of(existing.category),
                placeName = existing.placeName,
                neighborhood = existing.neighborhood,
                addressText = existing.addressText,
                city = existing.city,
                lat = existing.lat,
                lng = existing.lng,
                startDate = sd,
                startTime = st,
                endDate = ed,
                endTime = et,
                capacity = existing.capacity?.toString().orEmpty(),
                tags = existing.tags,
            )
        } else {
            // A new event starts 15 minutes from now with seconds cleared and ends three hours
            // later; a start at 22:30 ends at 01:30, which lands the end date on the next day.
            val now = LocalDateTime.now().plusMinutes(15).withSecond(0).withNano(0)
            val end = now.plusHours(3)
            EventDraft(
                startDate = formatBrDate(now),
                startTime = formatHm(now),
                endDate = formatBrDate(end),
                endTime = formatHm(end),
            )
        }
    }

    // Holds every field of the form; each edit swaps in a copy, so recomposition always sees one
    // consistent draft.
    var draft by remember(existing?.id) { mutableStateOf(initialDraft) }
    var placeQuery by remember(existing?.id) { mutableStateOf("") }
    // Keyed also on seedLocation, so a seed location that arrives or changes later resets the
    // point. An existing event at exactly 0.0, 0.0 is treated as having no point and falls back to
    // the seed.
    var selectedPoint by remember(existing?.id, seedLocation) {
        mutableStateOf(
            if (existing != null && (existing.lat != 0.0 || existing.lng != 0.0)) {
                LatLng(existing.lat, existing.lng)
            } else seedLocation?.let { LatLng(it.lat, it.lng) },
        )
    }
    // Changes only when a point is chosen away from the map, through a venue pick or the
    // own-location button, and never on a plain map tap; it starts as the first selected point.
    var mapSeed by remember(existing?.id) { mutableStateOf(selectedPoint) }
    // Bumped with each such choice, so the camera moves again even to a point equal to the last seed.
    var mapSeedKey by remember(existing?.id) { mutableIntStateOf(0) }
    // Which date field the date dialog is editing; null means the dialog is closed. The time
    // dialog uses its own target below, so the two never share state.
    var pickerTarget by remember { mutableStateOf<PickerTarget?>(null) }
    var timePickerTarget by remember { mutableStateOf<PickerTarget?>(null) }

    // creating disables the save button and blocks closing the sheet; gateMessage, when set, shows
    // the notice box above the save button.
    val creating by viewModel.isCreating.collectAsState()
    val gateMessage by viewModel.createGateMessage.collectAsState()
    // What the view model or the server refused in the form (a missing place, a blank title).
    val errorMessage by viewModel.errorMessage.collectAsState()
    val venueResults by viewModel.venueResults.collectAsState()
    val searchingVenue by viewModel.isSearchingVenue.collectAsState()
    val reverseGeo by viewModel.isReverseGeocoding.collectAsState()

    // Fills only the fields the reverse lookup actually returned; the place name is kept if already typed.
    fun applyReversePlace(found: VenuePlace?) {
        // A null lookup result changes nothing. For the other fields a null or blank result also
        // keeps what is already in the draft.
        found ?: return
        draft = draft.copy(
            placeName = draft.placeName.ifBlank { found.name },
            neighborhood = (found.neighborhood ?: "").ifBlank { draft.neighborhood },
            addressText = (found.addressText ?: "").ifBlank { draft.addressText },
            city = (found.municipality ?: "").ifBlank { draft.city },
        )
    }

    // Starts again every time the query text changes, including when it is cleared to empty, so
    // the view model always sees the latest query.
    LaunchedEffect(placeQuery) { viewModel.searchVenues(placeQuery) }

    // Unlike the reverse lookup, a picked venue overwrites a typed place name unless the venue's
    // own name is blank; the other fields keep the draft value when the venue's is null or blank.
    fun applyVenue(place: VenuePlace) {
        draft = draft.copy(
            placeName = place.name.ifBlank { draft.placeName },
            neighborhood = (place.neighborhood ?: "").ifBlank { draft.neighborhood },
            addressText = (place.addressText ?: "").ifBlank { draft.addressText },
            city = (place.municipality ?: "").ifBlank { draft.city },
        )
        // Moving both the selected point and mapSeed puts the marker on the venue and gives the
        // map a new seed. Clearing the query and the results then hides the result list.
        val point = LatLng(place.latitude, place.longitude)
        selectedPoint = point
        mapSeed = point
        mapSeedKey++
        placeQuery = ""
        viewModel.clearVenueResults()
    }

    // Sets start to now and end to three hours later, without the 15-minute lead the new-event
    // default uses.
    fun presetNowPlus3h() {
        val now = LocalDateTime.now().withSecond(0).withNano(0)
        val end = now.plusHours(3)
        draft = draft.copy(
            startDate = formatBrDate(now),
            startTime = formatHm(now),
            endDate = formatBrDate(end),
            endTime = formatHm(end),
        )
    }

    // Before 20:00 the start is 20:00 today; from 20:00 on it is the current minute instead, e.g.
    // at 21:37 the range is 21:37 to 01:37, with the end date on the next day.
    fun presetTodayEvening() {
        val now = LocalDateTime.now()
        // withMinute(0) keeps any seconds, but formatHm reads only hour and minute, so they never
        // show in the text.
        val start = if (now.hour >= 20) now.withSecond(0) else now.withHour(20).withMinute(0)
        val end = start.plusHours(4)
        draft = draft.copy(
            startDate = formatBrDate(start),
            startTime = formatHm(start),
            endDate = formatBrDate(end),
            endTime = formatHm(end),
        )
    }

    // Always 19:00 to 23:00 tomorrow, whatever the time is now.
    fun presetTomorrowEvening() {
        val start = LocalDate.now().plusDays(1).atTime(19, 0)
        val end = start.plusHours(4)
        draft = draft.copy(
            startDate = formatBrDate(start),
            startTime = formatHm(start),
            endDate = formatBrDate(end),
            endTime = formatHm(end),
        )
    }

    // Receives the date dialog result; a null millis value, meaning no date selected, leaves the
    // draft as it is but still closes the dialog.
    fun onDatePicked(millis: Long?, target: PickerTarget) {
        // Material DatePicker millis stand for midnight UTC of the chosen day, so reading them in
        // UTC gives back that same calendar day in any device time zone.
        val date = millis?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate() }
        val formatted = date?.let { "%02d/%02d/%04d".format(it.dayOfMonth, it.monthValue, it.year) }
        draft = if (formatted != null && target == PickerTarget.START) {
            // Moving the start past the end drags the end date along.
            val endParsed = parseBrDate(draft.endDate)
            // If the end text cannot be parsed it is left untouched. Example: end 12/05/2025,
            // start picked as 15/05/2025, end becomes 15/05/2025. Picking an end date never checks
            // it against the start.
            val endFixed = if (endParsed != null && endParsed.isBefore(date)) formatted else draft.endDate
            draft.copy(startDate = formatted, endDate = endFixed)
        } else if (formatted != null) {
            draft.copy(endDate = formatted)
        } else {
            draft
        }
        // Cleared on every confirm, so the dialog closes whether or not a date was taken.
        pickerTarget = null
    }

    // Used by the own-location button: moves the marker and mapSeed, then asks for a reverse
    // lookup whose result fills the place fields through applyReversePlace.
    fun selectCoordinates(result: CoordsResult) {
        val point = LatLng(result.lat, result.lng)
        selectedPoint = point
        mapSeed = point
        mapSeedKey++
        viewModel.reverseVenue(result.lat, result.lng) { place -> applyReversePlace(place) }
    }

    // A map tap only moves the marker and starts a reverse lookup; mapSeed stays the same.
    fun onMapTapped(point: LatLng) {
        selectedPoint = point
        viewModel.reverseVenue(point.latitude, point.longitude) { place -> applyReversePlace(place) }
    }

    // While the view model reports creating, every close request is ignored. Otherwise the gate
    // message and venue results are cleared before onDismiss, so neither carries over to the next
    // time the sheet is shown with this view model.
    fun closeSheetIfIdle() {
        if (!creating) {
            viewModel.consumeGateMessage()
            viewModel.clearVenueResults()
            onDismiss()
        }
    }

    // skipPartiallyExpanded opens the sheet at full height; swipe and scrim dismissal go through
    // the same idle check as the close icon.
    ModalBottomSheet(
        onDismissRequest = { closeSheetIfIdle() },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = LanroRaColors.cardSurface,
    ) {
        // The whole form scrolls as one column, and imePadding keeps the focused field above the
        // keyboard.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .imePadding()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(if (isEditing) R.string.evento_editar_titulo else R.string.evento_anunciar_titulo),
                    fontSize = LanroRaType.title,
                    letterSpacing = LanroRaType.titleTracking,
                    fontWeight = FontWeight.Bold,
                    color = LanroRaColors.textPrimary,
                    modifier = Modifier.weight(1f),
                )
                // The close icon goes through the same idle check as swiping the sheet away.
                IconButton(onClick = { closeSheetIfIdle() }) {
                    Icon(Icons.Default.Close, null, tint = LanroRaColors.textSecondary)
                }
            }
            Spacer(Modifier.height(8.dp))
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = LanroRaShape.small,
                color = LanroRaColors.primaryLight.copy(alpha = 0.7f),
            ) {
                Text(
                    "Preencha os dados do seu evento",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    fontSize = LanroRaType.caption,
                    color = LanroRaColors.textSecondary,
                )
            }

            Spacer(Modifier.height(10.dp))
            // Each text field caps its own input with take, dropping characters past the limit: 80
            // for the title, 120 for the place name, 160 for the address, 1000 for the
            // description.
            OutlinedTextField(
                value = draft.title,
                onValueChange = { draft = draft.copy(title = it.take(80)) },
                label = { Text(stringResource(R.string.evento_nome)) },
                singleLine = true,
                shape = LanroRaShape.card,
                modifier = Modifier.fillMaxWidth(),
            )

            Spacer(Modifier.height(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // One pill per category, in declaration order; the pill whose category equals
                // draft.category is marked as selected, and tapping a pill replaces the category.
                EventCategory.values().forEach { category ->
                    EventCategoryPill(
                        stringResource(category.labelRes),
                        icon(category),
                        Color(category.colorLong),
                        draft.category == category,
                        { draft = draft.copy(category = category) },
                    )
                }
            }

            Spacer(Modifier.height(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Each preset overwrites all four date and time fields at once, so a preset can
                // replace values picked by hand.
                PresetChip(stringResource(R.string.evento_preset_agora), ::presetNowPlus3h)
                PresetChip(stringResource(R.string.evento_preset_hoje_noite), ::presetTodayEvening)
                PresetChip(stringResource(R.string.evento_preset_amanha), ::presetTomorrowEvening)
            }

            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The date fields open the date dialog and the time fields open the time dialog by
                // setting the matching target; the dialogs are drawn at the end of this function,
                // outside the sheet column.
                DateTimeTapField(
                    label = stringResource(R.string.evento_data_inicio),
                    value = draft.startDate,
                    icon = Icons.Default.CalendarMonth,
                    onClick = { pickerTarget = PickerTarget.START },
                    modifier = Modifier.weight(1.2f),
                )
                DateTimeTapField(
                    label = "Hora",
                    value = draft.startTime,
                    icon = Icons.Default.Schedule,
                    onClick = { timePickerTarget = PickerTarget.START },
                    modifier = Modifier.weight(1f),
                )
            }

            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                DateTimeTapField(
                    label = stringResource(R.string.evento_data_fim),
                    value = draft.endDate,
                    icon = Icons.Default.CalendarMonth,
                    onClick = { pickerTarget = PickerTarget.END },
                    modifier = Modifier.weight(1.2f),
                )
                DateTimeTapField(
                    label = "Hora",
                    value = draft.endTime,
                    icon = Icons.Default.Schedule,
                    onClick = { timePickerTarget = PickerTarget.END },
                    modifier = Modifier.weight(1f),
                )
            }

            Spacer(Modifier.height(10.dp))
            // The query is only a search box and is never stored in the draft; a venue must be
            // picked from the results to fill the fields.
            OutlinedTextField(
                value = placeQuery,
                onValueChange = { placeQuery = it.take(80) },
                placeholder = { Text("Buscar bar, praça ou local...") },
                leadingIcon = { Icon(Icons.Default.Search, null, tint = LanroRaColors.primary) },
                trailingIcon = {
                    if (searchingVenue) {
                        CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
                    } else if (placeQuery.isNotEmpty()) {
                        // Clearing by hand also clears the results at once rather than waiting for
                        // the new empty search.
                        IconButton(onClick = { placeQuery = ""; viewModel.clearVenueResults() }) {
                            Icon(Icons.Default.Close, null)
                        }
                    }
                },
                singleLine = true,
                shape = LanroRaShape.card,
                modifier = Modifier.fillMaxWidth(),
            )
            // The result list is shown only while the view model holds results, and only the first
            // five are offered.
            if (venueResults.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = LanroRaShape.card,
                    color = LanroRaColors.backgroundLight,
                    border = BorderStroke(1.dp, LanroRaColors.divider),
                ) {
                    Column {
                        venueResults.take(5).forEach { place ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { applyVenue(place) }
                                    .padding(horizontal = 12.dp, vertical = 10.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(
                                    Icons.Default.LocationOn,
                                    "",
                                    tint = LanroRaColors.primary,
                                    modifier = Modifier.size(16.dp),
                                )
                                Spacer(Modifier.width(8.dp))
                                Column(Modifier.weight(1f)) {
                                    Text(
                                        place.name,
                                        fontSize = LanroRaType.bodySm,
                                        fontWeight = FontWeight.SemiBold,
                                        color = LanroRaColors.textPrimary,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                    )
                                    // Builds the grey sub-line from whichever of neighborhood,
                                    // area and municipality are non-blank, dropping repeats, e.g.
                                    // "Centro", null, "Centro" gives just "Centro"; with none left
                                    // the line is hidden.
                                    val sub = listOfNotNull(
                                        place.neighborhood?.takeIf { it.isNotBlank() },
                                        place.area?.takeIf { it.isNotBlank() },
                                        place.municipality?.takeIf { it.isNotBlank() },
                                    ).distinct().joinToString(" · ")
                                    if (sub.isNotBlank()) {
                                        Text(
                                            sub,
                                            fontSize = LanroRaType.micro,
                                            color = LanroRaColors.textSecondary,
                                            maxLines = 1,
                                            overflow = TextOverflow.Ellipsis,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The hint switches to the detecting-location text while the reverse lookup
                // reports busy.
                Text(
                    if (reverseGeo) {
                        stringResource(R.string.evento_detectando_local)
                    } else {
                        stringResource(R.string.evento_toque_mapa)
                    },
                    fontSize = LanroRaType.caption,
                    color = LanroRaColors.textSecondary,
                    modifier = Modifier.weight(1f),
                )
                // The own-location shortcut appears only when a seed location was given.
                if (seedLocation != null) {
                    Surface(
                        modifier = Modifier.pressionavel(aoTocar = { selectCoordinates(seedLocation) }),
                        shape = LanroRaShape.pill,
                        color = LanroRaColors.primaryLight,
                    ) {
                        Text(
                            "Usar minha localização",
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                            fontSize = LanroRaType.micro,
                            fontWeight = FontWeight.SemiBold,
                            color = LanroRaColors.primary,
                        )
                    }
                }
            }
            Spacer(Modifier.height(6.dp))
            // The lambda placed after selectedPoint forwards each tap to onMapTapped, and mapSeed
            // and its key are passed last.
            EventMapFrame(
                emptyList(),
                null,
                seedLocation,
                { },
                Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .clip(LanroRaShape.card)
                    .border(1.dp, LanroRaColors.divider, LanroRaShape.card),
                true,
                selectedPoint,
                { onMapTapped(it) },
                mapSeed,
                mapSeedKey,
            )

            Spacer(Modifier.height(8.dp))
            // These four fields can also be typed by hand after a venue pick or lookup; later
            // lookups and picks overwrite them under the rules in applyReversePlace and
            // applyVenue.
            OutlinedTextField(
                value = draft.placeName,
                onValueChange = { draft = draft.copy(placeName = it.take(120)) },
                label = { Text("Nome do local") },
                singleLine = true,
                shape = LanroRaShape.card,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = draft.neighborhood,
                    onValueChange = { draft = draft.copy(neighborhood = it.take(80)) },
                    label = { Text(stringResource(R.string.evento_bairro)) },
                    singleLine = true,
                    shape = LanroRaShape.card,
                    modifier = Modifier.weight(1f),
                )
                OutlinedTextField(
                    value = draft.city,
                    onValueChange = { draft = draft.copy(city = it.take(80)) },
                    label = { Text(stringResource(R.string.evento_cidade)) },
                    singleLine = true,
                    shape = LanroRaShape.card,
                    modifier = Modifier.weight(1f),
                )
            }
            Spacer(Modifier.height(8.dp))
            OutlinedTextField(
                value = draft.addressText,
                onValueChange = { draft = draft.copy(addressText = it.take(160)) },
                label = { Text(stringResource(R.string.evento_endereco)) },
                singleLine = true,
                shape = LanroRaShape.card,
                modifier = Modifier.fillMaxWidth(),
            )

            Spacer(Modifier.height(8.dp))
            OutlinedTextField(
                value = draft.description,
                onValueChange = { draft = draft.copy(description = it.take(1000)) },
                label = { Text(stringResource(R.string.evento_descricao)) },
                minLines = 2,
                shape = LanroRaShape.card,
                modifier = Modifier.fillMaxWidth(),
            )

            Spacer(Modifier.height(10.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Only these fixed tags are shown; tags from an existing event that are not in the
                // list stay in the draft, still count toward the limit of five and cannot be
                // removed here.
                QUICK_TAGS.forEach { tag ->
                    val selected = draft.tags.contains(tag)
                    FilterChip(
                        selected = selected,
                        onClick = {
                            // At most 5 tags; extra selections are ignored.
                            draft = if (selected) {
                                // Removing a selected tag is always allowed, even when five are
                                // already chosen.
                                draft.copy(tags = draft.tags - tag)
                            } else if (draft.tags.size < 5) {
                                draft.copy(tags = draft.tags + tag)
                            } else {
                                draft
                            }
                        },
                        label = { Text(tag, fontSize = LanroRaType.micro) },
                        colors = FilterChipDefaults.filterChipColors(
                            selectedContainerColor = LanroRaColors.primaryLight,
                            selectedLabelColor = LanroRaColors.primary,
                        ),
                    )
                }
            }

            Spacer(Modifier.height(8.dp))
            // Keeps digits only and at most four of them, e.g. "1.500" becomes "1500" and "12345"
            // becomes "1234"; empty stays allowed because the field is optional.
            OutlinedTextField(
                value = draft.capacity,
                onValueChange = { raw ->
                    draft = draft.copy(capacity = raw.filter { it.isDigit() }.take(4))
                },
                label = { Text("Limite de pessoas (opcional)") },
                singleLine = true,
                shape = LanroRaShape.card,
                modifier = Modifier.fillMaxWidth(),
            )

            // The notice and its button appear only while the view model holds a gate message.
            if (gateMessage != null) {
                Spacer(Modifier.height(10.dp))
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = LanroRaShape.card,
                    color = LanroRaColors.primaryLight,
                    border = BorderStroke(1.dp, LanroRaColors.primary.copy(alpha = 0.25f)),
                ) {
                    Column(Modifier.padding(14.dp)) {
                        Text(
                            gateMessage!!,
                            fontSize = LanroRaType.bodySm,
                            color = LanroRaColors.textPrimary,
                        )
                        Spacer(Modifier.height(10.dp))
                        // Clears the message first, then closes the sheet, then reports the save,
                        // in that order.
                        Button(
                            onClick = {
                                viewModel.consumeGateMessage()
                                onDismiss()
                                onSaved()
                            },
                            shape = LanroRaShape.pill,
                            colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                        ) { Text("OK") }
                    }
                }
            }

            errorMessage?.let {
                Spacer(Modifier.height(10.dp))
                Text(it, fontSize = LanroRaType.bodySm, color = LanroRaColors.errorFg)
            }

            Spacer(Modifier.height(14.dp))
            // The map point is copied into lat and lng only here, replacing whatever the draft
            // holds; with no point chosen both become null.
            Button(
                onClick = {
                    val point = selectedPoint
                    val finalDraft = draft.copy(lat = point?.latitude, lng = point?.longitude)
                    if (isEditing && existing != null) {
                        // onDismiss is handed to the view model as the completion callback, so the
                        // sheet is not closed from here directly.
                        viewModel.update(existing.id, finalDraft) { onDismiss() }
                    } else {
                        viewModel.create(finalDraft) { onDismiss() }
                    }
                },
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = !creating,
                shape = LanroRaShape.pill,
                colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
            ) {
                // While creating, the button is disabled and shows a spinner in place of its
                // label.
                if (creating) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
                } else {
                    Text(
                        stringResource(if (isEditing) R.string.evento_salvar_alteracoes else R.string.evento_anunciar_titulo),
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }

    // Copied into a local val so it can be smart-cast, and so the confirm button works on the
    // field that opened the dialog.
    val picker = pickerTarget
    if (picker != null) {
        val currentRaw = if (picker == PickerTarget.START) draft.startDate else draft.endDate
        val initialDate = parseBrDate(currentRaw) ?: LocalDate.now()
        // The state is created each time the dialog opens, seeded from the field's current text;
        // blank or unreadable text falls back to today. Midnight UTC matches how onDatePicked
        // reads the result back.
        val state = rememberDatePickerState(
            initialSelectedDateMillis = initialDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
        )
        // Dismissing or cancelling only closes the dialog; only the confirm button writes a date.
        DatePickerDialog(
            onDismissRequest = { pickerTarget = null },
            confirmButton = {
                TextButton(onClick = { onDatePicked(state.selectedDateMillis, picker) }) {
                    Text("OK")
                }
            },
            dismissButton = { TextButton(onClick = { pickerTarget = null }) { Text("Cancelar") } },
        ) { DatePicker(state = state) }
    }

    // Same pattern as the date dialog: the local copy allows a smart cast and fixes which time
    // field is edited.
    val timeTarget = timePickerTarget
    if (timeTarget != null) {
        val currentRaw = if (timeTarget == PickerTarget.START) draft.startTime else draft.endTime
        // parseHm never fails, so the picker always opens on a valid time: the field's value if it
        // can be read, otherwise its clamped parts or 19:00.
        val (initH, initM) = parseHm(currentRaw)
        // A 24-hour clock matches the HH:mm text stored in the draft.
        val timeState = rememberTimePickerState(initialHour = initH, initialMinute = initM, is24Hour = true)
        AlertDialog(
            onDismissRequest = { timePickerTarget = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        val hh = "%02d".format(timeState.hour)
                        val mm = "%02d".format(timeState.minute)
                        draft = when (timeTarget) {
                            // The when covers START and END without an else. The time is written
                            // zero-padded, e.g. hour 7 and minute 5 give "07:05"; the date fields
                            // are not touched.
                            PickerTarget.START -> draft.copy(startTime = "$hh:$mm")
                            PickerTarget.END -> draft.copy(endTime = "$hh:$mm")
                        }
                        timePickerTarget = null
                    },
                ) { Text("OK") }
            },
            dismissButton = { TextButton(onClick = { timePickerTarget = null }) { Text("Cancelar") } },
            title = {
                Text(if (timeTarget == PickerTarget.START) "Horário de início" else "Horário de término")
            },
            text = { TimePicker(state = timeState) },
        )
    }
}

/**
 * Small pill that runs its callback when pressed; used for the three date presets.
 */
@Composable
private fun PresetChip(
    label: String,
    onClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.pressionavel(aoTocar = onClick),
        shape = LanroRaShape.pill,
        color = LanroRaColors.primaryLight,
        border = BorderStroke(1.dp, LanroRaColors.primary.copy(alpha = 0.22f)),
    ) {
        Text(
            label,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
            fontSize = LanroRaType.micro,
            fontWeight = FontWeight.SemiBold,
            color = LanroRaColors.primary,
        )
    }
}

/**
 * Read-only field that looks like an input but only reports taps through onClick; its value is
 * edited elsewhere, through the dialogs.
 */
@Composable
private fun DateTimeTapField(
    label: String,
    value: String,
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.pressionavel(aoTocar = onClick),
        shape = LanroRaShape.card,
        color = LanroRaColors.backgroundLight,
        border = BorderStroke(1.dp, LanroRaColors.divider),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative; the label and value texts carry the meaning.
            Icon(icon, contentDescription = "", tint = LanroRaColors.primary, modifier = Modifier.size(16.dp))
            Spacer(Modifier.width(8.dp))
            Column(horizontalAlignment = Alignment.Start) {
                Text(label, fontSize = LanroRaType.micro, color = LanroRaColors.textSecondary)
                // A blank value shows "--" so the field never looks empty.
                Text(
                    value.ifBlank { "--" },
                    fontSize = LanroRaType.bodySm,
                    fontWeight = FontWeight.SemiBold,
                    color = LanroRaColors.textPrimary,
                )
            }
        }
    }
}
