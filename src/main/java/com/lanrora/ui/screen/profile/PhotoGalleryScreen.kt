/*
 * Renders the profile photo manager: one large main-photo slot above a fixed six-slot gallery
 * grid, all fed by StateFlows collected from PhotoUploadViewModel. Taps flow through nullable
 * state holders in PhotoGalleryScreen. An empty slot sets addTarget, which an effect turns into
 * studioTarget to open MediaStudioDialog and upload its result. A filled slot sets selectedPhoto,
 * opening PhotoActionsSheet, whose choices either call the view model directly or hand off to the
 * access-grants sheet or the delete confirmation dialog. Each success or error value from the view
 * model is shown once in a shared snackbar and then cleared, and the photo list is reloaded on
 * entry and after uploads and deletions.
 */
package com.lanrora.ui.screen.profile

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import com.lanrora.application.R
import com.lanrora.data.model.PhotoAccessGrantItem
import com.lanrora.data.model.PhotoInfo
import com.lanrora.ui.media.MediaStudioMode
import com.lanrora.ui.media.MediaStudioDialog
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.PhotoUploadViewModel

/**
 * Caps the gallery at six photos besides the main one. It sets the picker's item limit, the take()
 * on the gallery list, the counter label and the slot count in GalleryGrid, whose
 * two-rows-of-three loop holds exactly six cells.
 */
private const val MAX_GALLERY = 6

