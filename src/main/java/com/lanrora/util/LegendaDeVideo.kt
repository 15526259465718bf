package com.lanrora.util

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

import com.lanrora.data.repository.MatchRepository

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Legendas de vídeo: o áudio sai pelo [AudioDoVideo], é transcrito pelo
 * [MatchRepository] e o texto é repartido em trechos com início e fim.
 *
 * A transcrição pode vir vazia, como numa cena só de música: o resultado é
 * então uma lista vazia. Vídeos acima de [DURACAO_MAXIMA_MS] nem chegam a ser
 * transcritos.
 */
object LegendaDeVideo {

    private const val DURACAO_MAXIMA_MS = 180_000L

    /** Tamanho máximo, em caracteres, de cada trecho de legenda. */
    private const val CARACTERES_POR_TRECHO = 42

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencias {
        fun matchRepository(): MatchRepository
    }

    /**
     * Transcreve o vídeo e devolve os trechos, relativos ao vídeo. Vazio quando
     * a duração está fora do suportado, o áudio não pôde ser extraído ou a
     * transcrição vem vazia.
     */
    suspend fun gerar(context: Context, videoUri: Uri): List<TrechoDeLegenda> =
        withContext(Dispatchers.IO) {
            val duracao = duracaoMs(context, videoUri)
            // Zero also covers unreadable metadata, since duracaoMs returns 0 on any failure.
            if (duracao <= 0L || duracao > DURACAO_MAXIMA_MS) {
                Timber.tag("LegendaDeVideo").d("duracao fora do suportado: $duracao ms")
                return@withContext emptyList()
            }

            val audio = AudioDoVideo.extrair(context, videoUri)
                ?: return@withContext emptyList()
            try {
                val repository = EntryPointAccessors.fromApplication(
                    context.applicationContext,
                    Dependencias::class.java
                ).matchRepository()

                // Falha na transcrição é tratada como texto vazio, não como erro.
                val texto = repository.transcreverArquivoLocal(audio)
                    .getOrNull().orEmpty()

                if (texto.isBlank()) emptyList() else fatiar(texto, duracao)
            } finally {
                // The extracted audio is deleted even when transcription throws or the coroutine
                // is cancelled.
                audio.delete()
            }
        }

    /**
     * Distribui o texto na duração do vídeo, em proporção ao tamanho de cada
     * frase. Não é o tempo real da fala.
     */
    private fun fatiar(texto: String, duracaoMs: Long): List<TrechoDeLegenda> {
        val frases = texto
            .split(Regex("(?<=[.!?…])\\s+"))
            // Frases longas demais são quebradas em pedaços menores.
            .flatMap { quebrarPorTamanho(it.trim()) }
            .filter { it.isNotBlank() }
        if (frases.isEmpty()) return emptyList()

        val totalCaracteres = frases.sumOf { it.length }.coerceAtLeast(1)
        var inicio = 0L
        val minimo = (duracaoMs / frases.size).coerceAtMost(700L)
        return frases.mapIndexed { indice, frase ->
            val participacao = frase.length * duracaoMs / totalCaracteres
            // Pelo menos o bastante para ser lida, deixando o mínimo de cada frase seguinte antes do fim.
            val reservado = (frases.size - 1 - indice) * minimo
            val fim = (inicio + participacao.coerceAtLeast(minimo)).coerceAtMost(duracaoMs - reservado)
            TrechoDeLegenda(inicioMs = inicio, fimMs = fim, texto = frase).also { inicio = fim }
        }
    }

    /** Parte frase longa em pedaços de até [CARACTERES_POR_TRECHO] caracteres, sem cortar palavras. */
    private fun quebrarPorTamanho(frase: String): List<String> {
        if (frase.length <= CARACTERES_POR_TRECHO) return listOf(frase)
        val pedacos = mutableListOf<String>()
        val atual = StringBuilder()
        for (palavra in frase.split(" ")) {
            // The +1 counts the space appended after each word. A single word longer than the
            // limit still becomes its own piece, because it is only split off when the buffer is
            // non-empty.
            if (atual.length + palavra.length + 1 > CARACTERES_POR_TRECHO && atual.isNotEmpty()) {
                pedacos += atual.toString().trim()
                atual.clear()
            }
            atual.append(palavra).append(' ')
        }
        if (atual.isNotBlank()) pedacos += atual.toString().trim()
        return pedacos
    }

    private fun duracaoMs(context: Context, uri: Uri): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, uri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            Timber.tag("LegendaDeVideo").d("duracao indisponivel: ${e.message}")
            0L
        } finally {
            // A failed release is ignored so it cannot replace the duration already obtained.
            runCatching { retriever.release() }
        }
    }
}
