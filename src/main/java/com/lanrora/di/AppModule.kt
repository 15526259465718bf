/*
 * Wires the app's Hilt singletons: one preferences DataStore backs SessionManager, and one Gson
 * and one OkHttp client feed Retrofit, which builds the LanroRaApi shared by the repositories.
 * REST calls pass through the shared client's interceptor chain and disk cache. Both chat
 * websocket managers share a separate client, named "websocket", that has none of those
 * interceptors. Hilt builds each provider's arguments first, so the build order comes from the
 * parameter lists.
 */
package com.lanrora.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.api.NullSafeCollectionTypeAdapterFactory
import com.lanrora.data.model.PlanFeatureInfo
import com.lanrora.data.repository.AuthRepository
import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.TransactionRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.data.repository.WebSocketChatRepository
import com.lanrora.util.ApiCacheControlInterceptor
import com.lanrora.util.ApiRouteFallbackInterceptor
import com.lanrora.util.AuthInterceptor
import com.lanrora.util.ChatWebSocketManager
import com.lanrora.util.ClientErrorInterceptor
import com.lanrora.util.ConnectivityInterceptor
import com.lanrora.util.FcmTokenRegistrar
import com.lanrora.util.GroupChatWebSocketManager
import com.lanrora.util.LocationManager
import com.lanrora.util.NotificationPermissionManager
import com.lanrora.util.ServerConfig
import com.lanrora.util.SessionManager
import com.lanrora.util.TimeoutRetryInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A top-level delegate gives one DataStore per process for this file name; creating a second
 * DataStore over the same file in one process makes the library throw.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "lanrora_prefs")

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideDataStore(@ApplicationContext context: Context): DataStore<Preferences> {
        return context.dataStore
    }

    @Provides
    @Singleton
    fun provideSessionManager(dataStore: DataStore<Preferences>): SessionManager {
        return SessionManager(dataStore)
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // Lenient parsing accepts loosely formed JSON. The registered deserializer replaces
        // reflection for PlanFeatureInfo wherever this Gson is used, including Retrofit bodies and
        // websocket payloads.
        return GsonBuilder()
            .setStrictness(Strictness.LENIENT)
            .registerTypeAdapterFactory(NullSafeCollectionTypeAdapterFactory())
            .registerTypeAdapter(PlanFeatureInfo::class.java, PlanFeatureInfoDeserializer())
            .create()
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        authInterceptor: AuthInterceptor,
        connectivityInterceptor: ConnectivityInterceptor,
        clientErrorInterceptor: ClientErrorInterceptor,
        apiCacheControlInterceptor: ApiCacheControlInterceptor,
        @ApplicationContext context: Context,
    ): OkHttpClient {
        // 50 MB HTTP cache
        val cacheDir = File(context.cacheDir, "http_cache")
        // Cache size is 50 × 1024 × 1024 = 52,428,800 bytes, stored under the app's cache
        // directory in "http_cache".
        val cache = Cache(cacheDir, 50L * 1024 * 1024)

        // Application interceptors run in the order they are added, so each sees the request after
        // the earlier ones have handled it. The network interceptor runs only when a request
        // actually reaches the network, not for responses served from the cache.
        return OkHttpClient.Builder()
            // Order: connectivity → timeout retry → API route fallback → multipart timeouts → auth → error
            .addInterceptor(connectivityInterceptor)
            .addInterceptor(TimeoutRetryInterceptor())
            .addInterceptor(ApiRouteFallbackInterceptor())
            .addInterceptor { chain ->
                val request = chain.request()
                // The per-call timeouts apply from this point down the chain, so the auth and
                // error interceptors and the network call run under 75-second read and write
                // limits. The connect timeout stays at 12 seconds.
                if (request.body is MultipartBody) {
                    // Multipart uploads get longer read/write timeouts.
                    chain
                        .withReadTimeout(75, TimeUnit.SECONDS)
                        .withWriteTimeout(75, TimeUnit.SECONDS)
                        .proceed(request)
                } else {
                    // Other requests keep the client-wide 30-second read and write timeouts set
                    // below.
                    chain.proceed(request)
                }
            }
            .addInterceptor(authInterceptor)
            .addInterceptor(clientErrorInterceptor)
            // Network-level interceptor for cache control headers.
            .addNetworkInterceptor(apiCacheControlInterceptor)
            .addInterceptor(HttpLoggingInterceptor().apply {
                // At level NONE the interceptor logs nothing. Because it is added last among the
                // application interceptors, raising this level would log requests after all the
                // others have handled them.
                level = HttpLoggingInterceptor.Level.NONE
            })
            .cache(cache)
            .connectTimeout(12, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(10, 5, TimeUnit.MINUTES))
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        // Retrofit rejects a base URL whose path does not end in "/", so any URL ServerConfig.api
        // returns must keep the trailing slash.
        return Retrofit.Builder()
            .baseUrl(ServerConfig.api("https://api.app-backend.example/api/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    @Singleton
    fun provideApi(retrofit: Retrofit): LanroRaApi {
        // Retrofit builds the interface implementation at runtime from its annotations; the
        // @Singleton scope makes every repository share this one instance.
        return retrofit.create(LanroRaApi::class.java)
    }

    @Provides
    @Singleton
    fun provideAuthRepository(
        api: LanroRaApi,
        sessionManager: SessionManager,
        fcmTokenRegistrar: FcmTokenRegistrar,
    ): AuthRepository {
        return AuthRepository(api, sessionManager, fcmTokenRegistrar)
    }

    @Provides
    @Singleton
    fun provideUserRepository(
        api: LanroRaApi,
        sessionManager: SessionManager,
    ): UserRepository {
        return UserRepository(api, sessionManager)
    }

    @Provides
    @Singleton
    fun provideMatchRepository(
        api: LanroRaApi,
        sessionManager: SessionManager,
    ): MatchRepository {
        return MatchRepository(api, sessionManager)
    }

    @Provides
    @Singleton
    fun provideTransactionRepository(
        api: LanroRaApi,
    ): TransactionRepository {
        return TransactionRepository(api)
    }

    @Provides
    @Singleton
    fun provideLocationManager(
        @ApplicationContext context: Context,
    ): LocationManager {
        return LocationManager(context)
    }

    @Provides
    @Singleton
    fun provideNotificationPermissionManager(
        @ApplicationContext context: Context,
    ): NotificationPermissionManager {
        return NotificationPermissionManager(context)
    }

    @Provides
    @Singleton
    fun provideChatWebSocketManager(
        gson: Gson,
        sessionManager: SessionManager,
        @Named("websocket") wsClient: OkHttpClient,
        @ApplicationContext context: Context,
    ): ChatWebSocketManager {
        // The one-to-one and group managers receive the same websocket client instance, so they
        // share its connection pool and ping settings.
        return ChatWebSocketManager(gson, sessionManager, wsClient, context)
    }

    @Provides
    @Singleton
    fun provideGroupChatWebSocketManager(
        gson: Gson,
        sessionManager: SessionManager,
        @Named("websocket") wsClient: OkHttpClient,
        @ApplicationContext context: Context,
    ): GroupChatWebSocketManager {
        return GroupChatWebSocketManager(gson, sessionManager, wsClient, context)
    }

    @Provides
    @Singleton
    fun provideWebSocketChatRepository(
        manager: ChatWebSocketManager,
    ): WebSocketChatRepository {
        // Only the one-to-one manager is wrapped here. GroupChatWebSocketManager is injected
        // directly wherever it is needed.
        return WebSocketChatRepository(manager)
    }


    /**
     * Dedicated OkHttp client for WebSocket connections, built without the
     * interceptors of the shared HTTP client.
     *
     * readTimeout is 0 (no timeout) — WebSocket connections are long-lived and must
     * not be terminated just because no message arrives within N seconds.
     */
    @Provides
    @Singleton
    @Named("websocket")
    fun provideWebSocketOkHttpClient(): OkHttpClient {
        // The 30-second ping interval keeps idle sockets active, and OkHttp fails the socket if a
        // pong does not come back. The pool keeps at most 2 idle connections, for 5 minutes.
        return OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .pingInterval(30, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(2, 5, TimeUnit.MINUTES))
            .build()
    }
}