/**
 * Collects every view-model flow as Compose state, so any emission recomposes the screen. onBack
 * is wired only to the top bar's back icon, and each overlay below is shown purely by its nullable
 * state being non-null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhotoGalleryScreen(
    onBack: () -> Unit,
    viewModel: PhotoUploadViewModel = hiltViewModel()
) {
    val photos by viewModel.photos.collectAsState()
    val isUploading by viewModel.isUploading.collectAsState()
    val error by viewModel.error.collectAsState()
    val uploadSuccess by viewModel.uploadSuccess.collectAsState()
    val deleteSuccess by viewModel.deleteSuccess.collectAsState()
    val actionSuccessMessage by viewModel.actionSuccessMessage.collectAsState()
    val accessGrants by viewModel.accessGrants.collectAsState()
    val isLoadingGrants by viewModel.isLoadingGrants.collectAsState()
    val revokingViewerId by viewModel.revokingViewerId.collectAsState()

    var addTarget by remember { mutableStateOf<AddTarget?>(null) } // Main, Gallery, ou null

    // Photo whose action sheet is open; null hides PhotoActionsSheet. Both slot types set it, so
    // it can hold the main photo as well as a gallery photo.
    var selectedPhoto by remember { mutableStateOf<PhotoInfo?>(null) }

    // Foto cuja lista de acessos está aberta
    var grantsPhotoId by remember { mutableStateOf<Long?>(null) }

    // Foto aguardando confirmação de exclusão
    var deletePhotoId by remember { mutableStateOf<Long?>(null) }

    // Falls back to the first photo when none is flagged isMain, so a non-empty list always yields
    // a main photo. For example, with photos [A(isMain=false), B(isMain=false)], A is chosen,
    // shown in the main slot, and dropped from the gallery.
    val mainPhoto = photos.firstOrNull { it.isMain } ?: photos.firstOrNull()
    // Every photo except the main one, capped at MAX_GALLERY. With eight photos, one main and
    // seven others, only the first six of those seven are shown, and the counter reads 6/6.
    val galleryPhotos = photos.filter { it.id != mainPhoto?.id }.take(MAX_GALLERY)

    // Launcher para galeria (até 6)
    rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(maxItems = MAX_GALLERY)
    ) { uris ->
        if (uris.isNotEmpty()) viewModel.uploadPhotos(uris)
    }

    // Destination the media studio is open for; non-null composes MediaStudioDialog. Only the
    // addTarget effect below sets it, and the dialog's dismiss and result callbacks clear it.
    var studioTarget by remember { mutableStateOf<AddTarget?>(null) }

    // Passed to the studio as startFromGallery. The addTarget effect resets it to false before
    // every opening, so each slot tap passes false.
    var studioFromGallery by remember { mutableStateOf(false) } // controla o picker/editor

    // studioTarget is nulled first in both callbacks so the dialog leaves composition, while the
    // target captured by let still decides the upload's main flag. A Main target uploads with true
    // and uses the use-as-main label; a Gallery target uploads with false.
    studioTarget?.let { target ->
        MediaStudioDialog(
            MediaStudioMode.SOMENTE_FOTO,
            if (target == AddTarget.Main) AppStrings.get(R.string.usar_como_principal) else "Adicionar",
            startFromGallery = studioFromGallery,
            onDismiss = { studioTarget = null },
            onResult = { result ->
                studioTarget = null
                viewModel.uploadPhoto(result.uri, target == AddTarget.Main)
            },
            onCameraError = { message -> viewModel.reportError(message) }
        )
    }

    // Remembered across recompositions and shared by all four feedback effects. showSnackbar
    // suspends while a message is showing, so their messages queue one after another.
    val snackbarHostState = remember { SnackbarHostState() }

    // Recarrega ao abrir
    LaunchedEffect(Unit) {
        // Runs once each time the screen enters composition, because the Unit key never changes.
        viewModel.reloadPhotos()
    }

    // Feedback
    LaunchedEffect(error) {
        // showSnackbar suspends until the snackbar is dismissed or times out, and only then is the
        // error cleared. Clearing back to null lets an identical message show again later, since a
        // StateFlow does not re-emit an equal value. A different error arriving first restarts
        // this effect and cancels the snackbar that is showing.
        error?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearError()
        }
    }
    LaunchedEffect(uploadSuccess) {
        // Clearing and reloading run only after the snackbar closes, so a freshly uploaded photo
        // reaches the grid after the message ends. Compare the delete effect below, which reloads
        // first.
        if (uploadSuccess) {
            snackbarHostState.showSnackbar(AppStrings.get(R.string.foto_enviada_com_sucesso))
            viewModel.clearUploadSuccess()
            viewModel.reloadPhotos()
        }
    }
    LaunchedEffect(deleteSuccess) {
        // Same reset pattern as upload success, but the list is reloaded first: the snackbar holds this effect for
        // seconds, and until the reload the grid keeps the deleted photo (and its actions) in the slot the next one takes.
        if (deleteSuccess) {
            viewModel.reloadPhotos()
            snackbarHostState.showSnackbar(AppStrings.get(R.string.foto_excluida))
            viewModel.clearDeleteSuccess()
        }
    }
    LaunchedEffect(actionSuccessMessage) {
        // Same show-then-clear pattern as error, for any other success text the view model posts.
        // Nothing is reloaded here.
        actionSuccessMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearActionSuccessMessage()
        }
    }

    // Scaffold padding is applied before fillMaxSize and scrolling so the content starts below the
    // top bar. The inner 20dp horizontal padding then sets the side gutter for every section.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = AppStrings.get(R.string.voltar))
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
        ) {
            // Progresso de upload
            AnimatedVisibility(isUploading, enter = fadeIn(), exit = fadeOut()) {
                // Driven only by isUploading and placed above the main slot. Nothing here disables
                // the slots while it shows.
                CircularProgressIndicator(color = LanroRaColors.primary)
            }

            Spacer(Modifier.height(12.dp))

            // ==== FOTO PRINCIPAL ====
            Text(
                stringResource(R.string.foto_principal),
                color = LanroRaColors.textPrimary,
                fontSize = LanroRaType.body,
                fontWeight = FontWeight.Bold
            )
            Text(
                stringResource(R.string.aparece_maior_no_seu_perfil_e_nos),
                color = LanroRaColors.textSecondary,
                fontSize = LanroRaType.caption
            )
            Spacer(Modifier.height(10.dp))

            // An empty slot routes to addTarget = Main, and a filled one opens the action sheet.
            // The null check in onClick repeats MainPhotoSlot's own branch, so onClick only runs
            // when a photo is present.
            MainPhotoSlot(
                info = mainPhoto,
                onAdd = { addTarget = AddTarget.Main },
                onClick = { if (mainPhoto != null) selectedPhoto = mainPhoto }
            )

            Spacer(Modifier.height(20.dp))

            // ==== GALERIA ====
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Galeria", color = LanroRaColors.textPrimary, fontSize = LanroRaType.body, fontWeight = FontWeight.Bold)
                Spacer(Modifier.width(6.dp))
                // Counts only the photos actually displayed, so the label never exceeds 6/6 even
                // when more photos exist.
                Text("${galleryPhotos.size}/$MAX_GALLERY", color = LanroRaColors.textSecondary, fontSize = LanroRaType.small)
            }
            Text(
                stringResource(R.string.adicione_ate_6_fotos_extras),
                color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption
            )
            Spacer(Modifier.height(10.dp))

            // onAdd carries no index, so which empty slot was tapped is not passed on; every empty
            // tile raises the same Gallery target.
            GalleryGrid(
                photos = galleryPhotos,
                onAdd = { addTarget = AddTarget.Gallery },
                onPhotoClick = { p -> selectedPhoto = p }
            )

            Spacer(Modifier.weight(1f))
        }
    }

    // Abre o estúdio para o destino escolhido
    addTarget?.let { currentTarget ->
        LaunchedEffect(currentTarget) {
            // Clearing addTarget first removes this block from composition once the effect has
            // run. A later tap that sets the same target again therefore launches a fresh effect.
            // Moving the value into studioTarget is what actually opens the dialog.
            addTarget = null
            studioFromGallery = false
            studioTarget = currentTarget
        }
    }

    // ==== DIALOG: Gerenciar Foto existente ====
    selectedPhoto?.let { photo ->
        PhotoActionsSheet(
            info = photo,
            onDismiss = { selectedPhoto = null },
            onSetMain = {
                selectedPhoto = null
                viewModel.setMainPhoto(photo.id)
            },
            onToggleLock = { locked ->
                selectedPhoto = null
                viewModel.setPhotoLocked(photo.id, locked)
            },
            onManageAccess = {
                selectedPhoto = null
                grantsPhotoId = photo.id
                viewModel.loadPhotoAccessGrants(photo.id)
            },
            onDelete = {
                selectedPhoto = null
                deletePhotoId = photo.id
            }
        )
    }

    // The sheet stays open while grantsPhotoId is set. Its list, loading flag and revoking id come
    // from the view model's shared grant state, filled by the loadPhotoAccessGrants call made when
    // the actions sheet handed off. The captured photoId goes with every revoke.
    grantsPhotoId?.let { photoId ->
        PhotoAccessGrantsSheet(
            list = accessGrants,
            showProgress = isLoadingGrants,
            selectedViewerId = revokingViewerId,
            onRevoke = { viewerId ->
                viewModel.revokePhotoAccess(photoId, viewerId)
            },
            onDismiss = { grantsPhotoId = null }
        )
    }

    // ==== DIALOG: Confirmar exclusão ====
    deletePhotoId?.let { photoId ->
        AlertDialog(
            onDismissRequest = { deletePhotoId = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.deletePhoto(photoId)
                        deletePhotoId = null
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor = Color.Red)
                ) {
                    // Confirming calls deletePhoto and closes the dialog at once. The grid changes
                    // only when deleteSuccess triggers the reload in the effect above.
                    Text("Excluir")
                }
            },
            dismissButton = {
                TextButton(onClick = { deletePhotoId = null }) {
                    Text("Cancelar")
                }
            },
            title = { Text(stringResource(R.string.excluir_foto)) },
            text = { Text("Tem certeza que deseja excluir esta foto?") }
        )
    }
}

/**
 * Full-width square whose whole area is one pressable target: null info means add, anything else
 * opens the actions. The primary border is drawn only when a photo is present.
 */
