package com.lanrora.util

import android.media.MediaPlayer
import android.net.Uri
import com.lanrora.LanroRaApplication
import timber.log.Timber

/** Singleton de playback de áudio (um áudio por vez) com controle de velocidade.
 *  Não persiste nada — o estado é em memória e descartado quando o app fecha.
 *  Requests de mídia que exigem auth recebem o header `Authorization` — MediaPlayer
 *  não tem interceptor, então setDataSource recebe os headers manualmente. */
object VoicePlayer {

    private var player: MediaPlayer? = null
    private var currentUrl: String? = null
    private var authToken: String? = null
    private val listeners = mutableListOf<(String?) -> Unit>()

    // Suporte a velocidade (1x / 1.5x / 2x)
    private val VELOCIDADES = listOf(1f, 1.5f, 2f)
    private var velocidade = 1f
    private val velocidadeListeners = mutableListOf<(Float) -> Unit>()

    /** Define o token (sem o prefixo "Bearer ") para autenticar chamadas de playback de mídia. */
    fun setAuthToken(token: String?) {
        authToken = token
    }

    /**
     * The returned function removes this listener; callers must call it to stop receiving updates.
     */
    fun observe(listener: (String?) -> Unit): () -> Unit {
        listeners += listener
        return { listeners -= listener }
    }

    /** Mesma URL: para. Outra URL: para a atual e inicia a nova.
     *  @param onComplete chamado quando o áudio termina de tocar. */
    fun toggle(url: String, onComplete: () -> Unit = {}) {
        // Tapping the URL that is already loaded only stops it. A different URL always stops the
        // current one first, so just one player exists.
        if (currentUrl == url && player != null) {
            stop()
        } else {
            stop()
            val context = LanroRaApplication.instance
            val mp = MediaPlayer()
            try {
                // Anexa o header de auth só para URLs que o exigem; sem token definido,
                // tenta obter o token da sessão.
                val headers = if (LanroRaMediaAuth.requiresAuthHeader(url)) {
                    // The token set via setAuthToken wins. Otherwise the session token is read,
                    // and any failure there means no header. A blank token is treated as none.
                    val token = (authToken ?: runCatching {
                        val app = LanroRaApplication.instance
                        app.sessionManager.getTokenSync() ?: app.sessionManager.getTokenBlocking()
                    }.getOrNull())?.takeIf { it.isNotBlank() }
                    if (token != null) hashMapOf("Authorization" to "Bearer $token") else null
                } else null
                if (headers != null) {
                    mp.setDataSource(context, Uri.parse(url), headers)
                } else {
                    mp.setDataSource(url)
                }
                mp.setOnPreparedListener {
                    it.start()
                    // Speed is applied after start() because aplicarVelocidade only acts while the
                    // player is playing.
                    aplicarVelocidade()
                    // Observers learn the URL only once audio actually starts, not when loading
                    // begins.
                    notifyChange(url)
                }
                mp.setOnCompletionListener {
                    // The player is stopped and released here, and observers are told that
                    // nothing is playing anymore.
                    stop()
                    onComplete()
                }
                mp.setOnErrorListener { _, what, extra ->
                    if (authToken == null) {
                        Timber.tag("VoicePlayer").w("No auth token set — media endpoint may require auth (what=$what extra=$extra)")
                    } else {
                        Timber.tag("VoicePlayer").e("play failed (what=$what extra=$extra)")
                    }
                    mp.stop()
                    // Returning true marks the error as handled, so MediaPlayer skips the
                    // completion listener and onComplete is not called on failure.
                    true
                }
                mp.prepareAsync()
                currentUrl = url
            } catch (e: Exception) {
                Timber.tag("VoicePlayer").e("play failed: ${e.message}")
                mp.reset()
            }
            player = mp
        }
    }

    fun isPlaying(url: String): Boolean = player?.isPlaying == true && currentUrl == url

    /** Velocidade atual (1f / 1.5f / 2f). */
    fun velocidadeAtual(): Float = velocidade

    /** Alterna para a próxima velocidade do ciclo (1x → 1.5x → 2x → 1x) e aplica no
     *  player em tempo real. Retorna a velocidade resultante. */
    fun alternarVelocidade(): Float {
        val idx = VELOCIDADES.indexOf(velocidade)
        // Cycles by index: 1f→1.5f, 1.5f→2f, 2f→(3 % 3 = 0)→1f. A speed not in the list gives idx
        // -1, which maps to 1.5f.
        val proxima = VELOCIDADES[((if (idx < 0) 1 else idx + 1)) % VELOCIDADES.size]
        velocidade = proxima
        aplicarVelocidade()
        // Iterates over a copy so a listener may unsubscribe during the callback without a
        // ConcurrentModificationException.
        velocidadeListeners.toList().forEach { it(proxima) }
        return proxima
    }

    /** Observa mudanças de velocidade. @return função para remover o listener. */
    fun observarVelocidade(listener: (Float) -> Unit): () -> Unit {
        velocidadeListeners += listener
        return { velocidadeListeners -= listener }
    }

    /** Aplica a velocidade atual ao player, se estiver tocando. Falhas são só registradas no log. */
    private fun aplicarVelocidade() {
        val p = player ?: return
        try {
            if (p.isPlaying) {
                p.playbackParams = p.playbackParams.setSpeed(velocidade)
            }
        } catch (e: Exception) {
            Timber.tag("VoicePlayer").w("velocidade nao aplicada: ${e.message}")
        }
    }

    fun stop() {
        // Each call has its own try, so a failing stop() still lets release() run.
        try { player?.stop() } catch (_: Exception) {}
        try { player?.release() } catch (_: Exception) {}
        player = null
        val prev = currentUrl
        currentUrl = null
        // Listeners get null only when something was loaded; repeated stop() calls stay silent.
        if (prev != null) notifyChange(null)
    }

    private fun notifyChange(url: String?) {
        listeners.toList().forEach { it(url) }
    }
}
