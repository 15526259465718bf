/*
 * One Provider class builds every singleton binding, with a switch in get that picks the binding
 * by bindingId. Each case constructs one object and pulls its dependencies from other provider
 * fields on singletonImpl, so one request can cascade through many bindings. For example, id 0
 * (FcmTokenRegistrar) needs the API (1), which needs Retrofit (2). Retrofit needs the OkHttpClient
 * (3) and Gson (11), and the client in turn builds interceptors 4, 7, 8 and 10. Ids 12 and 13
 * return worker factories that hold this provider. Any id outside 0 to 29 throws when get is
 * called.
 */
package com.lanrora;

import com.lanrora.data.repository.CoupleProfileRepository;
import com.lanrora.data.repository.EventRepository;
import com.lanrora.di.AppModule_ProvideApiFactory;
import com.lanrora.di.AppModule_ProvideAuthRepositoryFactory;
import com.lanrora.di.AppModule_ProvideChatWebSocketManagerFactory;
import com.lanrora.di.AppModule_ProvideDataStoreFactory;
import com.lanrora.di.AppModule_ProvideGroupChatWebSocketManagerFactory;
import com.lanrora.di.AppModule_ProvideGsonFactory;
import com.lanrora.di.AppModule_ProvideLocationManagerFactory;
import com.lanrora.di.AppModule_ProvideMatchRepositoryFactory;
import com.lanrora.di.AppModule_ProvideNotificationPermissionManagerFactory;
import com.lanrora.di.AppModule_ProvideOkHttpClientFactory;
import com.lanrora.di.AppModule_ProvideRetrofitFactory;
import com.lanrora.di.AppModule_ProvideSessionManagerFactory;
import com.lanrora.di.AppModule_ProvideTransactionRepositoryFactory;
import com.lanrora.di.AppModule_ProvideUserRepositoryFactory;
import com.lanrora.di.AppModule_ProvideWebSocketChatRepositoryFactory;
import com.lanrora.di.AppModule_ProvideWebSocketOkHttpClientFactory;
import com.lanrora.util.AdsManager;
import com.lanrora.util.ApiCacheControlInterceptor;
import com.lanrora.util.AppErrorLogStore;
import com.lanrora.util.AuthInterceptor;
import com.lanrora.util.ChatLocalCache;
import com.lanrora.util.ClientErrorInterceptor;
import com.lanrora.util.ConnectivityInterceptor;
import com.lanrora.util.FcmTokenRegistrar;
import com.lanrora.util.InstallReporter;
import com.lanrora.util.PlayBillingManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;


public final class SingletonBindingFactory<T> implements Provider<T> {
  /**
   * get reads its provider fields at call time, so they must be set before any binding is
   * requested.
   */
  public final DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl;

  /**
   * Valid values are 0 to 29; an invalid id is accepted here and fails only at the first get.
   */
  public final int bindingId;

  public SingletonBindingFactory(DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl,
      int bindingId) {
    this.singletonImpl = singletonImpl;
    this.bindingId = bindingId;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    // The unchecked cast assumes the type parameter matches the case chosen by the id; a mismatch
    // surfaces as ClassCastException only where the caller uses the result.
    switch (bindingId) {
      case 0: // com.lanrora.util.FcmTokenRegistrar
      return (T) new FcmTokenRegistrar(singletonImpl.lanroRaApiProvider.get(), singletonImpl.sessionManagerProvider.get());

      case 1: // com.lanrora.data.api.LanroRaApi
      return (T) AppModule_ProvideApiFactory.provideApi(singletonImpl.retrofitProvider.get());

      case 2: // retrofit2.Retrofit
      // Retrofit takes binding 3, so asking for Retrofit first builds all four interceptors and
      // the shared HTTP client.
      return (T) AppModule_ProvideRetrofitFactory.provideRetrofit(singletonImpl.okHttpClientProvider.get(), singletonImpl.gsonProvider.get());

      case 3: // okhttp3.OkHttpClient
      // The arguments reach provideOkHttpClient in this order: auth, connectivity, client-error,
      // then cache-control interceptor, followed by the application context.
      return (T) AppModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonImpl.authInterceptorProvider.get(), singletonImpl.connectivityInterceptorProvider.get(), singletonImpl.clientErrorInterceptorProvider.get(), singletonImpl.apiCacheControlInterceptorProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 4: // com.lanrora.util.AuthInterceptor
      // AuthInterceptor needs the session manager (5), which in turn needs the DataStore (6) built
      // from the application context.
      return (T) new AuthInterceptor(singletonImpl.sessionManagerProvider.get());

      case 5: // com.lanrora.util.SessionManager
      return (T) AppModule_ProvideSessionManagerFactory.provideSessionManager(singletonImpl.dataStoreProvider.get());

      case 6: // androidx.datastore.core.DataStore
      return (T) AppModule_ProvideDataStoreFactory.provideDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 7: // com.lanrora.util.ConnectivityInterceptor
      return (T) new ConnectivityInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 8: // com.lanrora.util.ClientErrorInterceptor
      // Uses errorLogStoreProvider (9), the same provider GeneratedApplication reads for
      // appErrorLogStore.
      return (T) new ClientErrorInterceptor(singletonImpl.errorLogStoreProvider.get());

      case 9: // com.lanrora.util.AppErrorLogStore
      return (T) new AppErrorLogStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 10: // com.lanrora.util.ApiCacheControlInterceptor
      return (T) new ApiCacheControlInterceptor();

      case 11: // com.google.gson.Gson
      return (T) AppModule_ProvideGsonFactory.provideGson();

      case 12: // AppErrorUploadWorker factory
      // The worker factories receive this provider instead of singletonImpl directly.
      return (T) new AppErrorUploadWorkerFactory(this);

      case 13: // ProductMetricsUploadWorker factory
      return (T) new ProductMetricsUploadWorkerFactory(this);

      case 14: // com.lanrora.util.InstallReporter
      // Needing the API means this binding also pulls in Retrofit, the HTTP client and its
      // interceptors.
      return (T) new InstallReporter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), singletonImpl.lanroRaApiProvider.get());

