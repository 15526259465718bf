/*
 * Builds the app's main OkHttpClient from four interceptors and a Context by handing them to
 * AppModule. get() pulls each dependency from its provider and passes them to the static
 * provideOkHttpClient. That method calls AppModule.INSTANCE and rejects a null result. Instances
 * come only from create(), since the constructor is private.
 */
package com.lanrora.di;

import android.content.Context;

import com.lanrora.util.ApiCacheControlInterceptor;
import com.lanrora.util.AuthInterceptor;
import com.lanrora.util.ClientErrorInterceptor;
import com.lanrora.util.ConnectivityInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

/**
 * The annotations record the Singleton scope and the ApplicationContext qualifier on the Context
 * input. Nothing in this class caches, so each get() call asks the module for a client again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * There is one provider per module parameter, and each is read on every get() call rather than
   * at construction.
   */
  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  private final Provider<ClientErrorInterceptor> clientErrorInterceptorProvider;

  private final Provider<ApiCacheControlInterceptor> apiCacheControlInterceptorProvider;

  private final Provider<Context> contextProvider;

  private AppModule_ProvideOkHttpClientFactory(Provider<AuthInterceptor> authInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<ClientErrorInterceptor> clientErrorInterceptorProvider,
      Provider<ApiCacheControlInterceptor> apiCacheControlInterceptorProvider,
      Provider<Context> contextProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
    this.clientErrorInterceptorProvider = clientErrorInterceptorProvider;
    this.apiCacheControlInterceptorProvider = apiCacheControlInterceptorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments go in the exact order of provideOkHttpClient's parameters: auth, connectivity,
    // client error, cache control, then context.
    return provideOkHttpClient(authInterceptorProvider.get(), connectivityInterceptorProvider.get(), clientErrorInterceptorProvider.get(), apiCacheControlInterceptorProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<ClientErrorInterceptor> clientErrorInterceptorProvider,
      Provider<ApiCacheControlInterceptor> apiCacheControlInterceptorProvider,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideOkHttpClientFactory(authInterceptorProvider, connectivityInterceptorProvider, clientErrorInterceptorProvider, apiCacheControlInterceptorProvider, contextProvider);
  }

  public static OkHttpClient provideOkHttpClient(AuthInterceptor authInterceptor,
      ConnectivityInterceptor connectivityInterceptor,
      ClientErrorInterceptor clientErrorInterceptor,
      ApiCacheControlInterceptor apiCacheControlInterceptor, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null client.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(authInterceptor, connectivityInterceptor, clientErrorInterceptor, apiCacheControlInterceptor, context));
  }
}
