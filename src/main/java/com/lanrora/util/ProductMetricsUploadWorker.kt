/*
 * Uploads the locally queued UX metric events to the server in one batch, and removes them from
 * the queue only after the server accepts them.
 */
package com.lanrora.util

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.ProductAnalyticsBatchRequest
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class ProductMetricsUploadWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val api: LanroRaApi,
    private val sessionManager: SessionManager,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val token = sessionManager.getTokenBlocking()
        // Without a session token the work still counts as done, and the events stay queued for a
        // later run.
        if (token.isNullOrBlank()) return Result.success()

        val batch = UxMetrics.pending()
        if (batch.isEmpty()) return Result.success()

        return try {
            val response = api.sendProductAnalytics(
                ProductAnalyticsBatchRequest(
                    "android",
                    "1.0.155",
                    155,
                    batch,
                )
            )

            if (response.isSuccessful) {
                // Removes only the event ids that were sent, so events queued while the request
                // was running remain for the next upload.
                UxMetrics.remove(batch.map { it.eventId }.toSet())
                Result.success()
            } else if (response.code() in 400..499) {
                Result.failure()
            } else {
                Result.retry()
            }
        } catch (e: Throwable) {
            Result.retry()
        }
    }
}
