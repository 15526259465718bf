/*
 * Shows a toast saying the data export succeeded, with no format arguments.
 */
package com.lanrora.ui.screen.settings

import android.content.Context

import com.lanrora.application.R
import com.lanrora.util.AppStrings


internal fun Context.notifyExportSuccess() {
    AppStrings.showToast(R.string.dados_exportados_com_sucesso, emptyArray(), this, 1)
}
