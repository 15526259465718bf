/*
 * Compares the server's version code with a built-in one, and either stores the result and opens
 * the update dialog or shows a toast, keeping isCheckingUpdate true meanwhile.
 */
package com.lanrora.ui.screen.settings

import android.content.Context

import androidx.compose.runtime.MutableState

import com.lanrora.application.R
import com.lanrora.util.AppStrings


private suspend fun checkForAppUpdate(
    isCheckingUpdate: MutableState<Boolean>,
    context: Context,
    updateInfo: MutableState<AppUpdateInfo?>,
    showUpdateDialog: MutableState<Boolean>
) {
    isCheckingUpdate.value = true
    checkServerVersion().onSuccess { info ->
        val currentVersionCode = 155
        // The check is strictly greater than: a server code of 156 opens the dialog, while 155
        // shows the up-to-date toast.
        if (info.versionCode > currentVersionCode) {
            updateInfo.value = info
            showUpdateDialog.value = true
        } else {
            AppStrings.showToast(R.string.voce_ja_esta_usando_a_versao_mais_recente, emptyArray(), context, 1)
        }
    }.onFailure {
        AppStrings.showToast(R.string.nao_foi_possivel_verificar_a_versao_agora, emptyArray(), context, 1)
    }
    // Runs after whichever of the success or failure handlers ran.
    isCheckingUpdate.value = false
}
