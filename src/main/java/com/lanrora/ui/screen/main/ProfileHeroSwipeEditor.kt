/*
 * Builds the profile tab's hero photo and a dialog that sets, for each photo, how the swipe card
 * frames it and which profile fields it shows. The dialog takes its photos from
 * PhotoUploadViewModel and copies them into two local holders keyed by the photo id as a string: a
 * state map of frame configs, and a field map that is replaced as a whole on each change. The tile
 * row sets the active index. The FRAME tab edits that photo's frame by drag and a zoom slider, and
 * the FIELDS tab toggles its fields through SwipeCardConfigLogic. Save builds one clamped request
 * item per photo, whichever tab is showing, and passes onDismiss as the success callback.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.data.model.PhotoCardConfigItemRequest
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.PhotoFrameConfig
import com.lanrora.util.SwipeCardConfigLogic
import com.lanrora.util.SwipeCardField
import com.lanrora.util.asAbsoluteUrl
import com.lanrora.viewmodel.PhotoUploadViewModel

/**
 * The camera glyph inside the round badge that ProfileHeroPhoto lays over the avatar's bottom-end
 * corner.
 */
@Composable
private fun managePhotosIcon() {
    Box(contentAlignment = Alignment.Center) {
        Icon(Icons.Default.PhotoCamera, "Gerenciar fotos", tint = Color.White, modifier = Modifier.size(16.dp))
    }
}

/**
 * The hint drawn on a translucent black pill at the bottom of the frame preview.
 */
@Composable
private fun dragHintText() {
    Text("Arraste para enquadrar", color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp))
}

/**
 * This label and the next are the two Save button texts; the editor picks one by the selected tab.
 */
@Composable
private fun RowScope.salvarLabel() {
    Text("Salvar", fontWeight = FontWeight.Bold, fontSize = 12.sp)
}

@Composable
private fun RowScope.saveToSwipeLabel() {
    Text("Salvar no Swipe", fontWeight = FontWeight.Bold, fontSize = 12.sp)
}

/** The profile tab's photo; its camera badge opens the photo gallery. */
@Composable
internal fun ProfileHeroPhoto(photoUrl: String?, name: String?, onManagePhotos: () -> Unit) {
    Box {
        // Box stacks its children, so the 34 dp badge drawn next sits on top of the 112 dp avatar
        // at the bottom-end corner.
        Avatar(photoUrl, name, 112.dp)
        Box(
            Modifier.align(Alignment.BottomEnd).size(34.dp).clip(CircleShape).background(LanroRaColors.primary).clickable(onClick = onManagePhotos),
            contentAlignment = Alignment.Center,
        ) { managePhotosIcon() }
    }
}

