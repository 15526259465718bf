package com.lanrora.util

import android.content.Context
import com.lanrora.data.api.LanroRaApi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.MessageDigest
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Registra um `INSTALL_OPEN` na primeira abertura do app, com um deviceHash
 * gerado no cliente a partir de um UUID aleatório. `reported` só vira true
 * após uma resposta bem-sucedida.
 */
@Singleton
class InstallReporter @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: LanroRaApi,
) {
    private companion object {
        const val TAG = "InstallReporter"
        const val PREFERENCES = "app_install_report"
        const val KEY_HASH = "device_hash"
        const val KEY_REPORTED = "reported"
    }

    private fun hashOf(value: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(value.toByteArray())
            .joinToString("") { "%02x".format(it) }
            .take(64)

    fun reportIfFirstLaunch() {
        val prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_REPORTED, false)) return

        // Hash de um UUID aleatório, persistido localmente; não usa
        // identificador do dispositivo.
        val deviceHash = prefs.getString(KEY_HASH, null) ?: run {
            val fresh = hashOf(UUID.randomUUID().toString())
            prefs.edit().putString(KEY_HASH, fresh).apply()
            fresh
        }

        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                api.recordAppDistribution(
                    mapOf(
                        "type" to "INSTALL_OPEN",
                        "deviceHash" to deviceHash,
                        "appVersion" to "1.0.155",
                        "source" to "app",
                    )
                )
            }.onSuccess { response ->
                if (response.isSuccessful) {
                    prefs.edit().putBoolean(KEY_REPORTED, true).apply()
                }
            }.onFailure {
                // Tenta de novo na próxima abertura — `reported` só vira true
                // após uma resposta bem-sucedida.
                Timber.tag(TAG).d("Instalação não registrada agora: ${it.message}")
            }
        }
    }
}
