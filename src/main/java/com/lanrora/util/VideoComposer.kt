package com.lanrora.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.annotation.OptIn
import androidx.core.content.FileProvider
import androidx.media3.common.C
import androidx.media3.common.Effect
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.OverlaySettings
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.ChannelMixingAudioProcessor
import androidx.media3.common.audio.ChannelMixingMatrix
import androidx.media3.common.audio.SpeedProvider
import androidx.media3.common.util.Size
import androidx.media3.common.util.UnstableApi
import androidx.media3.effect.BitmapOverlay
import androidx.media3.effect.MatrixTransformation
import androidx.media3.effect.OverlayEffect
import androidx.media3.effect.RgbMatrix
import androidx.media3.effect.StaticOverlaySettings
import androidx.media3.effect.TextOverlay
import androidx.media3.effect.TextureOverlay
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Exporta o vídeo editado com o Media3 Transformer (re-codifica em H.264): corte, velocidade,
 * enquadramento (aspecto, zoom, pan, rotação, inclinação, espelho), cor, legendas, som original,
 * trilha e as camadas já desenhadas (texto, emoji, pincel, imagens e vinheta) por cima.
 */
@OptIn(UnstableApi::class)
object VideoComposer {

    data class Result(val uri: Uri, val durationMs: Long)

