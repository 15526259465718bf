package com.lanrora.data

import androidx.test.core.app.ApplicationProvider
import com.lanrora.data.repository.AuthRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.di.AppModule
import com.lanrora.stub.StubServer
import com.lanrora.util.ApiCacheControlInterceptor
import com.lanrora.util.AppErrorLogStore
import com.lanrora.util.AuthInterceptor
import com.lanrora.util.ClientErrorInterceptor
import com.lanrora.util.ConnectivityInterceptor
import com.lanrora.util.FcmTokenRegistrar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Register, verify the e-mail, log in and load the profile through the app's own repositories. */
@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty("lanrora.api.baseUrl", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("lanrora.api.baseUrl")
    }

    @Test
    fun registerVerifyLoginAndLoadProfile() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val session = AppModule.provideSessionManager(AppModule.provideDataStore(context))
        val auth = AuthInterceptor(session)
        val client = AppModule.provideOkHttpClient(
            auth, ConnectivityInterceptor(context), ClientErrorInterceptor(AppErrorLogStore(context)),
            ApiCacheControlInterceptor(), context
        )
        val api = AppModule.provideApi(AppModule.provideRetrofit(client, AppModule.provideGson()))
        val authRepository = AppModule.provideAuthRepository(api, session, FcmTokenRegistrar(api, session))
        val users = AppModule.provideUserRepository(api, session)

        val registration = authRepository.register("ana@example.com", "Segredo#123", "Ana").getOrThrow()
        assertTrue(registration.verificationRequired)
        val code = server.lastEmailCode("ana@example.com")
        authRepository.verifyEmail("ana@example.com", code).getOrThrow()
        authRepository.login("ana@example.com", "Segredo#123").getOrThrow()

        assertEquals("Ana", users.getMyProfile(forceRefresh = true).getOrThrow().name)
    }
}
