/*
 * Robolectric UI tests that run the launched app with CredentialManager replaced by a shadow,
 * which always answers that no credential exists and counts each request to clear credential state
 * in the companion's `clears`. One test walks the login screen's two legal documents. The logout
 * tests drive the app through Profile and Settings with `logOutFromSettings`. One checks that the
 * session ended and that `clears` went up by exactly one. The other holds ChatLocalCache's private
 * `ioLock` on a background thread while the logout runs, so the cache wipe waits until the login
 * screen shows. It then checks that the next account sees no couple profile.
 */
package com.lanrora.auth

import android.content.Context
import android.credentials.ClearCredentialStateException
import android.credentials.ClearCredentialStateRequest
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.Build
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import com.lanrora.application.R
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.host.AppGraph
import com.lanrora.host.LaunchedAppTest
import com.lanrora.host.completeAccount
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.util.ChatLocalCache
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The login screen's legal documents; logging out clears the Google credential. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [LoginLegalAndLogoutTest.DeviceCredentials::class])
class LoginLegalAndLogoutTest : LaunchedAppTest() {
    /** The device's credential service: it holds no Google credential and counts the requests to clear its state. */
    @Implements(value = CredentialManager::class, minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    class DeviceCredentials {
        /**
         * Reports TYPE_NO_CREDENTIAL through the caller's executor instead of calling back inline,
         * so the app's Google sign-in always sees an empty credential store and does so
         * asynchronously.
         */
        @Implementation
        fun getCredential(
            context: Context, request: GetCredentialRequest, signal: CancellationSignal?, executor: Executor,
            callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
        ) = executor.execute { callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "none")) }

        /**
         * Increments `clears` before reporting success. The callback's result type is Void, so
         * null is the only value it can pass.
         */
        @Implementation
        fun clearCredentialState(
            request: ClearCredentialStateRequest, signal: CancellationSignal?, executor: Executor,
            callback: OutcomeReceiver<Void, ClearCredentialStateException>,
        ) = executor.execute { clears++; callback.onResult(null) }
    }

    companion object {
        @Volatile var clears = 0
    }

    /**
     * Polls for up to 20 s for any node whose text contains `text` (substring match), then waits
     * for idle so the next action meets a settled composition.
     */
    private fun waitFor(text: String) {
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
    }

    /**
     * performScrollTo fails when the node has no scrollable ancestor; runCatching drops that
     * failure so the click still runs on nodes that are already on screen.
     */
    private fun tap(text: String) = compose.onNodeWithText(text).run {
        runCatching { performScrollTo() }
        performClick()
    }

    @Test // the login screen opens the terms of use and the privacy policy in full screen; closing returns to login
    fun loginOpensTheLegalDocuments() {
        // Clearing the session on the main thread before launch makes the app open on the login
        // screen.
        onMain("signed out") { AppGraph.sessionManager().clearSession() }
        launch()
        // The Google button's label marks the login screen as ready.
        waitFor(str(R.string.entrar_com_google))
        tap(str(R.string.termos_de_uso))
        waitFor(str(R.string.item_1_aceite_e_elegibilidade))
        // The document's close button is found by its content description, not by text.
        compose.onNode(hasContentDescription(str(R.string.fechar))).performClick()
        // An exact-text match that must come up empty within 10 s, which proves the full-screen
        // document closed before the second link is tapped.
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText(str(R.string.item_1_aceite_e_elegibilidade)).fetchSemanticsNodes().isEmpty()
        }
        tap(str(R.string.politica_de_privacidade))
        waitFor(str(R.string.item_1_quem_trata_seus_dados))
    }

    /** From the app's start: Perfil, Configurações, then [beforeLeaving] and "Sair da conta", until the login screen shows. */
    private fun logOutFromSettings(beforeLeaving: () -> Unit = {}) {
        // Every step waits for the next screen's text before tapping, because taps on a node that
        // hasn't composed yet would fail.
        launch()
        waitFor("Explorar")
        tap("Perfil")
        // The profile tutorial shows first and is dismissed before the Settings entry can be
        // tapped.
        waitFor(str(R.string.tut_profile_sub))
        tap(str(R.string.tut_entendi))
        tap(str(R.string.configuracoes))
        waitFor(str(R.string.mudar_senha))
        // Scrolls the first scrollable container until the logout item is composed, since a lazy
        // list may not hold it yet and a plain performScrollTo on the item could not find it.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(str(R.string.sair_da_conta)))
        // Runs with the logout item on screen and just before the tap, so a test can set up state
        // the logout must clean up.
        beforeLeaving()
        tap(str(R.string.sair_da_conta))
        waitFor(str(R.string.entrar_com_google))
    }

    @Test // "Sair da conta" in Settings ends the session and clears the device's Google credential state
    fun logoutClearsTheGoogleCredential() {
        // Signs in a fully set-up account, so the app starts on the main screen.
        completeAccount("Leo", gender = "MALE")
        // Only the increment caused by this logout is checked, so earlier clears don't matter.
        val before = clears
        logOutFromSettings()
        assertFalse(runBlocking { AppGraph.sessionManager().isLoggedIn.first() })
        // Exactly one clear request: for example, a snapshot of 3 must read 4 afterwards.
        assertEquals(before + 1, clears)
        assertTrue(compose.onAllNodesWithText("Explorar").fetchSemanticsNodes().isEmpty())
    }

    @Test // the next account doesn't get the couple state the last one left in the cache (its outgoing invitation)
    fun logoutForgetsTheCoupleState() {
        signIn(newAccount("Bia"))
        // nanoTime modulo 1_000_000 keeps the last six digits, so a value ending in 1234567 gives
        // the suffix 234567. This makes the username differ between runs.
        val biaUsername = "bia_${System.nanoTime() % 1_000_000}"
        // getOrThrow fails the test right away if the profile update was refused.
        onMain("username") { AppGraph.users().updateProfile(UpdateProfileRequest(username = biaUsername)) }.getOrThrow()
        // Switches to a second account, the one that will send the couple invitation to the first.
        completeAccount("Leo", gender = "MALE")
        // A chat cache write in progress holds the logout's cache wipe until the graph has left Settings (and its view model).
        val ioLock = ChatLocalCache::class.java.getDeclaredField("ioLock").apply { isAccessible = true }
            .get(AppGraph.graph().chatLocalCacheProvider.get())
        // `held` signals that the background thread owns `ioLock`; `release` is what the thread
        // waits on before letting it go.
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        // The invitation is created before the lock is taken, so it is already in the cache when
        // the logout starts. held.await() guarantees the lock is held before the logout tap.
        logOutFromSettings(beforeLeaving = {
            onMain("invite") { AppGraph.couples().create("Leo e Bia", biaUsername, "COUPLE") }.getOrThrow()
            thread { synchronized(ioLock) { held.countDown(); release.await() } }
            held.await()
        })
        // Released only after the login screen is up, so the cache wipe finishes after Settings
        // has been left.
        release.countDown()
        signIn(newAccount("Caio"))
        // Polls for up to 5 s, because the cache wipe may still be running. A third account's
        // state with no profile means the previous account's invitation was not carried over.
        waitUntil("Caio's own couple state", 5_000) { !onMain("couple state") { AppGraph.couples().getState() }.getOrThrow().hasProfile }
    }
}
