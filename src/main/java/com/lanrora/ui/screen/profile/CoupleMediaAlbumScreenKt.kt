/*
 * Shows a couple's media album as a two-tab grid of photos and videos, both taken from the single
 * photo list in the view model's profile state. CoupleMediaAlbumScreen collects the view model's
 * flows and keeps local state for the selected tab and for which dialog is open. It draws each
 * item with AlbumItem, or draws AlbumVazio when the active tab is empty. AlbumItem reports taps,
 * cover requests and delete requests as callbacks; the screen turns them into a full-screen
 * viewer, a setMainPhoto call or a delete confirmation. New media goes through MediaStudioDialog
 * and then uploadPhoto or uploadVideo, and progress, errors and messages come back through the
 * view model's flows.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.HourglassTop
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.data.model.CouplePhoto
import com.lanrora.ui.component.ProtectScreenFromScreenshots
import com.lanrora.ui.components.VideoPlayer
import com.lanrora.ui.media.MediaStudioMode
import com.lanrora.ui.media.MediaStudioDialog
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.CoupleProfileViewModel

/**
 * Álbum da dupla em um lugar só: o usuário adiciona, define a foto de
 * capa (`main`), vê o status de aprovação e remove. Vídeos e fotos são
 * tratados como itens diferentes do mesmo álbum, e cada um fica em sua
 * aba.
 */
@Composable
internal fun AlbumItem(photo: CouplePhoto, onClick: () -> Unit, onPrimary: () -> Unit, onDelete: () -> Unit) {
    // One grid cell: a 180dp media area with overlaid badges, then an action row, then a status
    // line that appears only while the item is not approved.
    Card(shape = LanroRaShape.card, colors = CardDefaults.cardColors(containerColor = LanroRaColors.cardSurface)) {
        // Taps are enabled only when the item has a full-size url. Items without one still show
        // their thumbnail but cannot be opened in the viewer.
        Box(Modifier.fillMaxWidth().height(180.dp).background(Color.Black).pressionavel(aoTocar = onClick, habilitado = photo.url != null)) {
            // Prefers the thumbnail and falls back to the full url. If both are null, the black
            // background stays visible.
            AsyncImage(
                model = photo.thumbUrl ?: photo.url,
                contentDescription = AppStrings.get(R.string.abrir_item_do_album),
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
            // Videos get a centred play badge, plus a duration label when durationSeconds is
            // known.
            if (photo.isVideo) {
                // Overlay de play no centro quando é vídeo.
                Box(
                    Modifier.align(Alignment.Center).size(44.dp).background(Color.Black.copy(alpha = .45f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Default.PlayArrow, AppStrings.get(R.string.reproduzir), tint = Color.White)
                }
                // The duration is split into whole minutes and leftover seconds before formatting.
                // For example, 125 seconds gives 2 and 5.
                photo.durationSeconds?.let { total ->
                    Text(
                        String.format(stringResource(R.string.d_02d), total / 60, total % 60),
                        color = Color.White,
                        fontSize = LanroRaType.caption,
                        modifier = Modifier.align(Alignment.BottomStart).padding(8.dp).background(Color.Black.copy(alpha = .55f), LanroRaShape.small).padding(horizontal = 6.dp, vertical = 2.dp)
                    )
                }
            }
            // The cover badge sits in the top-start corner, so it never overlaps the approval
            // badge in the top-end corner.
            if (photo.main) Row(modifier = Modifier.align(Alignment.TopStart).padding(8.dp).background(LanroRaColors.primary, LanroRaShape.pill).padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.Star, null, modifier = Modifier.size(13.dp), tint = Color.White)
                Spacer(Modifier.width(4.dp))
                Text("Principal", fontSize = LanroRaType.caption, color = Color.White)
            }
            // The status comparison ignores case, so "rejected" and "Rejected" also count. Any
            // other status on an unapproved item is shown as pending.
            val rejected = photo.moderationStatus.equals("REJECTED", ignoreCase = true)
            // Only unapproved items get a badge, so an approved item shows nothing here whatever
            // its moderationStatus says.
            if (!photo.approved) Row(
                modifier = Modifier.align(Alignment.TopEnd).padding(8.dp).background(if (rejected) LanroRaColors.nopeRed else Color(0xFF9A6209), LanroRaShape.pill).padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon follows the same split as the colour: a close icon for rejected, an
                // hourglass for pending.
                Icon(if (rejected) Icons.Default.Close else Icons.Default.HourglassTop, "", modifier = Modifier.size(13.dp), tint = Color.White)
                Spacer(Modifier.width(4.dp))
                // The rejected label agrees in gender with the item: masculine for a video,
                // feminine for a photo. Pending items use a single resource string.
                val txt = if (rejected) (if (photo.isVideo) "Rejeitado" else "Rejeitada") else stringResource(R.string.em_analise)
                Text(txt, fontSize = LanroRaType.caption, color = Color.White)
            }
        }
        // The cover button takes weight 1f, so the delete icon on the right keeps its size.
        Row(Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
            // Only an approved photo that is not already the cover and has at least two detected
            // faces can be made the cover. Videos never can. The button takes only the room the
            // delete icon leaves (its text wraps on narrow screens), so the icon keeps its size.
            Box(Modifier.weight(1f)) {
                if (!photo.isVideo && !photo.main && photo.approved && photo.faceCount >= 2) TextButton(onClick = onPrimary) { Text(AppStrings.get(R.string.usar_na_home)) }
            }
            // Delete is offered for every item, whatever its approval or cover state. It only
            // reports the request; the screen asks for confirmation.
            IconButton(onClick = onDelete) { Icon(Icons.Default.Delete, AppStrings.get(R.string.excluir_foto), tint = LanroRaColors.nopeRed) }
        }
        // Uses identityReason when it has visible text, otherwise statusExplanation. The colour
        // uses the same case-insensitive rejected check as the badge.
        if (!photo.approved) Text(
            photo.identityReason?.takeIf { it.isNotBlank() } ?: photo.statusExplanation,
            fontSize = LanroRaType.caption,
            color = if (photo.moderationStatus.equals("REJECTED", ignoreCase = true)) LanroRaColors.nopeRed else LanroRaColors.textSecondary,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp)
        )
    }
}

