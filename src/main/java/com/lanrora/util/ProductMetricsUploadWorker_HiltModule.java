/*
 * Registers the worker's assisted factory in the singleton component's map of worker factories,
 * keyed by the worker's fully qualified class name, so Hilt's worker factory can find the right
 * builder by that name.
 */
package com.lanrora.util;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = ProductMetricsUploadWorker.class
)
public interface ProductMetricsUploadWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.lanrora.util.ProductMetricsUploadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(ProductMetricsUploadWorker_AssistedFactory factory);
}
