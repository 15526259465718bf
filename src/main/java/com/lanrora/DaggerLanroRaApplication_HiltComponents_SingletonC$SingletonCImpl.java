/*
 * Root Hilt component for the whole application. It owns one lazily built provider per
 * application-wide binding and is the parent passed into the service and activity-retained
 * builders. Every provider is created in the constructor, but none is called there. Each
 * SingletonBindingFactory receives this component and an integer id, and the wrapping DoubleCheck
 * or SingleCheck builds the instance on the first get and reuses it afterwards. The accessor
 * methods and injectChatReplyReceiver read those cached instances, so every caller, service and
 * receiver sees the same repositories, HTTP clients and managers.
 */
package com.lanrora;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.lanrora.data.api.LanroRaApi;
import com.lanrora.data.repository.AuthRepository;
import com.lanrora.data.repository.CoupleProfileRepository;
import com.lanrora.data.repository.EventRepository;
import com.lanrora.data.repository.MatchRepository;
import com.lanrora.data.repository.TransactionRepository;
import com.lanrora.data.repository.UserRepository;
import com.lanrora.data.repository.WebSocketChatRepository;
import com.lanrora.util.AdsManager;
import com.lanrora.util.ApiCacheControlInterceptor;
import com.lanrora.util.AppErrorLogStore;
import com.lanrora.util.AppErrorUploadWorker_AssistedFactory;
import com.lanrora.util.AuthInterceptor;
import com.lanrora.util.ChatLocalCache;
import com.lanrora.util.ChatReplyReceiver;
import com.lanrora.util.ChatReplyReceiver_MembersInjector;
import com.lanrora.util.ChatWebSocketManager;
import com.lanrora.util.ClientErrorInterceptor;
import com.lanrora.util.ConnectivityInterceptor;
import com.lanrora.util.FcmTokenRegistrar;
import com.lanrora.util.GroupChatWebSocketManager;
import com.lanrora.util.InstallReporter;
import com.lanrora.util.LocationManager;
import com.lanrora.util.NotificationPermissionManager;
import com.lanrora.util.PlayBillingManager;
import com.lanrora.util.ProductMetricsUploadWorker_AssistedFactory;
import com.lanrora.util.SessionManager;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl extends LanroRaApplication_HiltComponents.SingletonC {
  /**
   * Supplied by the caller and stored unchanged for the life of the component.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * Alias for this, passed to the service and activity-retained builders.
   */
  public final DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;

  /**
   * Like every DoubleCheck field below, get() builds the value on the first call under a lock and
   * then returns that same object, across threads as well.
   */
  public final Provider<DataStore<Preferences>> dataStoreProvider;

  public final Provider<SessionManager> sessionManagerProvider;

  public final Provider<AuthInterceptor> authInterceptorProvider;

  public final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  public final Provider<AppErrorLogStore> errorLogStoreProvider;

  public final Provider<ClientErrorInterceptor> clientErrorInterceptorProvider;

  public final Provider<ApiCacheControlInterceptor> apiCacheControlInterceptorProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<Retrofit> retrofitProvider;

  public final Provider<LanroRaApi> lanroRaApiProvider;

  public final Provider<FcmTokenRegistrar> fcmTokenRegistrarProvider;

  public final Provider<AppErrorUploadWorker_AssistedFactory> appErrorUploadWorkerFactoryProvider;

  public final Provider<ProductMetricsUploadWorker_AssistedFactory> productMetricsUploadWorkerFactoryProvider;

  public final Provider<InstallReporter> installReporterProvider;

  public final Provider<MatchRepository> matchRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<AuthRepository> authRepositoryProvider;

  public final Provider<ChatLocalCache> chatLocalCacheProvider;

  /**
   * Second OkHttpClient binding, with its own provider and id (21 versus 3 for
   * okHttpClientProvider), so it caches its value independently of the other client.
   */
  public final Provider<OkHttpClient> webSocketOkHttpClientProvider;

  public final Provider<ChatWebSocketManager> chatWebSocketManagerProvider;

  public final Provider<WebSocketChatRepository> webSocketChatRepositoryProvider;

  public final Provider<LocationManager> locationManagerProvider;

  public final Provider<CoupleProfileRepository> coupleProfileRepositoryProvider;

  public final Provider<AdsManager> adsManagerProvider;

  public final Provider<PlayBillingManager> playBillingManagerProvider;

  public final Provider<EventRepository> eventRepositoryProvider;

  public final Provider<GroupChatWebSocketManager> groupChatWebSocketManagerProvider;

  public final Provider<NotificationPermissionManager> notificationPermissionManagerProvider;

  public final Provider<TransactionRepository> transactionRepositoryProvider;

  /**
   * The 30 providers get distinct ids from 0 to 29. The assignment order here is not the id order:
   * dataStore gets 6 while fcmTokenRegistrar gets 0. Construction order still does not matter,
   * because DoubleCheck and SingleCheck call a factory only on its first get, and no get happens
   * before every field is set.
   */
  public DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.dataStoreProvider = DoubleCheck.provider(new SingletonBindingFactory<DataStore<Preferences>>(this, 6));
    this.sessionManagerProvider = DoubleCheck.provider(new SingletonBindingFactory<SessionManager>(this, 5));
    this.authInterceptorProvider = DoubleCheck.provider(new SingletonBindingFactory<AuthInterceptor>(this, 4));
    this.connectivityInterceptorProvider = DoubleCheck.provider(new SingletonBindingFactory<ConnectivityInterceptor>(this, 7));
    this.errorLogStoreProvider = DoubleCheck.provider(new SingletonBindingFactory<AppErrorLogStore>(this, 9));
    this.clientErrorInterceptorProvider = DoubleCheck.provider(new SingletonBindingFactory<ClientErrorInterceptor>(this, 8));
    this.apiCacheControlInterceptorProvider = DoubleCheck.provider(new SingletonBindingFactory<ApiCacheControlInterceptor>(this, 10));
    // okHttpClientProvider uses id 3 and is a separate field from webSocketOkHttpClientProvider,
    // even though both bind OkHttpClient.
    this.okHttpClientProvider = DoubleCheck.provider(new SingletonBindingFactory<OkHttpClient>(this, 3));
    this.gsonProvider = DoubleCheck.provider(new SingletonBindingFactory<Gson>(this, 11));
    this.retrofitProvider = DoubleCheck.provider(new SingletonBindingFactory<Retrofit>(this, 2));
    this.lanroRaApiProvider = DoubleCheck.provider(new SingletonBindingFactory<LanroRaApi>(this, 1));
    this.fcmTokenRegistrarProvider = DoubleCheck.provider(new SingletonBindingFactory<FcmTokenRegistrar>(this, 0));
    // Uses SingleCheck, not DoubleCheck. It caches after the first get but without locking, so two
    // threads racing on the first call may each run the factory. Only the two worker assisted
    // factories, ids 12 and 13, are wrapped this way.
    this.appErrorUploadWorkerFactoryProvider = SingleCheck.provider(new SingletonBindingFactory<AppErrorUploadWorker_AssistedFactory>(this, 12));
    this.productMetricsUploadWorkerFactoryProvider = SingleCheck.provider(new SingletonBindingFactory<ProductMetricsUploadWorker_AssistedFactory>(this, 13));
    this.installReporterProvider = DoubleCheck.provider(new SingletonBindingFactory<InstallReporter>(this, 14));
    this.matchRepositoryProvider = DoubleCheck.provider(new SingletonBindingFactory<MatchRepository>(this, 15));
    this.userRepositoryProvider = DoubleCheck.provider(new SingletonBindingFactory<UserRepository>(this, 16));
    this.authRepositoryProvider = DoubleCheck.provider(new SingletonBindingFactory<AuthRepository>(this, 17));
    this.chatLocalCacheProvider = DoubleCheck.provider(new SingletonBindingFactory<ChatLocalCache>(this, 18));
    this.webSocketOkHttpClientProvider = DoubleCheck.provider(new SingletonBindingFactory<OkHttpClient>(this, 21));
    this.chatWebSocketManagerProvider = DoubleCheck.provider(new SingletonBindingFactory<ChatWebSocketManager>(this, 20));
    this.webSocketChatRepositoryProvider = DoubleCheck.provider(new SingletonBindingFactory<WebSocketChatRepository>(this, 19));
    this.locationManagerProvider = DoubleCheck.provider(new SingletonBindingFactory<LocationManager>(this, 22));
    this.coupleProfileRepositoryProvider = DoubleCheck.provider(new SingletonBindingFactory<CoupleProfileRepository>(this, 23));
    this.adsManagerProvider = DoubleCheck.provider(new SingletonBindingFactory<AdsManager>(this, 24));
    this.playBillingManagerProvider = DoubleCheck.provider(new SingletonBindingFactory<PlayBillingManager>(this, 25));
    this.eventRepositoryProvider = DoubleCheck.provider(new SingletonBindingFactory<EventRepository>(this, 26));
    this.groupChatWebSocketManagerProvider = DoubleCheck.provider(new SingletonBindingFactory<GroupChatWebSocketManager>(this, 27));
    this.notificationPermissionManagerProvider = DoubleCheck.provider(new SingletonBindingFactory<NotificationPermissionManager>(this, 28));
    this.transactionRepositoryProvider = DoubleCheck.provider(new SingletonBindingFactory<TransactionRepository>(this, 29));
  }

  @Override
  public final ServiceComponentBuilder serviceComponentBuilder() {
    // Returns a new builder on each call. Services built from it read this component's providers,
    // as ServiceCImpl does.
    return new ServiceBuilderImpl(singletonCImpl);
  }

  @Override
  public final UserRepository userRepository() {
    // Returns the cached singleton, building it on the first call.
    return (UserRepository) userRepositoryProvider.get();
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedBuilderImpl(singletonCImpl);
  }

  @Override
  public final void injectChatReplyReceiver(ChatReplyReceiver receiver) {
    // The receiver's api field gets the same LanroRaApi instance that the rest of the app uses.
    ChatReplyReceiver_MembersInjector.injectApi(receiver, (LanroRaApi) lanroRaApiProvider.get());
  }

  @Override
  public final AppErrorLogStore errorLogStore() {
    return (AppErrorLogStore) errorLogStoreProvider.get();
  }

  @Override
  public final Set getDisableFragmentGetContextFix() {
    // Returns an empty set, so this component adds no entry to it.
    return ImmutableSet.of();
  }

  @Override
  public final MatchRepository matchRepository() {
    // Returns the same cached instance that ServiceCImpl injects into the messaging service.
    return (MatchRepository) matchRepositoryProvider.get();
  }
}
