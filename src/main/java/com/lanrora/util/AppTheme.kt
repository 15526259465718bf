/*
 * Maps a saved theme mode to a colour palette and to a dark-or-light flag. The mode is read once
 * from private SharedPreferences and then kept in a Compose state field, so later reads skip
 * storage and composables that read it recompose when definir changes it. The composable entry
 * points take the system dark setting from isSystemInDarkTheme, while the Agora variants read it
 * from the context's configuration for use outside composition. SISTEMA follows the system
 * setting, and every other mode fixes the result whatever the system says.
 */
package com.lanrora.util

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.lanrora.ui.theme.LanroRaPalette
import com.lanrora.ui.theme.paletaAurora
import com.lanrora.ui.theme.paletaClara
import com.lanrora.ui.theme.paletaCristal
import com.lanrora.ui.theme.paletaEscura
import com.lanrora.ui.theme.paletaMeiaNoite
import com.lanrora.ui.theme.paletaOceano

/** Paletas globais do app.
 *
 * O modo escolhido fica salvo localmente e define a paleta correspondente.
 */
object AppTheme {
    private const val PREFERENCES = "app_theme"
    private const val MODE_KEY = "modo"

    enum class Mode {
        SISTEMA, CLARO, ESCURO, MEIA_NOITE, AURORA, OCEANO, CRISTAL
    }

    /**
     * Null means not loaded yet. carregar fills it on its first call and definir overwrites it.
     */
    private var modoAtual: Mode? by mutableStateOf(null)

    /**
     * Only SISTEMA depends on the system flag. CRISTAL counts as light and MEIA_NOITE, AURORA and
     * OCEANO as dark, which must stay consistent with the palettes chosen in paletaPara.
     */
    private fun resolver(modo: Mode, sistemaEscuro: Boolean): Boolean = when (modo) {
        Mode.SISTEMA -> sistemaEscuro
        Mode.CLARO, Mode.CRISTAL -> false
        Mode.ESCURO, Mode.MEIA_NOITE, Mode.AURORA, Mode.OCEANO -> true
    }

    @Composable
    fun paletaAtual(): LanroRaPalette =
        paletaPara(carregar(LocalContext.current), isSystemInDarkTheme())

    /**
     * For example, SISTEMA with sistemaEscuro true gives paletaEscura, while CRISTAL gives
     * paletaCristal whatever the flag is.
     */
    fun paletaPara(modo: Mode, sistemaEscuro: Boolean): LanroRaPalette = when (modo) {
        Mode.SISTEMA -> if (sistemaEscuro) paletaEscura else paletaClara
        Mode.CLARO -> paletaClara
        Mode.CRISTAL -> paletaCristal
        Mode.ESCURO -> paletaEscura
        Mode.MEIA_NOITE -> paletaMeiaNoite
        Mode.AURORA -> paletaAurora
        Mode.OCEANO -> paletaOceano
    }

    /** Paleta respeitando a configuração atual da janela, fora da composição. */
    fun paletaAgora(context: Context): LanroRaPalette {
        // uiMode packs several fields, so masking with UI_MODE_NIGHT_MASK isolates the night bits.
        // Only NIGHT_YES counts as dark, and NIGHT_NO or undefined give light.
        val sistemaEscuro = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        return paletaPara(carregar(context), sistemaEscuro)
    }

    /** Interpreta o modo salvo usando o estado atual do sistema, sem depender
     *  da composição. */
    fun usarEscuroAgora(context: Context): Boolean {
        val sistemaEscuro = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        return resolver(carregar(context), sistemaEscuro)
    }

    @Composable
    fun usarEscuro(context: Context): Boolean = resolver(carregar(context), isSystemInDarkTheme())

    fun carregar(context: Context): Mode {
        // On a cache hit the preferences are not touched and the context goes unused.
        modoAtual?.let { return it }
        // A missing key gives null, which falls back to the SISTEMA name. Whatever mode results,
        // including a fallback, is cached.
        val guardado = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .getString(MODE_KEY, null)
        // Valores desconhecidos voltam para o modo do sistema.
        return runCatching { Mode.valueOf(guardado ?: Mode.SISTEMA.name) }
            .getOrDefault(Mode.SISTEMA)
            .also { modoAtual = it }
    }

    fun definir(
        context: Context,
        modo: Mode,
    ) {
        // The cache is set before the asynchronous apply, so carregar sees the new mode at once,
        // even before the write reaches disk.
        modoAtual = modo
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .edit()
            .putString(MODE_KEY, modo.name)
            .apply()
    }
}
