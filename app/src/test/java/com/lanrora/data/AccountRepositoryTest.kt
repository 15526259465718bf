/*
 * Runs the app's auth, user and match repositories, taken from its Hilt graph, against the stub
 * backend, which is started once per class. The tests cover registration with email verification,
 * a failed login, an access token refreshed by the interceptor, a refused refresh, listing
 * sessions and logging out, and a server that cannot be reached. The session manager is shared
 * across calls, so each test reads it back to check what a call did to the stored tokens.
 */
package com.lanrora.data

import com.lanrora.host.AppGraph
import com.lanrora.application.R
import com.lanrora.host.Backend
import com.lanrora.stub.StubServer
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Accounts, auth and sessions through the app's own repositories (its Hilt graph) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {
    /**
     * This is a getter, so each use reads AppGraph.graph() again instead of keeping one graph for
     * the whole test.
     */
    private val graph get() = AppGraph.graph()

    companion object {
        // Before the app starts: its graph builds Retrofit with the base URL when the application is created.
        @BeforeClass @JvmStatic fun start() = Backend.start()
        @AfterClass @JvmStatic fun stop() = Backend.stop()
    }

    @Test
    fun registerVerifyLoginAndLoadProfile() = runBlocking {
        val auth = graph.authRepositoryProvider.get()
        // nanoTime keeps the address unique across tests that run against the same stub.
        val email = "ana.${System.nanoTime()}@example.com"
        assertTrue(auth.register(email, "Segredo#123", "Ana").getOrThrow().verificationRequired)
        // The stub records the code it would have emailed, and the test verifies with that code.
        auth.verifyEmail(email, Backend.server.lastEmailCode(email)).getOrThrow()
        auth.login(email, "Segredo#123").getOrThrow()

        assertEquals("Ana", graph.userRepositoryProvider.get().getMyProfile(forceRefresh = true).getOrThrow().name)
    }

    @Test
    fun wrongPasswordFailsWithAMessageAndLeavesTheSessionAsItWas() = runBlocking {
        val ana = newAccount("Ana")
        // The token saved before the failed login. The assert below requires it to be unchanged
        // afterwards.
        val before = graph.sessionManagerProvider.get().getTokenBlocking()
        val error = graph.authRepositoryProvider.get().login(ana.email, "errada").exceptionOrNull()
        assertTrue(error is AppMessageException && !error.message.isNullOrBlank())
        assertEquals(before, graph.sessionManagerProvider.get().getTokenBlocking())
    }

    @Test
    fun invalidAccessTokenIsRefreshedByAuthInterceptor() = runBlocking {
        val ana = newAccount("Ana")
        signIn(ana)
        val session = graph.sessionManagerProvider.get()
        // Replaces the access token with one the stub rejects. The next call gets a 401 and must
        // refresh using the stored refresh token.
        session.saveToken("expirado")

        assertEquals("Ana", graph.userRepositoryProvider.get().getMyProfile(forceRefresh = true).getOrThrow().name)
        val renewed = session.getTokenBlocking()
        assertTrue(renewed != null && renewed != "expirado")
    }

    @Test
    fun refusedRefreshEndsTheSessionWithTheServersAnswer() = runBlocking {
        signIn(newAccount("Ana"))
        val session = graph.sessionManagerProvider.get()
        session.saveToken("expirado")
        // With both tokens invalid, the refresh is refused, so the session must end up with no
        // token.
        session.saveRefreshToken("revogado")

        val error = graph.matchRepositoryProvider.get().loadMomentPreferences().exceptionOrNull()
        assertEquals("Unauthorized", error?.message) // the 401 itself reaches the caller, readable
        assertNull(session.getTokenBlocking())
    }

    @Test
    fun sessionsListThisDeviceAndLogoutEndsTheSession() = runBlocking {
        signIn(newAccount("Ana"))
        val users = graph.userRepositoryProvider.get()
        val sessions = users.listSessions().getOrThrow()
        assertTrue(sessions.any { it.deviceId == users.currentDeviceId() })

        graph.authRepositoryProvider.get().logout().getOrThrow()
        assertNull(graph.sessionManagerProvider.get().getTokenBlocking())
    }

    @Test
    fun unreachableServerGivesTheCodesMessage() = runBlocking {
        signIn(newAccount("Ana"))
        val port = Backend.server.port()
        // Stopping the stub makes the next request fail to connect. The finally block starts a new
        // stub on the same port, because the graph's Retrofit keeps the base URL it was built
        // with.
        Backend.server.stop()
        try {
            val error = graph.matchRepositoryProvider.get().getMatches().exceptionOrNull()
            assertTrue(error is AppMessageException)
            assertEquals(AppStrings[R.string.erro_ao_carregar], error!!.message)
        } finally {
            Backend.server = StubServer.start(port)
        }
    }
}