/**
 * How each photo shows on the swipe card: the frame (drag to move, zoom) and the profile fields written over it, at
 * most [SwipeCardConfigLogic.maxFieldsPerPhoto] per photo and each field on one photo only. Saving sends every photo's
 * configuration; the editor closes when the server has taken it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ProfileHeroSwipeEditor(onDismiss: () -> Unit, viewModel: PhotoUploadViewModel = hiltViewModel()) {
    // A plain value, not a delegate: the tile row's list code reruns on its own when a state it reads changes, and must
    // see the same list as the HeroItemContent built for it.
    val photos = viewModel.photos.collectAsState().value
    // While a save runs, the Save button is disabled, so a second request can't start over the
    // first.
    val saving by viewModel.isSavingCardConfig.collectAsState()
    // Shown in red under the panels; the launch effect clears it each time the dialog opens, so an
    // old message is not shown.
    val error by viewModel.error.collectAsState()
    // A snapshot state map, so each write from a drag or the slider redraws the preview. Keys are
    // the photo id as a string, the same form that the drag handler and save use.
    val framesById = remember { mutableStateMapOf<String, PhotoFrameConfig>() }
    // The whole map is replaced on every change, never mutated in place, so each assignment
    // notifies readers. Its string keys are turned back into Long for the SwipeCardConfigLogic
    // calls.
    val fieldsById = remember { mutableStateOf<Map<String, List<SwipeCardField>>>(emptyMap()) }
    // Handed to HeroItemContent and read only through safeIdx, so an index left over after the
    // photo list shrinks still lands on a photo.
    val activeIndex = remember { mutableIntStateOf(0) }
    // Only picks the panel shown and the Save label; every save sends both the frames and the
    // fields.
    var tab by remember { mutableStateOf(HeroSwipeEditTab.FRAME) }
    // Keyed on Unit, so it runs once each time the dialog enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.clearError(); viewModel.reloadPhotos() }
    // The saved frames and fields, once the photos arrive.
    LaunchedEffect(photos) {
        // getOrPut keeps any frame already in the map, so a repeated photos emission does not
        // overwrite an unsaved drag or zoom. Only ids seen for the first time get the photo's
        // stored values. Entries for photos that have left the list stay, but save only walks the
        // current list.
        photos.forEach { p ->
            framesById.getOrPut(p.id.toString()) { PhotoFrameConfig(p.safeFrameZoom, p.safeFrameOffsetX, p.safeFrameOffsetY, p.safeFrameFocusY) }
        }
        // Photos whose stored fields parse to null are left out of raw. Unlike frames, fields are
        // rebuilt from the server values on every photos emission, so unsaved toggles are replaced
        // when the list reloads.
        val raw = photos.mapNotNull { p -> SwipeCardConfigLogic.parseConfiguredFields(p.swipeFields)?.let { p.id to it } }.toMap()
        fieldsById.value = SwipeCardConfigLogic.rebalanceCardFields(photos.map { it.id }, raw).mapKeys { it.key.toString() }
    }
    // Example: index 3 with 2 photos gives 1. With no photos the range is 0..0, so the index is 0
    // and active is null. Without coerceAtLeast the range would be 0..-1, and coerceIn throws on
    // an empty range.
    val safeIdx = activeIndex.intValue.coerceIn(0, (photos.size - 1).coerceAtLeast(0))
    val active = photos.getOrNull(safeIdx)
    // Walks the photos in their current order. A photo with no frame entry sends a default
    // PhotoFrameConfig, clamped like the rest, with its Float values widened to Double. A photo
    // with no field entry sends an empty key list.
    val save = {
        viewModel.savePhotoCardConfigs(photos.map { p ->
            val cfg = (framesById[p.id.toString()] ?: PhotoFrameConfig()).clamped()
            PhotoCardConfigItemRequest(p.id, cfg.zoom.toDouble(), cfg.offsetX.toDouble(), cfg.offsetY.toDouble(), cfg.focusY.toDouble(),
                fieldsById.value[p.id.toString()].orEmpty().map { it.apiKey })
        }, onSuccess = onDismiss)
    }
    // usePlatformDefaultWidth = false lets the surface span the screen width, less its 12 dp
    // padding.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxWidth().padding(12.dp), shape = LanroRaShape.card, color = LanroRaColors.cardSurface) {
            // Scrolls because the 3:4 preview plus the tab row and tiles can be taller than the
            // screen.
            Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.card_do_swipe), color = LanroRaColors.textPrimary, fontSize = LanroRaType.title, fontWeight = FontWeight.Bold)
                // The selected index is the enum ordinal, so the Tab order here must match the
                // declaration order of HeroSwipeEditTab: FRAME, then FIELDS.
                TabRow(selectedTabIndex = tab.ordinal, containerColor = LanroRaColors.cardSurface, contentColor = LanroRaColors.primary) {
                    Tab(selected = tab == HeroSwipeEditTab.FRAME, onClick = { tab = HeroSwipeEditTab.FRAME }, text = { Text(stringResource(R.string.enquadramento)) })
                    Tab(selected = tab == HeroSwipeEditTab.FIELDS, onClick = { tab = HeroSwipeEditTab.FIELDS }, text = { Text(stringResource(R.string.campos_no_card)) })
                }
                // Built on each recomposition from the current photos, safeIdx and shared state
                // holders.
                val heroItem = HeroItemContent(photos, safeIdx, framesById, activeIndex, fieldsById)
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The key lambda maps each photo to its id string.
                    items(photos.size, key = HeroItemKey({ _, p -> p.id.toString() }, photos), contentType = HeroItemContentType(photos)) { heroItem(this, it) }
                }
                // With no photo, neither panel is drawn.
                if (active != null) when (tab) {
                    HeroSwipeEditTab.FRAME -> {
                        val key = active.id.toString()
                        // Clamped here only for drawing; the stored entry is the one the drag
                        // handler updates.
                        val cfg = (framesById[key] ?: PhotoFrameConfig()).clamped()
                        Box(
                            Modifier.fillMaxWidth().aspectRatio(0.75f).clip(LanroRaShape.card).background(LanroRaColors.surfaceMuted)
                                .pointerInput(key) {
                                    detectDragGestures { change, drag ->
                                        change.consume()
                                        // Reads the live map entry, not cfg. cfg was captured when
                                        // the gesture started, and using it would drop every
                                        // earlier step of the same drag.
                                        val now = framesById[key] ?: PhotoFrameConfig()
                                        // The drag is stored as a fraction of the box size.
                                        // Example: a 30 px move in a 300 px wide box adds 0.1 to
                                        // offsetX. Each step is clamped, so the offset can't drift
                                        // out of range.
                                        framesById[key] = now.copy(offsetX = now.offsetX + drag.x / size.width, offsetY = now.offsetY + drag.y / size.height).clamped()
                                    }
                                },
                        ) {
                            AsyncImage(
                                model = active.url.asAbsoluteUrl(),
                                contentDescription = stringResource(R.string.enquadramento),
                                modifier = Modifier.fillMaxSize().graphicsLayer {
                                    scaleX = cfg.zoom
                                    scaleY = cfg.zoom
                                    // Offsets are multiplied back by the layer size, the same size
                                    // the drag divided by, so the image follows the finger pixel
                                    // for pixel.
                                    translationX = cfg.offsetX * size.width
                                    translationY = cfg.offsetY * size.height
                                },
                                alignment = BiasAlignment(0f, (cfg.focusY * 2f - 1f).coerceIn(-1f, 1f)),
                                contentScale = ContentScale.Crop,
                            )
                            Surface(Modifier.align(Alignment.BottomCenter).padding(8.dp), shape = LanroRaShape.pill, color = Color.Black.copy(alpha = 0.55f)) { dragHintText() }
                        }
                        // Zoom runs from 1x to 2.4x. The new value is clamped before it is stored.
                        Slider(value = cfg.zoom, onValueChange = { framesById[key] = cfg.copy(zoom = it).clamped() }, valueRange = 1f..2.4f)
                    }
                    HeroSwipeEditTab.FIELDS -> {
                        // All ids and the whole map go to toggleCardField, because the rule of one
                        // photo per field and the per-photo cap span every photo, not just the
                        // active one.
                        val ids = photos.map { it.id }
                        val current = fieldsById.value[active.id.toString()].orEmpty()
                        val toggle = { field: SwipeCardField? ->
                            fieldsById.value = SwipeCardConfigLogic.toggleCardField(ids, fieldsById.value.mapKeys { it.key.toLong() }, active.id, field)
                                .mapKeys { it.key.toString() }
                        }
                        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // The null chip is selected when the active photo has no fields;
                            // tapping it passes null to toggleCardField.
                            FilterChip(selected = current.isEmpty(), onClick = { toggle(null) }, label = { Text(SwipeCardConfigLogic.formatThumbTag(emptyList())) })
                            SwipeCardField.entries.forEach { field ->
                                FilterChip(selected = field in current, onClick = { toggle(field) }, label = { Text(field.label) })
                            }
                        }
                    }
                }
                // Shows the view model's error from a failed save or load, if any.
                error?.let { Text(it, color = LanroRaColors.nopeRed, fontSize = LanroRaType.bodySm) }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancelar)) }
                    // Disabled with no photos or while a save is running.
                    Button(
                        onClick = save,
                        enabled = photos.isNotEmpty() && !saving,
                        colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                        content = { if (tab == HeroSwipeEditTab.FRAME) salvarLabel() else saveToSwipeLabel() },
                    )
                }
            }
        }
    }
}
