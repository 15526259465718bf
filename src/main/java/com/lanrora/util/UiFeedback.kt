package com.lanrora.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable

/**
 * Feedback de interface centralizado.
 *  - [snackbar] / [StyledSnackbarHost]: Snackbar.
 *  - [error] / [info]: Toast (longo / curto).
 */
object UiFeedback {

    /** Renderiza os snackbars enfileirados em [state] com um snackbar estilizado. */
    @Composable
    fun StyledSnackbarHost(state: SnackbarHostState) {
        // Every queued snackbar uses StyledSnackbar, never the default look.
        SnackbarHost(state) { data -> StyledSnackbar(data) }
    }

    /** Mostra uma mensagem com ação e descarte manual opcionais. */
    suspend fun snackbar(
        host: SnackbarHostState,
        message: String,
        actionLabel: String? = null,
        withDismissAction: Boolean = false,
        duration: SnackbarDuration = SnackbarDuration.Short,
    ): SnackbarResult = host.showSnackbar(
        message = message,
        actionLabel = actionLabel,
        withDismissAction = withDismissAction,
        duration = duration,
    )

    /**
     * duration must be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    private fun toast(context: Context, message: String, duration: Int) {
        // Using the application context keeps the toast from holding an Activity after it is
        // destroyed.
        Toast.makeText(context.applicationContext, message, duration).show()
    }

    /**
     * Errors use the long duration so they stay readable.
     */
    fun error(context: Context, message: String) {
        toast(context, message, Toast.LENGTH_LONG)
    }

    /**
     * Informational messages use the short duration.
     */
    fun info(context: Context, message: String) {
        toast(context, message, Toast.LENGTH_SHORT)
    }

    /** Atalhos via recurso de string, com argumentos de formatação opcionais. */
    fun error(context: Context, @StringRes id: Int, vararg args: Any) =
        error(context, AppStrings.get(id, *args))

    /**
     * The arguments are spread into AppStrings.get. Calling with none passes an empty array.
     */
    fun info(context: Context, @StringRes id: Int, vararg args: Any) =
        info(context, AppStrings.get(id, *args))
}