@Composable
private fun MainPhotoSlot(
    info: PhotoInfo?,
    onAdd: () -> Unit,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)                 // quadrado maior
            .clip(LanroRaShape.card)
            .background(Color.LightGray.copy(alpha = 0.25f))
            .border(2.dp, if (info != null) LanroRaColors.primary else Color.Transparent, LanroRaShape.card)
            .pressionavel { if (info == null) onAdd() else onClick() },
        contentAlignment = Alignment.Center
    ) {
        if (info != null) {
            Image(
                painter = rememberAsyncImagePainter(info.url),
                contentDescription = stringResource(R.string.foto_principal),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The Principal pill is drawn whenever info is non-null, including the fallback case
            // where the first photo is shown here without being flagged isMain.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(10.dp)
                    .background(LanroRaColors.primary, LanroRaShape.pill)
                    .padding(horizontal = 10.dp, vertical = 4.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Default.Star, null, modifier = Modifier.size(12.dp), tint = Color.White)
                    Spacer(Modifier.width(4.dp))
                    Text("Principal", color = Color.White, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold)
                }
            }

            // Can appear on the fallback main photo. A photo that is locked but not flagged
            // isMain, picked by firstOrNull, shows both the Principal pill and this badge.
            if (info.locked) {
                LockedPhotoBadge(modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(10.dp))
            }
        } else {
            // Empty state: an add circle and a hint, both inside the same pressable box that calls
            // onAdd.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .background(LanroRaColors.primary, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Default.Add, contentDescription = null, tint = Color.White, modifier = Modifier.size(32.dp))
                }
                Spacer(Modifier.height(8.dp))
                Text(
                    stringResource(R.string.adicionar_foto_principal),
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.bodySm,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

/**
 * Pads the photo list to exactly MAX_GALLERY entries, then lays them out row-major in two rows of
 * three cells.
 */
@Composable
private fun GalleryGrid(
    photos: List<PhotoInfo>,
    onAdd: () -> Unit,
    onPhotoClick: (PhotoInfo) -> Unit
) {
    // getOrNull fills missing positions with null. For example, two photos give [p0, p1, null,
    // null, null, null], which shows four add tiles.
    val slots = List(MAX_GALLERY) { idx -> photos.getOrNull(idx) }

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The 2×3 loop hard-codes six cells. It reads slots[index] for indexes 0 to 5, so slots
        // must have at least six entries, and only the first six are ever shown.
        for (row in 0 until 2) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (col in 0 until 3) {
                    // Row-major position; for example row 1, col 2 gives 1*3+2 = 5, the sixth
                    // photo.
                    val index = row * 3 + col
                    val item = slots[index]

                    // weight(1f) gives each of the three cells an equal share of the row width,
                    // and the aspectRatio in GallerySlot then makes each cell square.
                    GallerySlot(
                        info = item,
                        modifier = Modifier.weight(1f),
                        onAdd = onAdd,
                        onClick = { if (item != null) onPhotoClick(item) }
                    )
                }
            }
        }
    }
}

