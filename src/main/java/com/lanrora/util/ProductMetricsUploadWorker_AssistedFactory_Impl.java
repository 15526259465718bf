/*
 * Implements the worker's assisted factory by forwarding each create call to
 * ProductMetricsUploadWorker_Factory, which supplies the API client and session manager while the
 * caller supplies Context and WorkerParameters. Both static methods wrap one new implementation in
 * an InstanceFactory, so every get on the returned provider yields that same object; they differ
 * only in whether the provider type is javax.inject or Dagger's own.
 */
package com.lanrora.util;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductMetricsUploadWorker_AssistedFactory_Impl implements ProductMetricsUploadWorker_AssistedFactory {
  private final ProductMetricsUploadWorker_Factory delegateFactory;

  public ProductMetricsUploadWorker_AssistedFactory_Impl(ProductMetricsUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProductMetricsUploadWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<ProductMetricsUploadWorker_AssistedFactory> create(
      ProductMetricsUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ProductMetricsUploadWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ProductMetricsUploadWorker_AssistedFactory> createFactoryProvider(
      ProductMetricsUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ProductMetricsUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
