/*
 * Checks the background work that LanroRaApplication sets up at start: an install report recorded
 * in shared preferences, and two uploads enqueued as unique work. worker builds a worker the way
 * WorkManager does, from the application's configuration and its Hilt worker factory, with fixed
 * parameters. Each upload test queues data locally after sign-in and runs doWork directly on the
 * test thread. It then checks that the local queue the worker drains is empty.
 */
package com.lanrora.host

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.lanrora.LanroRaApplication
import com.lanrora.util.AppErrorUploadWorker
import com.lanrora.util.ProductMetricsUploadWorker
import com.lanrora.util.UxMetrics
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The uploads LanroRaApplication enqueues at start, built by its Hilt worker factory; the install report. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OnlineConnectivityManager::class])
class WorkersHostTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    /**
     * A getter, cast to the app's own application class so that its WorkManager configuration can
     * be read.
     */
    private val app: LanroRaApplication get() = ApplicationProvider.getApplicationContext()

    /** What WorkManager does to run a request: parameters from the app's configuration, the worker from its factory. */
    private fun worker(workerClass: Class<out ListenableWorker>): ListenableWorker {
        val config = app.workManagerConfiguration
        // Uses run attempt 1 and generation 0. The progress and foreground updaters throw, so a
        // worker that tries either one fails the test loudly.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, listOf(workerClass.name), WorkerParameters.RuntimeExtras(), 1, 0,
            config.executor, config.workerCoroutineContext, WorkManagerTaskExecutor(config.taskExecutor), config.workerFactory,
            { _, _, _ -> throw UnsupportedOperationException("no progress") },
            { _, _, _ -> throw UnsupportedOperationException("no foreground") },
        )
        // Asks the app's factory for the worker by class name. The is-checks in the tests confirm
        // that a worker of the requested class came back.
        return config.workerFactory.createWorkerWithDefaultFallback(app, workerClass.name, params)!!
    }

    /**
     * Blocks on the returned future. The name has to match the unique name the application
     * enqueues under.
     */
    private fun enqueued(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()

    @Test
    fun installIsReportedAtFirstStart() {
        val prefs = app.getSharedPreferences("app_install_report", Context.MODE_PRIVATE)
        // The report goes out in the background after start, so the flag is polled instead of
        // being read once.
        waitUntil("the backend records the install") { prefs.getBoolean("reported", false) }
        // The stored hash must be exactly 64 lowercase hexadecimal characters; an empty or missing
        // value fails the match.
        assertTrue(prefs.getString("device_hash", "")!!.matches(Regex("[0-9a-f]{64}")))
    }

    @Test
    fun errorUploadRunsThroughTheHiltFactory() {
        // A single entry shows the upload was enqueued only once under its unique name.
        assertEquals(1, enqueued("app_error_upload").size)
        signIn(newAccount("Ana"))
        // Queues one entry locally, which the upload must send and remove.
        AppGraph.errorLogStore().record("HTTP_500", "GET users/me", "Erro interno do servidor.")
        val worker = worker(AppErrorUploadWorker::class.java)
        assertTrue(worker is AppErrorUploadWorker)
        // doWork runs on the test thread. A success result alone does not show that anything was
        // sent, so the queue is checked next.
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as CoroutineWorker).doWork() })
        assertTrue(AppGraph.errorLogStore().pending().isEmpty())
    }

    @Test
    fun metricsUploadRunsThroughTheHiltFactory() {
        assertEquals(1, enqueued("product_metrics_upload").size)
        signIn(newAccount("Ana"))
        // Opening a screen and going to the background record metrics locally, which gives the
        // upload something to send.
        UxMetrics.screenOpened("main")
        UxMetrics.appBackgrounded()
        assertTrue(UxMetrics.pending().isNotEmpty())
        val worker = worker(ProductMetricsUploadWorker::class.java)
        assertTrue(worker is ProductMetricsUploadWorker)
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as CoroutineWorker).doWork() })
        assertTrue(UxMetrics.pending().isEmpty())
    }
}