/**
 * Same tap rule as MainPhotoSlot but without a border or main pill. The caller's modifier comes
 * first, so the row weight is applied before aspectRatio.
 */
@Composable
private fun GallerySlot(
    info: PhotoInfo?,
    modifier: Modifier = Modifier,
    onAdd: () -> Unit,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(LanroRaShape.card)
            .background(Color.LightGray.copy(alpha = 0.25f))
            .pressionavel { if (info == null) onAdd() else onClick() },
        contentAlignment = Alignment.Center
    ) {
        if (info != null) {
            Image(
                painter = rememberAsyncImagePainter(info.url),
                contentDescription = AppStrings.get(R.string.foto),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            if (info.locked) {
                LockedPhotoBadge(modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(8.dp))
            }
        } else {
            // Empty tile; any tap on it calls the shared onAdd.
            Icon(Icons.Default.Add, contentDescription = "Adicionar", modifier = Modifier.size(28.dp), tint = LanroRaColors.primary)
        }
    }
}

/**
 * Dark translucent pill used on both slot types. Callers pass alignment and padding through
 * modifier, which comes before clip, so that padding sits outside the pill.
 */
@Composable
private fun LockedPhotoBadge(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .clip(LanroRaShape.pill)
            .background(Color.Black.copy(alpha = 0.62f))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(Icons.Default.Lock, null, modifier = Modifier.size(12.dp), tint = Color.White)
        Text("Trancada", color = Color.White, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Builds the action list from two flags. Set-main appears only for a photo that is neither main
 * nor locked, the lock toggle only for a non-main photo, the access list only for a locked photo,
 * and delete always. For example, a locked gallery photo shows unlock, access and delete, while an
 * unlocked isMain photo shows only delete.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PhotoActionsSheet(
    info: PhotoInfo,
    onDismiss: () -> Unit,
    onSetMain: () -> Unit,
    onToggleLock: (Boolean) -> Unit,
    onManageAccess: () -> Unit,
    onDelete: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = LanroRaColors.surfaceLight
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            Text(
                stringResource(R.string.gerenciar_foto),
                fontSize = LanroRaType.title,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(bottom = 16.dp)
            )

            // Definir como principal
            if (!info.isMain && !info.locked) {
                // A locked photo gets no set-main row, so it must be unlocked through the toggle
                // below before it can become main.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .pressionavel { onSetMain() }
                        .padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(Icons.Default.Star, contentDescription = null, tint = LanroRaColors.primary, modifier = Modifier.size(24.dp))
                    Spacer(Modifier.width(16.dp))
                    Text(stringResource(R.string.definir_como_foto_principal), fontSize = LanroRaType.subtitle)
                }
            }

            if (!info.isMain) {
                // onToggleLock receives the desired new state, the negation of the current one, so
                // an unlocked photo sends true.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .pressionavel { onToggleLock(!info.locked) }
                        .padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = if (info.locked) Icons.Default.LockOpen else Icons.Default.Lock,
                        contentDescription = null,
                        tint = LanroRaColors.primary,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(Modifier.width(16.dp))
                    Text(
                        if (info.locked) AppStrings.get(R.string.destrancar_foto) else AppStrings.get(R.string.trancar_foto),
                        fontSize = LanroRaType.subtitle
                    )
                }
            }

            // Shown for any locked photo, including an isMain one. It closes this sheet and opens
            // the grants sheet.
            if (info.locked) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .pressionavel { onManageAccess() }
                        .padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(Icons.Default.Group, contentDescription = null, tint = LanroRaColors.primary, modifier = Modifier.size(24.dp))
                    Spacer(Modifier.width(16.dp))
                    Text("Quem tem acesso", fontSize = LanroRaType.subtitle)
                }
            }

            // Excluir
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .pressionavel { onDelete() }
                    .padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(Icons.Default.Delete, contentDescription = null, tint = Color.Red, modifier = Modifier.size(24.dp))
                Spacer(Modifier.width(16.dp))
                Text(stringResource(R.string.excluir_foto), color = Color.Red, fontSize = LanroRaType.subtitle)
            }

            // A spacer sized to the system-bar insets keeps the delete row above the navigation
            // bar.
            Spacer(Modifier.height(16.dp))
            Spacer(
                modifier = Modifier
                    .windowInsetsBottomHeight(WindowInsets.systemBars)
            )
        }
    }
}

