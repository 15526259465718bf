/*
 * Checks Google Play for a newer app version once per instance and starts a flexible or immediate
 * update flow through the caller's activity-result launcher. register must run first, because it
 * creates the update manager and attaches the install listener; before that, checkForUpdate and
 * resumeIfNeeded return without doing anything. A finished flexible download is reported through
 * onFlexibleUpdateDownloaded, and the host then calls completeFlexibleUpdate to install it.
 * resumeIfNeeded relaunches an immediate update that is already under way.
 */
package com.lanrora.util

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import timber.log.Timber

/**
 * Google Play in-app update.
 *
 * - **FLEXIBLE**: download em background; instalar quando o utilizador quiser.
 * - **IMMEDIATE apenas** se a versão for muito antiga ([IMMEDIATE_STALENESS_DAYS] ou mais dias no Play).
 */
class PlayInAppUpdateHelper(
    private val activity: Activity,
    private val onFlexibleUpdateDownloaded: () -> Unit,
) {
    private var manager: AppUpdateManager? = null
    /**
     * Set before the asynchronous query starts, so a failed or skipped check is not repeated for
     * the life of this instance.
     */
    private var checkedThisSession = false

    /**
     * Receives every install-state change; only the DOWNLOADED state is passed on, so the host can
     * offer to install.
     */
    private val installListener = InstallStateUpdatedListener { state: InstallState ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            onFlexibleUpdateDownloaded()
        }
    }

    fun register() {
        runCatching {
            if (manager == null) manager = AppUpdateManagerFactory.create(activity)
            manager?.registerListener(installListener)
        }
    }

    fun unregister() {
        runCatching {
            manager?.unregisterListener(installListener)
        }
    }

    fun checkForUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        if (checkedThisSession) return
        checkedThisSession = true

        // Returns when register has not created a manager. The flag is already set, so later calls
        // on this instance will not check either.
        val appUpdateManager = manager ?: return
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    onFlexibleUpdateDownloaded()
                    return@addOnSuccessListener
                }
                if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) return@addOnSuccessListener

                // A null staleness counts as 0, so it never leads to an immediate update. Example:
                // a staleness of 5 is at least 3, so preferImmediate is true; a staleness of 2
                // keeps it false whatever the priority.
                val staleness = info.clientVersionStalenessDays() ?: 0
                val preferImmediate = staleness >= IMMEDIATE_STALENESS_DAYS ||
                    (info.updatePriority() >= 4 && staleness >= IMMEDIATE_STALENESS_DAYS)

                // Immediate is chosen when it is preferred and allowed, otherwise flexible when
                // that is allowed; if neither applies, no flow starts.
                val updateType = when {
                    preferImmediate && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) ->
                        AppUpdateType.IMMEDIATE
                    info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) ->
                        AppUpdateType.FLEXIBLE
                    preferImmediate && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) ->
                        AppUpdateType.IMMEDIATE
                    else -> return@addOnSuccessListener
                }

                try {
                    appUpdateManager.startUpdateFlowForResult(
                        info,
                        launcher,
                        AppUpdateOptions.newBuilder(updateType).build(),
                    )
                } catch (error: Exception) {
                    Timber.tag("PlayUpdate").e("startUpdateFlowForResult failed: ${error.message}")
                }
            }
            .addOnFailureListener { error ->
                Timber.tag("PlayUpdate").d("Play update check skipped/unavailable: ${error.message}")
            }
    }

    /**
     * Relaunches an immediate update that Play reports as already in progress, and also reports an
     * update that finished downloading.
     */
    fun resumeIfNeeded(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        val appUpdateManager = manager ?: return
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    onFlexibleUpdateDownloaded()
                    return@addOnSuccessListener
                }
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS &&
                    info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    appUpdateManager.startUpdateFlowForResult(
                        info,
                        launcher,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
                    )
                }
            }
    }

    /**
     * Installs a downloaded flexible update, which restarts the app. Errors are logged instead of
     * thrown, and nothing happens before register.
     */
    fun completeFlexibleUpdate() {
        try {
            manager?.completeUpdate()
        } catch (error: Throwable) {
            Timber.tag("PlayUpdate").e("completeUpdate failed: ${error.message}")
        }
    }

    companion object {
        /**
         * Minimum number of days the update has been available in Play before an immediate update
         * is preferred.
         */
        private const val IMMEDIATE_STALENESS_DAYS = 3
    }
}