      case 15: // com.lanrora.data.repository.MatchRepository
      return (T) AppModule_ProvideMatchRepositoryFactory.provideMatchRepository(singletonImpl.lanroRaApiProvider.get(), singletonImpl.sessionManagerProvider.get());

      case 16: // com.lanrora.data.repository.UserRepository
      return (T) AppModule_ProvideUserRepositoryFactory.provideUserRepository(singletonImpl.lanroRaApiProvider.get(), singletonImpl.sessionManagerProvider.get());

      case 17: // com.lanrora.data.repository.AuthRepository
      // The only repository here that also takes the FCM token registrar (0) besides the API and
      // session manager.
      return (T) AppModule_ProvideAuthRepositoryFactory.provideAuthRepository(singletonImpl.lanroRaApiProvider.get(), singletonImpl.sessionManagerProvider.get(), singletonImpl.fcmTokenRegistrarProvider.get());

      case 18: // com.lanrora.util.ChatLocalCache
      return (T) new ChatLocalCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 19: // com.lanrora.data.repository.WebSocketChatRepository
      // Reaches the chat socket manager (20), which takes the dedicated WebSocket client from 21
      // rather than the HTTP client from 3.
      return (T) AppModule_ProvideWebSocketChatRepositoryFactory.provideWebSocketChatRepository(singletonImpl.chatWebSocketManagerProvider.get());

      case 20: // com.lanrora.util.ChatWebSocketManager
      return (T) AppModule_ProvideChatWebSocketManagerFactory.provideChatWebSocketManager(singletonImpl.gsonProvider.get(), singletonImpl.sessionManagerProvider.get(), singletonImpl.webSocketOkHttpClientProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 21: // okhttp3.OkHttpClient for WebSockets
      // Takes no arguments, so this client receives none of the interceptors injected into binding
      // 3.
      return (T) AppModule_ProvideWebSocketOkHttpClientFactory.provideWebSocketOkHttpClient();

      case 22: // com.lanrora.util.LocationManager
      return (T) AppModule_ProvideLocationManagerFactory.provideLocationManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 23: // com.lanrora.data.repository.CoupleProfileRepository
      return (T) new CoupleProfileRepository(singletonImpl.lanroRaApiProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 24: // com.lanrora.util.AdsManager
      return (T) new AdsManager(singletonImpl.lanroRaApiProvider.get(), singletonImpl.sessionManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 25: // com.lanrora.util.PlayBillingManager
      return (T) new PlayBillingManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), singletonImpl.lanroRaApiProvider.get());

      case 26: // com.lanrora.data.repository.EventRepository
      return (T) new EventRepository(singletonImpl.lanroRaApiProvider.get());

      case 27: // com.lanrora.util.GroupChatWebSocketManager
      // Takes the same four dependencies, in the same order, as the chat socket manager in case
      // 20.
      return (T) AppModule_ProvideGroupChatWebSocketManagerFactory.provideGroupChatWebSocketManager(singletonImpl.gsonProvider.get(), singletonImpl.sessionManagerProvider.get(), singletonImpl.webSocketOkHttpClientProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 28: // com.lanrora.util.NotificationPermissionManager
      return (T) AppModule_ProvideNotificationPermissionManagerFactory.provideNotificationPermissionManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

      case 29: // com.lanrora.data.repository.TransactionRepository
      return (T) AppModule_ProvideTransactionRepositoryFactory.provideTransactionRepository(singletonImpl.lanroRaApiProvider.get());

      // The failing id is carried in the AssertionError message.
      default: throw new AssertionError(bindingId);
    }
  }
}
