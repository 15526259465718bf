/*
 * Holds the application's singleton dependency component and uses it to fill the fields of the
 * LanroRaApplication subclass on the first onCreate. The constructor gives
 * ApplicationComponentManager a SingletonComponentSupplier, and the component is built when
 * generatedComponent is first requested. onCreate casts that component to the singleton
 * implementation and reads its providers. It then assigns each service to the subclass before
 * calling Application.onCreate.
 */
package com.lanrora;

import android.app.Application;

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public abstract class GeneratedApplication extends Application implements GeneratedComponentManagerHolder
{
    /**
     * Guards onCreate so the field assignments run at most once per instance; it is set before
     * them, so a failure partway still leaves it true.
     */
    public boolean injected;
    public final ApplicationComponentManager applicationComponentManager;
    
    public GeneratedApplication() {
        this.injected = false;
        // Only the supplier is stored here; the component itself is not built until
        // generatedComponent is first called.
        this.applicationComponentManager = new ApplicationComponentManager(new SingletonComponentSupplier(this));
    }
    
    @Override
    public final GeneratedComponentManager componentManager() {
        return this.applicationComponentManager;
    }
    
    @Override
    public final Object generatedComponent() {
        return this.applicationComponentManager.generatedComponent();
    }
    
    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            // Both casts depend on the component being the SingletonCImpl that
            // SingletonComponentSupplier.get constructs.
            final LanroRaApplication_GeneratedInjector component = (LanroRaApplication_GeneratedInjector) this.applicationComponentManager.generatedComponent();
            // Assumes this instance is a LanroRaApplication, because every field below is written
            // on that subclass.
            final LanroRaApplication application = UnsafeCasts.<LanroRaApplication>unsafeCast(this);
            final DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl = (DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl) component;
            application.fcmTokenRegistrar = singletonImpl.fcmTokenRegistrarProvider.get();
            final OkHttpClient okHttpClient = singletonImpl.okHttpClientProvider.get();
            application.authInterceptor = singletonImpl.authInterceptorProvider.get();
            application.sessionManager = singletonImpl.sessionManagerProvider.get();
            // The worker factory map receives the providers themselves rather than their values.
            final Provider appErrorUploadWorkerProvider = singletonImpl.appErrorUploadWorkerFactoryProvider;
            final Provider productMetricsUploadWorkerProvider = singletonImpl.productMetricsUploadWorkerFactoryProvider;
            // Worker factory providers keyed by worker class name
            application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(ImmutableMap.of("com.lanrora.util.AppErrorUploadWorker", appErrorUploadWorkerProvider, "com.lanrora.util.ProductMetricsUploadWorker", productMetricsUploadWorkerProvider));
            application.appErrorLogStore = singletonImpl.errorLogStoreProvider.get();
            application.installReporter = singletonImpl.installReporterProvider.get();
        }
        // Runs on every call, whether or not injection happened in this call.
        super.onCreate();
    }
}
