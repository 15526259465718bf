/*
 * Uploads pending error events in one batch together with device details, and removes them from
 * the store once the server accepts them. With no session token, or with nothing queued, it
 * finishes as success without sending anything.
 */
package com.lanrora.util

import android.content.Context
import android.os.Build

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.ClientErrorBatchRequest

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class AppErrorUploadWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val api: LanroRaApi,
    private val errorLogStore: AppErrorLogStore,
    private val sessionManager: SessionManager
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        val token = sessionManager.getTokenBlocking()
        if (token.isNullOrBlank()) return Result.success()

        val events = errorLogStore.pending()
        if (events.isEmpty()) return Result.success()

        return try {
            val response = api.sendClientErrors(
                ClientErrorBatchRequest(
                    manufacturer = Build.MANUFACTURER.orEmpty(),
                    deviceModel = Build.MODEL.orEmpty(),
                    androidVersion = "Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})",
                    appVersion = "1.0.155",
                    appVersionCode = 155,
                    events = events
                )
            )
            when {
                response.isSuccessful -> {
                    // Removes only the ids that were sent, so events recorded during the upload
                    // stay queued.
                    errorLogStore.remove(events.map { it.eventId }.toSet())
                    Result.success()
                }

                // A 4xx response fails the work without a retry and leaves the events stored,
                // while other responses and any exception ask for a retry.
                response.code() in 400..499 -> Result.failure()
                else -> Result.retry()
            }
        } catch (_: Throwable) {
            Result.retry()
        }
    }
}