/**
 * Empty state for the active tab. The video flag switches the icon and both texts between the
 * photo and video wording.
 */
@Composable
private fun AlbumVazio(video: Boolean) {
    Column(
        Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            if (video) Icons.Default.PlayArrow else Icons.Default.Add,
            contentDescription = null,
            modifier = Modifier.size(46.dp),
            tint = LanroRaColors.textHint
        )
        Spacer(Modifier.height(10.dp))
        Text(
            if (video) AppStrings.get(R.string.nenhum_video_ainda) else AppStrings.get(R.string.nenhuma_foto_ainda),
            color = LanroRaColors.textPrimary,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(6.dp))
        Text(
            if (video) {
                AppStrings.get(R.string.videos_aparecem_no_perfil_da_dupla_para_quem_ve)
            } else {
                // Two resources are joined into one paragraph with no separator, so any spacing
                // must come from the strings themselves.
                AppStrings.get(R.string.a_foto_principal_precisa_mostrar_as_duas_pessoas_e) + AppStrings.get(R.string.dois_a_dois_para_a_descoberta)
            },
            color = LanroRaColors.textSecondary,
            fontSize = LanroRaType.bodySm
        )
    }
}

/**
 * Screen entry point. coupleId is passed to every upload, delete and cover call, and title is put
 * into the top bar heading.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CoupleMediaAlbumScreen(
    coupleId: Long,
    title: String,
    onBack: () -> Unit,
    vm: CoupleProfileViewModel = hiltViewModel()
) {
    // Each view model flow is collected as Compose state, so any change in profile, loading,
    // feedback or progress recomposes the screen.
    val state by vm.state.collectAsState()
    val loading by vm.loading.collectAsState()
    val err by vm.error.collectAsState()
    val msg by vm.message.collectAsState()
    val videoProgress by vm.videoProgress.collectAsState()
    val snack = remember { SnackbarHostState() }
    // Tab 0 is photos and tab 1 is videos. The tab picks the item list, the studio mode, the FAB
    // label and the empty-state text.
    var tab by remember { mutableStateOf(0) } // 0 = fotos, 1 = vídeos
    var studio by remember { mutableStateOf(false) }
    // confirm holds the item open in the full-screen viewer. preview holds the item waiting for
    // delete confirmation. Null means that dialog is closed.
    var confirm by remember { mutableStateOf<CouplePhoto?>(null) }
    var preview by remember { mutableStateOf<CouplePhoto?>(null) }
    // A missing state or profile gives an empty list, so both tabs show the empty state instead of
    // failing.
    val all = state?.profile?.photos ?: emptyList()
    val photos = all.filter { !it.isVideo }
    val videos = all.filter { it.isVideo }
    // Items are split on every recomposition, so counts and the grid follow the latest profile
    // without extra bookkeeping.
    val items = if (tab == 0) photos else videos
    ProtectScreenFromScreenshots(true)
    // Error wins over message. showSnackbar suspends until the snackbar is dismissed or times out,
    // and only then is clearFeedback called. New feedback values restart the effect.
    LaunchedEffect(err, msg) { (err ?: msg)?.let { snack.showSnackbar(it); vm.clearFeedback() } }

    // The photos tab opens the studio for photos only. The videos tab allows both photos and
    // videos.
    if (studio) {
        MediaStudioDialog(
            if (tab == 0) MediaStudioMode.SOMENTE_FOTO else MediaStudioMode.FOTO_E_VIDEO,
            if (tab == 0) AppStrings.get(R.string.adicionar_ao_album) else AppStrings.get(R.string.publicar_no_album),
            onDismiss = { studio = false },
            onResult = {
                studio = false
                if (it.isVideo) {
                    // The tab is switched to match the picked media before the upload starts, so
                    // the new item appears in the tab being viewed.
                    tab = 1
                    vm.uploadVideo(coupleId, it.uri)
                } else {
                    tab = 0
                    vm.uploadPhoto(coupleId, it.uri)
                }
            }
        )
    }

    // Full-screen viewer. SecureOn and the inner ProtectScreenFromScreenshots call cover the
    // dialog window, which is separate from the screen's own window.
    confirm?.let { photo ->
        Dialog(
            onDismissRequest = { confirm = null },
            properties = DialogProperties(securePolicy = SecureFlagPolicy.SecureOn, usePlatformDefaultWidth = false)
        ) {
            ProtectScreenFromScreenshots(true)
            Box(Modifier.fillMaxSize().background(Color.Black)) {
                // A video with no url shows only the black box and the close button. A photo
                // passes its url straight to AsyncImage.
                if (photo.isVideo) photo.url?.let { VideoPlayer(it, Modifier.fillMaxWidth().align(Alignment.Center), autoPlay = true, muted = false) }
                else AsyncImage(photo.url, stringResource(R.string.midia_da_dupla), contentScale = ContentScale.Fit, modifier = Modifier.fillMaxSize())
                IconButton(onClick = { confirm = null }, modifier = Modifier.align(Alignment.TopEnd).padding(14.dp)) { Icon(Icons.Default.Close, AppStrings.get(R.string.fechar), tint = Color.White) }
            }
        }
    }

    // Delete confirmation. A cover item gets the longer warning text. Confirming calls deletePhoto
    // and then closes the dialog; the list updates once the view model's state changes.
    preview?.let { photo ->
        AlertDialog(
            onDismissRequest = { preview = null },
            title = { Text(if (photo.isVideo) AppStrings.get(R.string.excluir_video) else AppStrings.get(R.string.excluir_foto_2)) },
            text = { Text(if (photo.main) AppStrings.get(R.string.esta_e_a_foto_principal_da_dupla_sem_ela) + AppStrings.get(R.string.descoberta_ate_voces_escolherem_outra) else AppStrings.get(R.string.o_item_sai_do_album_e_deixa_de_aparecer)) },
            confirmButton = { Button(onClick = { vm.deletePhoto(coupleId, photo.id); preview = null }, colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.nopeRed)) { Text(AppStrings.get(R.string.excluir)) } },
            dismissButton = { TextButton(onClick = { preview = null }) { Text(AppStrings.get(R.string.cancelar)) } }
        )
    }

    // The Scaffold padding is applied to the content column, so the tabs and grid start below the
    // top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(AppStrings.get(R.string.album_de, title), fontWeight = FontWeight.SemiBold)
                        Text(stringResource(R.string.o_que_as_outras_pessoas_veem_no), color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption)
                    }
                },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, AppStrings.get(R.string.voltar)) } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = LanroRaColors.backgroundLight)
            )
        },
        snackbarHost = { SnackbarHost(snack) },
        floatingActionButton = { ExtendedFloatingActionButton(onClick = { studio = true }, containerColor = LanroRaColors.primary, contentColor = Color.White) { Icon(Icons.Default.Add, null); Spacer(Modifier.width(8.dp)); Text(if (tab == 0) AppStrings.get(R.string.nova_foto) else AppStrings.get(R.string.novo_video), fontWeight = FontWeight.Bold) } },
        containerColor = LanroRaColors.backgroundLight
    ) { pad ->
        Column(Modifier.fillMaxSize().padding(pad)) {
            // Both tab labels show counts from the already split lists, so they change as soon as
            // the profile changes.
            TabRow(selectedTabIndex = tab, containerColor = LanroRaColors.backgroundLight, contentColor = LanroRaColors.primary) {
                Tab(selected = tab == 0, onClick = { tab = 0 }) { Text("Fotos (${photos.size})", fontWeight = FontWeight.Bold) }
                Tab(selected = tab == 1, onClick = { tab = 1 }) { Text(AppStrings.get(R.string.videos_2, videos.size), fontWeight = FontWeight.Bold) }
            }
            // The progress value is treated as a percentage: 40 fills 0.4 of the bar. The bar is
            // hidden while the value is null.
            videoProgress?.let { progress ->
                Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Text(AppStrings.get(R.string.enviando_video_2, progress), color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption)
                    Spacer(Modifier.height(6.dp))
                    LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth(), color = LanroRaColors.primary)
                }
            }
            // The indeterminate bar shows only when no video progress is being reported, so two
            // bars never stack.
            if (loading && videoProgress == null) LinearProgressIndicator(Modifier.fillMaxWidth(), color = LanroRaColors.primary)
            // The tab is passed as the video flag: true only on tab 1.
            if (items.isEmpty()) AlbumVazio(tab == 1)
            else LazyVerticalGrid(GridCells.Fixed(2), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Keying by id keeps each cell's state with its item when items are added, removed
                // or reordered. Taps open the viewer, the cover button calls setMainPhoto, and
                // delete opens the confirmation.
                items(items, key = { it.id }) { photo -> AlbumItem(photo, { confirm = photo }, { vm.setMainPhoto(coupleId, photo.id) }, { preview = photo }) }
            }
        }
    }
}