    /**
     * Exporta [origem] com as edições de [editState] e devolve o arquivo do cache, ou null se a
     * exportação falhar. [camadas] cobre o quadro inteiro de saída (largura [LARGURA_SAIDA]).
     */
    suspend fun exportar(
        context: Context,
        origem: Uri,
        editState: MomentEditState,
        camadas: Bitmap?,
        onProgress: (Float) -> Unit = {},
    ): Result? = withContext(Dispatchers.Main) {
        // The Transformer calls back on the thread that built it, so everything runs on main.
        val out = File.createTempFile("composer_", ".mp4", context.cacheDir)
        val fim = CompletableDeferred<ExportResult?>()
        var transformer: Transformer? = null
        try {
            transformer = Transformer.Builder(context)
                .setVideoMimeType(MimeTypes.VIDEO_H264)
                .addListener(object : Transformer.Listener {
                    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
                        fim.complete(exportResult)
                    }

                    override fun onError(
                        composition: Composition,
                        exportResult: ExportResult,
                        exportException: ExportException,
                    ) {
                        Log.w(TAG, "Falha ao exportar o vídeo: ${exportException.errorCodeName} ${exportException.message}")
                        fim.complete(null)
                    }
                })
                .build()
            transformer.start(composicao(context, origem, editState, camadas), out.absolutePath)
            val progresso = ProgressHolder()
            var resultado: ExportResult? = null
            while (true) {
                if (transformer.getProgress(progresso) == Transformer.PROGRESS_STATE_AVAILABLE) {
                    onProgress(progresso.progress / 100f)
                }
                // Polls the progress every 200 ms until a listener completes the deferred.
                val terminou = withTimeoutOrNull(200L) { fim.await() }
                if (terminou != null || fim.isCompleted) {
                    resultado = terminou
                    break
                }
            }
            if (resultado == null) {
                out.delete()
                return@withContext null
            }
            onProgress(1f)
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", out)
            Result(uri, resultado.durationMs)
        } catch (e: kotlinx.coroutines.CancellationException) {
            withContext(NonCancellable) { runCatching { transformer?.cancel() } }
            out.delete()
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Falha ao exportar o vídeo: ${e.message}")
            runCatching { transformer?.cancel() }
            out.delete()
            null
        }
    }

    private fun composicao(
        context: Context,
        origem: Uri,
        state: MomentEditState,
        camadas: Bitmap?,
    ): Composition {
        val item = MediaItem.Builder().setUri(origem)
        if (state.trimStartMs > 0L || state.trimEndMs > state.trimStartMs) {
            val corte = MediaItem.ClippingConfiguration.Builder().setStartPositionMs(state.trimStartMs)
            if (state.trimEndMs > state.trimStartMs) corte.setEndPositionMs(state.trimEndMs)
            item.setClippingConfiguration(corte.build())
        }
        // Same range as the preview player: 8 becomes 4 and 0.1 becomes 0.25.
        val velocidade = state.velocidadeDoVideo.coerceIn(0.25f, 4f)
        val video = EditedMediaItem.Builder(item.build())
            .setRemoveAudio(state.semAudio)
            .setEffects(Effects(audioComVolume(state.volumeOriginal), efeitosDeVideo(context, state, camadas, velocidade)))
        if (velocidade != 1f) video.setSpeed(velocidadeConstante(velocidade))
        val sequencias = mutableListOf(
            if (state.semAudio) EditedMediaItemSequence.withVideoFrom(listOf(video.build()))
            else EditedMediaItemSequence.withAudioAndVideoFrom(listOf(video.build())),
        )
        val trilha = state.trilhaUri
        if (!trilha.isNullOrBlank()) {
            // The soundtrack loops under the whole video, as in the preview, at its own volume.
            val musica = EditedMediaItem.Builder(MediaItem.fromUri(Uri.parse(trilha)))
                .setRemoveVideo(true)
                .setEffects(Effects(audioComVolume(state.volumeTrilha), emptyList()))
                .build()
            sequencias += EditedMediaItemSequence.Builder(setOf(C.TRACK_TYPE_AUDIO))
                .addItem(musica)
                .setIsLooping(true)
                .build()
        }
        return Composition.Builder(sequencias).build()
    }

    private fun efeitosDeVideo(
        context: Context,
        state: MomentEditState,
        camadas: Bitmap?,
        velocidade: Float,
    ): List<Effect> {
        val largura = LARGURA_SAIDA
        // Even sides for the encoder; 1080 at 16:9 gives 607, rounded down to 606.
        val altura = ((largura / state.aspecto.razao).toInt() / 2 * 2).coerceAtLeast(2)
        val cor = MomentImageEditor.colorMatrixToGl4x4(MomentImageEditor(context).colorMatrixArray(state))
        val efeitos = mutableListOf<Effect>(
            Enquadramento(state, largura, altura),
            RgbMatrix { _, _ -> cor },
        )
        val sobreposicoes = mutableListOf<TextureOverlay>()
        if (camadas != null) sobreposicoes += BitmapOverlay.createStaticBitmapOverlay(camadas)
        if (state.legendas.isNotEmpty()) sobreposicoes += Legendas(state, velocidade)
        if (sobreposicoes.isNotEmpty()) efeitos += OverlayEffect(sobreposicoes)
        return efeitos
    }

    private fun audioComVolume(volume: Float): List<AudioProcessor> {
        if (volume == 1f) return emptyList()
        val mixer = ChannelMixingAudioProcessor()
        // Mono and stereo sources keep their channel count, scaled by the volume.
        for (canais in 1..2) {
            mixer.putChannelMixingMatrix(ChannelMixingMatrix.createForConstantGain(canais, canais).scaleBy(volume.coerceIn(0f, 1f)))
        }
        return listOf(mixer)
    }

    private fun velocidadeConstante(velocidade: Float) = object : SpeedProvider {
        override fun getSpeed(timeUs: Long): Float = velocidade
        override fun getNextSpeedChangeTimeUs(timeUs: Long): Long = C.TIME_UNSET
    }

    /**
     * The same framing as [MomentImageEditor.render] (cover fit, zoom, flip, rotation plus tilt
     * with its auto zoom, pan), from the input frame onto a [largura] x [altura] output, in GL
     * normalised coordinates.
     */
    private class Enquadramento(
        private val state: MomentEditState,
        private val largura: Int,
        private val altura: Int,
    ) : MatrixTransformation {
        private val matriz = Matrix()

        override fun configure(inputWidth: Int, inputHeight: Int): Size {
            val srcW = inputWidth.toFloat().coerceAtLeast(1f)
            val srcH = inputHeight.toFloat().coerceAtLeast(1f)
            val rotated90 = (state.rotationDegrees % 180) != 0
            val effW = if (rotated90) srcH else srcW
            val effH = if (rotated90) srcW else srcH
            val fillScale = maxOf(largura / effW, altura / effH)
            val zoom = state.zoom.coerceIn(1f, 5f)
            val total = zoom * MomentImageEditor.inclinacaoAutoScale(state.inclinacao, largura.toFloat(), altura.toFloat())
            val maxPanX = ((zoom * effW * fillScale - largura) / 2f).coerceAtLeast(0f)
            val maxPanY = ((zoom * effH * fillScale - altura) / 2f).coerceAtLeast(0f)
            matriz.reset()
            // Input NDC to pixels centred on the frame (y down), the photo transform, back to NDC.
            matriz.postScale(srcW / 2f, -srcH / 2f)
            matriz.postScale(fillScale, fillScale)
            matriz.postScale(if (state.flipHorizontal) -total else total, total)
            matriz.postRotate(state.inclinacao + state.rotationDegrees.toFloat())
            matriz.postTranslate(
                -state.panXPct.coerceIn(-1f, 1f) * maxPanX,
                -state.panYPct.coerceIn(-1f, 1f) * maxPanY,
            )
            matriz.postScale(2f / largura, -2f / altura)
            return Size(largura, altura)
        }

        override fun getMatrix(presentationTimeUs: Long): Matrix = matriz
    }

    /** Legenda ativa em cada quadro, no estilo escolhido, perto da base do vídeo. */
    private class Legendas(private val state: MomentEditState, private val velocidade: Float) : TextOverlay() {
        private val posicao: OverlaySettings = StaticOverlaySettings.Builder()
            .setBackgroundFrameAnchor(0f, -0.78f)
            .setOverlayFrameAnchor(0f, -1f)
            .setScale(0.5f, 0.5f)
            .build()

        override fun getText(presentationTimeUs: Long): SpannableString {
            // Frame times start at the trim start and run at the chosen speed; captions are
            // timed against the source video.
            val tempoMs = state.trimStartMs + (presentationTimeUs / 1000L * velocidade).toLong()
            val trecho = state.legendas.firstOrNull { tempoMs in it.inicioMs..it.fimMs }
            // A blank frame still needs a measurable glyph, so an inactive caption is one space.
            if (trecho == null || trecho.texto.isBlank()) return SpannableString(" ")
            val texto = SpannableString(" ${trecho.texto} ")
            val (fundo, letra) = when (state.legendaEstilo) {
                EstiloDeLegenda.PADRAO -> 0xB8000000.toInt() to 0xFFFFFFFF.toInt()
                EstiloDeLegenda.DESTAQUE -> 0xF0FFFFFF.toInt() to 0xFF000000.toInt()
                EstiloDeLegenda.NEON -> 0x801A0812.toInt() to 0xFFFF4D8D.toInt()
                EstiloDeLegenda.MINIMAL -> 0 to 0xFFFFFFFF.toInt()
            }
            texto.setSpan(ForegroundColorSpan(letra), 0, texto.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (fundo != 0) texto.setSpan(BackgroundColorSpan(fundo), 0, texto.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return texto
        }

        override fun getOverlaySettings(presentationTimeUs: Long): OverlaySettings = posicao
    }

    private const val TAG = "VideoComposer"
    const val LARGURA_SAIDA = 1080
}
