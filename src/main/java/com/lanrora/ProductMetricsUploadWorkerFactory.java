/*
 * Assisted factory for ProductMetricsUploadWorker. create() takes the context and WorkerParameters
 * from its caller and fills in the API client and session manager from the singleton component's
 * providers.
 */
package com.lanrora;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.lanrora.data.api.LanroRaApi;
import com.lanrora.util.ProductMetricsUploadWorker;
import com.lanrora.util.ProductMetricsUploadWorker_AssistedFactory;
import com.lanrora.util.SessionManager;

public final class ProductMetricsUploadWorkerFactory implements ProductMetricsUploadWorker_AssistedFactory {
    public final SingletonBindingFactory<?> switchingProvider;

    @Override
    public final ProductMetricsUploadWorker create(Context context, WorkerParameters params) {
        // The singleton component comes from the switching provider passed to the constructor.
        // Both providers are asked again on every create() call, so whether workers share
        // instances follows their binding scopes.
        DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl = switchingProvider.singletonImpl;
        return new ProductMetricsUploadWorker(
                context,
                params,
                (LanroRaApi) singletonImpl.lanroRaApiProvider.get(),
                (SessionManager) singletonImpl.sessionManagerProvider.get()
        );
    }

    public ProductMetricsUploadWorkerFactory(SingletonBindingFactory<?> switchingProvider) {
        this.switchingProvider = switchingProvider;
    }

}
