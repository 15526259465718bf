package com.lanrora.util

import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import java.io.File
import java.io.IOException
import timber.log.Timber

/** Gravador de áudio (AAC/ADTS via MediaRecorder) com suporte a pause/resume.
 *  Cerebro do Pause/Resume: o contador de duração congela EXATAMENTE no valor
 *  em que foi pausado — SystemClock.elapsedRealtime() continua rodando durante
 *  a pausa, então o tempo pausado é acumulado e SUBTRAÍDO do tempo decorrido.
 *  elapsedDurationSec() sempre retorna o tempo de gravação EFETIVO. */
class VoiceRecorder(private val context: Context) {
    private var recorder: MediaRecorder? = null
    private var outputFile: File? = null

    // Estado do relógio de pause/resume (SystemClock garante monotônico).
    private var startedAtMs = 0L       // elapsedRealtime quando iniciou
    private var pausedAtMs = 0L        // elapsedRealtime quando pausou
    private var pausedDurationMs = 0L  // soma total de tempo pausado
    private var isPaused = false

    // MediaRecorder(Context) só existe a partir da API 31; abaixo disso usa o construtor sem Context.
    private fun createMediaRecorder(): MediaRecorder =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context)
        else MediaRecorder::class.java.getDeclaredConstructor().newInstance()

    private fun cleanup() {
        try { recorder?.release() } catch (_: Exception) {}
        recorder = null
        outputFile?.delete()
        outputFile = null
        resetClock()
    }

    private fun resetClock() {
        startedAtMs = 0L
        pausedAtMs = 0L
        pausedDurationMs = 0L
        isPaused = false
    }

    fun start(): File? {
        // A second start() while recording returns null and leaves the current recording
        // untouched.
        if (recorder != null) return null
        return try {
            val file = File.createTempFile("voice_", ".aac", context.cacheDir)
            outputFile = file
            recorder = createMediaRecorder().also { recorder = it }.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioEncodingBitRate(64_000)
                setAudioSamplingRate(44_100)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
            // The clock starts only after recording has begun, so prepare() time is not counted.
            startedAtMs = SystemClock.elapsedRealtime()
            pausedAtMs = 0L
            pausedDurationMs = 0L
            isPaused = false
            file
        } catch (e: IOException) {
            Timber.tag("VoiceRecorder").e("start failed: ${e.message}")
            // Releases the partial recorder and deletes the temp file, so a failed start leaves
            // nothing behind.
            cleanup()
            null
        } catch (e: IllegalStateException) {
            Timber.tag("VoiceRecorder").e("state failed: ${e.message}")
            cleanup()
            null
        }
    }

    /** Pausa a gravação. O relógio congela imediatamente nesse instante. */
    fun pause(): Boolean {
        val rec = recorder ?: return false
        // A repeated pause keeps the first pausedAtMs, so the frozen value does not move.
        if (isPaused) return true
        return try {
            rec.pause() // API 24+
            pausedAtMs = SystemClock.elapsedRealtime()
            isPaused = true
            true
        } catch (e: IllegalStateException) {
            Timber.tag("VoiceRecorder").w("pause failed: ${e.message}")
            false
        }
    }

    /** Retoma a gravação. Soma o tempo pausado ao acumulado e reativa o relógio. */
    fun resume(): Boolean {
        val rec = recorder ?: return false
        if (!isPaused) return true
        return try {
            rec.resume()
            // Paused at 10_000 ms and resumed at 13_500 ms, this adds 3_500 ms.
            pausedDurationMs += (SystemClock.elapsedRealtime() - pausedAtMs).coerceAtLeast(0L)
            pausedAtMs = 0L
            isPaused = false
            true
        } catch (e: IllegalStateException) {
            Timber.tag("VoiceRecorder").w("resume failed: ${e.message}")
            false
        }
    }

    /** Duração EFETIVA em segundos, sem contar o tempo em pausa. */
    fun elapsedDurationSec(): Int {
        // startedAtMs of 0 means no recording is in progress.
        if (startedAtMs == 0L) return 0
        val now = if (isPaused) pausedAtMs else SystemClock.elapsedRealtime()
        // Started at 1_000 ms with 2_000 ms paused, at now = 8_500 ms this gives 5_500 ms, which
        // truncates to 5 s.
        val effectiveMs = (now - startedAtMs - pausedDurationMs).coerceAtLeast(0L)
        return (effectiveMs / 1000L).toInt()
    }

    /** Amplitude normalizada 0..1 para alimentar ondas animadas. */
    fun normalizedAmplitude(): Float {
        if (isPaused) return 0f
        val amp = try { recorder?.maxAmplitude ?: 0 } catch (e: IllegalStateException) { 0 }
        // 32767 is the largest 16-bit sample, so an amplitude of 16384 gives about 0.5.
        return (amp / 32767f).coerceIn(0f, 1f)
    }

    fun stop(): Pair<Uri, Int>? {
        // Read before resetClock() below zeroes the clock fields.
        val durationSec = elapsedDurationSec()
        try {
            recorder?.stop()
            recorder?.release()
        } catch (e: Exception) {
            Timber.tag("VoiceRecorder").w("stop swallowed: ${e.message}")
        }
        // Cleared even if stop/release threw, so a later start() is not blocked.
        recorder = null
        val file = outputFile
        outputFile = null
        resetClock()
        // Descarta gravações curtas demais (arquivo < 1 KB ou menos de 1 s),
        // que costumam sair ilegíveis.
        return if (file != null && file.exists() && file.length() >= 1024 && durationSec >= 1) {
            Uri.fromFile(file) to durationSec.coerceAtLeast(1)
        } else {
            // Rejected recordings are deleted, so the caller never receives a file it must clean
            // up.
            file?.delete()
            null
        }
    }

    fun cancel() {
        // Each call has its own try, so a failing stop() still lets release() run. The file is
        // always discarded.
        try { recorder?.stop() } catch (_: Exception) {}
        try { recorder?.release() } catch (_: Exception) {}
        recorder = null
        outputFile?.delete()
        outputFile = null
        resetClock()
    }
}
