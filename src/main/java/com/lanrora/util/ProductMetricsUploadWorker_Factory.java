/*
 * Builds ProductMetricsUploadWorker objects, joining the run-time Context and WorkerParameters
 * with the API client and session manager from injected providers. It is not a Factory because get
 * takes arguments; the assisted factory implementation calls get once per create. The scope
 * metadata is empty, so every call constructs a new worker.
 */
package com.lanrora.util;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.lanrora.data.api.LanroRaApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductMetricsUploadWorker_Factory {
  private final Provider<LanroRaApi> apiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private ProductMetricsUploadWorker_Factory(Provider<LanroRaApi> apiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.apiProvider = apiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public ProductMetricsUploadWorker get(Context context, WorkerParameters params) {
    // The providers are read on each call, so each worker gets whatever instance those bindings
    // hand out, shared if they are singletons.
    return newInstance(context, params, apiProvider.get(), sessionManagerProvider.get());
  }

  public static ProductMetricsUploadWorker_Factory create(Provider<LanroRaApi> apiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ProductMetricsUploadWorker_Factory(apiProvider, sessionManagerProvider);
  }

  public static ProductMetricsUploadWorker newInstance(Context context, WorkerParameters params,
      LanroRaApi api, SessionManager sessionManager) {
    return new ProductMetricsUploadWorker(context, params, api, sessionManager);
  }
}