/**
 * Lists viewers with access to a locked photo, with a two-step revoke. A row stores its grant in
 * pendingRevoke, and the confirm dialog then calls onRevoke with that viewer's id. Only
 * PhotoGalleryScreen's state closes the sheet, through onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhotoAccessGrantsSheet(
    list: List<PhotoAccessGrantItem>,
    showProgress: Boolean,
    selectedViewerId: Long?,
    onRevoke: (Long) -> Unit,
    onDismiss: () -> Unit
) {
    // Holds the grant awaiting confirmation. Null means no dialog. Each row's revoke button sets it.
    val pendingRevoke = remember { mutableStateOf<PhotoAccessGrantItem?>(null) }
    // Delegated var over the same MutableState that every row receives, so a row writing
    // pendingRevoke.value and this code reading confirmViewer see one shared value.
    var confirmViewer by pendingRevoke

    // The pending grant is cleared before onRevoke, so the dialog closes at once. The row's
    // progress then follows selectedViewerId from the view model.
    confirmViewer?.let { viewer ->
        AlertDialog(
            onDismissRequest = { confirmViewer = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        confirmViewer = null
                        onRevoke(viewer.viewerId)
                    }
                ) {
                    Text("Revogar")
                }
            },
            dismissButton = {
                TextButton(onClick = { confirmViewer = null }) {
                    Text("Cancelar")
                }
            },
            title = { Text("Revogar acesso") },
            text = {
                Text(
                    "${viewer.viewerName ?: "Esta pessoa"} deixará de ver suas fotos privadas imediatamente.",
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.bodySm
                )
            },
            containerColor = LanroRaColors.cardSurface,
            shape = LanroRaShape.card
        )
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = LanroRaColors.cardSurface
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(Icons.Default.Lock, contentDescription = null, tint = LanroRaColors.primary)
                Column(Modifier.weight(1f)) {
                    Text(
                        "Quem tem acesso",
                        color = LanroRaColors.textPrimary,
                        fontSize = LanroRaType.title,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        "Você pode revogar o acesso às suas fotos privadas a qualquer momento.",
                        color = LanroRaColors.textSecondary,
                        fontSize = LanroRaType.caption
                    )
                }
            }

            HorizontalDivider(color = LanroRaColors.divider)

            // Order matters. showProgress is checked first, so a list left over from an earlier
            // load stays hidden behind the spinner, and the empty message shows only when loading
            // has finished with no grants.
            when {
                showProgress -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 32.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = LanroRaColors.primary)
                    }
                }
                list.isEmpty() -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 28.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "Nenhuma pessoa tem acesso liberado a esta foto no momento.",
                            color = LanroRaColors.textSecondary,
                            fontSize = LanroRaType.bodySm,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                else -> {
                    // Capped at 360dp, so a longer grant list scrolls inside this area while the
                    // header above stays in place.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 360.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Keying by viewerId keeps each row's state with its grant when a revoked
                        // viewer leaves the list. LazyColumn throws if two grants share a
                        // viewerId.
                        items(list, key = { it.viewerId }) { grant ->
                            // revokingViewerId is a single id, so at most one row at a time
                            // shows the spinner in its button.
                            PhotoAccessGrantRow(grant, isRevoking = selectedViewerId == grant.viewerId, pendingRevoke = pendingRevoke)
                        }
                    }
                }
            }

            // Same system-bar inset spacer as in the actions sheet, so the last row clears the
            // navigation bar.
            Spacer(
                modifier = Modifier
                    .windowInsetsBottomHeight(WindowInsets.systemBars)
            )
        }
    }
}
