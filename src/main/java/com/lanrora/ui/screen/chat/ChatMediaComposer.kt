/*
 * Shows a full-screen dialog where a picked chat image or video is reviewed before sending, with a
 * caption field, a view-once toggle and, for images only, a quarter-turn rotate button. While
 * previewing, rotation is only a drawing transform. When Send is pressed, a coroutine calls
 * rotateChatImage to write a rotated JPEG into the cache directory and swaps it into the draft's
 * uri, falling back to the original draft if that fails. The isPreparing flag locks every control
 * and blocks back-dismiss while this runs. onSend then receives the draft, the trimmed caption or
 * null, and the view-once flag.
 */
package com.lanrora.ui.screen.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.RotateRight
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.ui.components.VideoPlayer
import com.lanrora.util.AppStrings
import com.lanrora.util.ImageNormalizer
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The caller decides whether the dialog is shown; nothing here calls onDismiss after onSend, so
 * the caller must hide the dialog itself after a send.
 */
@Composable
fun ChatMediaPreviewDialog(
    draft: ChatMediaDraft,
    onDismiss: () -> Unit,
    onDone: () -> Unit,
    onSend: (ChatMediaDraft, String?, Boolean) -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // All four states are keyed on draft.uri, so passing a draft with a different uri resets
    // caption, view-once, rotation and the preparing flag, while recompositions with the same uri
    // keep them.
    var caption by remember(draft.uri) { mutableStateOf("") }
    var viewOnce by remember(draft.uri) { mutableStateOf(false) }
    // Counts clockwise quarter turns; the modulo in the rotate button keeps it within 0..3.
    var rotationQuarterTurns by remember(draft.uri) { mutableIntStateOf(0) }
    // True only while the send coroutine is re-encoding a rotated image, and it disables every
    // input meanwhile.
    var isPreparing by remember(draft.uri) { mutableStateOf(false) }

    // Back presses reach onDismissRequest and are ignored while preparing; outside taps never
    // dismiss, and the dialog draws edge to edge with insets handled by the bar paddings below.
    Dialog(
        onDismissRequest = { if (!isPreparing) onDismiss() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            dismissOnClickOutside = false,
            decorFitsSystemWindows = false
        )
    ) {
        Surface(modifier = Modifier.fillMaxSize(), color = Color(0xFF101014)) {
            Column(
                modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(onClick = onDismiss, enabled = !isPreparing) {
                        Icon(Icons.Default.Close, contentDescription = AppStrings.get(R.string.cancelar), tint = Color.White)
                    }
                    // A video note's title wins over the type check, so a note is never titled as
                    // a plain video.
                    Text(
                        when { draft.isVideoNote -> AppStrings.get(R.string.recado_de_video); draft.type == "IMAGE" -> AppStrings.get(R.string.revisar_foto); else -> AppStrings.get(R.string.revisar_video) },
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                    if (draft.type == "IMAGE") {
                        // Each tap adds one turn and wraps, e.g. 3 becomes (3 + 1) % 4 = 0, which
                        // is the unrotated image again.
                        IconButton(onClick = { rotationQuarterTurns = (rotationQuarterTurns + 1) % 4 }, enabled = !isPreparing) {
                            Icon(Icons.Default.RotateRight, contentDescription = AppStrings.get(R.string.girar_imagem_object), tint = Color.White)
                        }
                    }
                    IconButton(onClick = onDone, enabled = !isPreparing) {
                        Icon(Icons.Default.Check, contentDescription = AppStrings.get(R.string.concluir_de_objeto), tint = Color.White)
                    }
                }

                Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    if (draft.type == "IMAGE") {
                        AsyncImage(
                            model = draft.uri,
                            contentDescription = stringResource(R.string.previa_da_foto),
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(max = 560.dp)
                                .graphicsLayer { rotationZ = rotationQuarterTurns * 90f },
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        // Any non-IMAGE type goes through the video player; video notes also loop
                        // and are clipped to a padded circle.
                        VideoPlayer(
                            url = draft.uri.toString(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 260.dp, max = 560.dp)
                                .then(if (draft.isVideoNote) Modifier.padding(24.dp).clip(CircleShape) else Modifier),
                            autoPlay = true,
                            loop = draft.isVideoNote,
                            initialControlsVisible = false
                        )
                    }
                }

                Column(
                    modifier = Modifier.fillMaxWidth().background(Color(0xFF1D1D23)).padding(12.dp)
                ) {
                    OutlinedTextField(
                        value = caption,
                        onValueChange = { if (it.length <= 1024) caption = it },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !isPreparing,
                        placeholder = { renderAddCaptionHint() },
                        maxLines = 3,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = Color.White,
                            unfocusedTextColor = Color.White,
                            disabledTextColor = Color.White.copy(alpha = 0.6f),
                            focusedContainerColor = Color.White.copy(alpha = 0.1f),
                            unfocusedContainerColor = Color.White.copy(alpha = 0.07f),
                            disabledContainerColor = Color.White.copy(alpha = 0.05f),
                            focusedBorderColor = com.lanrora.ui.theme.LanroRaColors.primary,
                            unfocusedBorderColor = Color.White.copy(alpha = 0.3f),
                            disabledBorderColor = Color.White.copy(alpha = 0.15f),
                            cursorColor = com.lanrora.ui.theme.LanroRaColors.primary,
                            focusedPlaceholderColor = Color.White.copy(alpha = 0.65f),
                            unfocusedPlaceholderColor = Color.White.copy(alpha = 0.65f)
                        )
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Tapping flips view-once; the circle then shows "1" on the primary colour
                        // instead of the eye icon.
                        Surface(
                            modifier = Modifier.size(42.dp).clickable(enabled = !isPreparing) { viewOnce = !viewOnce },
                            shape = CircleShape,
                            color = if (viewOnce) com.lanrora.ui.theme.LanroRaColors.primary else Color.White.copy(alpha = 0.12f)
                        ) {
                            Box(contentAlignment = Alignment.Center) {
                                if (viewOnce) {
                                    Text("1", color = Color.White, fontWeight = FontWeight.Bold, fontSize = com.lanrora.ui.theme.LanroRaType.title)
                                } else {
                                    Icon(Icons.Default.Visibility, contentDescription = AppStrings.get(R.string.visualizacao_unica), modifier = Modifier.size(21.dp), tint = Color.White)
                                }
                            }
                        }
                        Spacer(modifier = Modifier.width(10.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            Text(stringResource(R.string.visualizacao_unica), color = Color.White, fontWeight = FontWeight.SemiBold)
                            Text(
                                if (viewOnce) AppStrings.get(R.string.ativada_a_midia_so_podera_ser_aberta_uma_vez) else AppStrings.get(R.string.toque_no_icone_para_ativar),
                                color = Color.White.copy(alpha = 0.62f),
                                fontSize = com.lanrora.ui.theme.LanroRaType.small
                            )
                        }
                        Button(
                            onClick = {
                                scope.launch {
                                    isPreparing = true
                                    // Only images with a non-zero rotation are re-encoded; videos
                                    // and unrotated images are sent with their original uri.
                                    val prepared = if (draft.type == "IMAGE" && rotationQuarterTurns != 0) {
                                        try {
                                            draft.copy(uri = rotateChatImage(context, draft.uri, rotationQuarterTurns))
                                        } catch (e: CancellationException) {
                                            throw e
                                        } catch (e: Exception) {
                                            draft
                                        } catch (e: OutOfMemoryError) {
                                            draft
                                        }
                                    } else draft
                                    isPreparing = false
                                    // A caption that is blank after trimming is sent as null, e.g.
                                    // "  " gives null and " hi " gives "hi".
                                    onSend(prepared, caption.trim().ifBlank { null }, viewOnce)
                                }
                            },
                            modifier = Modifier.size(52.dp),
                            enabled = !isPreparing,
                            shape = CircleShape,
                            colors = ButtonDefaults.buttonColors(containerColor = com.lanrora.ui.theme.LanroRaColors.primary),
                            contentPadding = PaddingValues(0.dp)
                        ) {
                            if (isPreparing) CircularProgressIndicator(modifier = Modifier.size(22.dp), color = Color.White, strokeWidth = 2.dp)
                            else Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Enviar", tint = Color.White)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Runs on the IO dispatcher and returns one of three uris. It returns the source if normalization
 * gives null, the normalized uri if it cannot be opened or decoded, and otherwise a file uri for a
 * newly written JPEG.
 */
private suspend fun rotateChatImage(context: Context, source: Uri, quarterTurns: Int): Uri = withContext(Dispatchers.IO) {
    val normalized = ImageNormalizer(context).normalize(source) ?: return@withContext source
    val original = context.contentResolver.openInputStream(normalized)?.use { BitmapFactory.decodeStream(it) }
        ?: return@withContext normalized
    // The remainder keeps the angle within one turn, e.g. 3 turns give 270 degrees, and positive
    // angles turn clockwise on screen to match the preview's rotationZ.
    val matrix = Matrix().apply { postRotate((quarterTurns % 4) * 90f) }
    // createBitmap may hand back the same instance when the matrix changes nothing, so the
    // identity check keeps the source from being recycled while still in use.
    val rotated = Bitmap.createBitmap(original, 0, 0, original.width, original.height, matrix, true)
    if (rotated !== original) original.recycle()
    // createTempFile picks a unique name in the app cache directory, so repeated sends do not
    // overwrite each other; nothing here deletes the file afterwards.
    val output = File.createTempFile("chat_edit_", ".jpg", context.cacheDir)
    // Quality 86 is on the 0..100 JPEG scale; the bitmap is recycled only after the stream is
    // written and closed.
    FileOutputStream(output).use { stream -> rotated.compress(Bitmap.CompressFormat.JPEG, 86, stream) }
    rotated.recycle()
    Uri.fromFile(output)
}
