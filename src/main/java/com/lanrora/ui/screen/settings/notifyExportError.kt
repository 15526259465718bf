/*
 * Shows a toast saying a save failed, passing the exception's message, which may be null, as its
 * only format argument.
 */
package com.lanrora.ui.screen.settings

import android.content.Context

import com.lanrora.application.R
import com.lanrora.util.AppStrings


internal fun Context.notifyExportError(e: Exception) {
    AppStrings.showToast(R.string.erro_ao_salvar, arrayOf(e.message), this, 1)
}
