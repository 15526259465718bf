/*
 * Sets up the application process. The superclass's onCreate fills the six lateinit fields; after
 * that, onCreate initializes UxMetrics, calls the install reporter and the FCM token registrar,
 * and queues two upload jobs that wait for a network connection. WorkManager gets its
 * configuration from this class, and that configuration uses the injected HiltWorkerFactory. The
 * running instance is also exposed statically for code that has no Context at hand.
 */
package com.lanrora

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.lanrora.util.AppErrorLogStore
import com.lanrora.util.AppErrorUploadWorker
import com.lanrora.util.AuthInterceptor
import com.lanrora.util.FcmTokenRegistrar
import com.lanrora.util.InstallReporter
import com.lanrora.util.ProductMetricsUploadWorker
import com.lanrora.util.SessionManager
import com.lanrora.util.UxMetrics

/**
 * A aplicação. [GeneratedApplication.onCreate] preenche os campos abaixo a partir do componente
 * Hilt antes de [onCreate] continuar.
 */
class LanroRaApplication : GeneratedApplication(), Configuration.Provider {
    lateinit var fcmTokenRegistrar: FcmTokenRegistrar
    lateinit var authInterceptor: AuthInterceptor
    lateinit var sessionManager: SessionManager
    lateinit var workerFactory: HiltWorkerFactory
    lateinit var appErrorLogStore: AppErrorLogStore
    lateinit var installReporter: InstallReporter

    /**
     * The configuration is built again on each read, and it reads workerFactory, so reading it
     * before injection throws, because workerFactory is lateinit.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        // Set before super.onCreate so anything that runs during injection can already reach
        // getInstance().
        instance = this
        // Every line below uses fields that are set only once this call returns.
        super.onCreate()
        UxMetrics.initialize(this)
        installReporter.reportIfFirstLaunch()
        fcmTokenRegistrar.registerCurrentTokenIfLoggedIn()
        enqueueUploads()
    }

    /** Envia, quando houver rede, os erros e as métricas guardados localmente. */
    private fun enqueueUploads() {
        val online = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val workManager = WorkManager.getInstance(this)
        // With KEEP, a request is dropped while unique work of the same name is still pending or
        // running, so repeated launches queue at most one job per name.
        workManager.enqueueUniqueWork(
            "app_error_upload",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<AppErrorUploadWorker>().setConstraints(online).build()
        )
        workManager.enqueueUniqueWork(
            "product_metrics_upload",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<ProductMetricsUploadWorker>().setConstraints(online).build()
        )
    }

    companion object {
        /** A aplicação em execução, definida no início de [onCreate]. */
        lateinit var instance: LanroRaApplication
            /**
             * Renaming the getter for JVM callers avoids a clash with the getInstance() function
             * declared below, which would otherwise have the same JVM signature.
             */
            @JvmName("currentInstance") get

        @JvmStatic
        fun getInstance(): LanroRaApplication = instance
    }
}
