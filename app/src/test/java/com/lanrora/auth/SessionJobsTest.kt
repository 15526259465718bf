/*
 * Robolectric UI tests of the login and session jobs, run with the host's NoCredentialManager
 * shadow against the backend at `Backend.server`. `post` talks to that backend directly over HTTP
 * to act as another device, outside the app. The tests cover a scheduled account deletion that is
 * cancelled at login and a Google sign-in that falls back from CredentialManager to a picker
 * started for result. They also cover a refused token refresh sending the app back to login, and
 * the screen metrics that UxMetrics queues.
 */
package com.lanrora.auth

import android.app.Activity
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.lanrora.application.R
import com.lanrora.host.AppGraph
import com.lanrora.host.Backend
import com.lanrora.host.LaunchedAppTest
import com.lanrora.host.NoCredentialManager
import com.lanrora.host.completeAccount
import com.lanrora.host.offMain
import com.lanrora.host.onMain
import com.lanrora.util.UxMetrics
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Login and session jobs from the app's start: cancel a pending deletion, Google sign-in, back to login, metrics. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [NoCredentialManager::class])
class SessionJobsTest : LaunchedAppTest() {
    companion object {
        /**
         * The password the host helpers register accounts with.
         */
        private const val PASSWORD = "Segredo#123"
    }

    private fun waitFor(text: String) {
        // Substring match, so a longer message containing `text` counts. It waits up to 20 s, then
        // for idle.
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
    }

    /**
     * The scroll attempt fails on nodes with no scrollable ancestor; runCatching drops that so the
     * click still happens.
     */
    private fun tap(text: String) = compose.onNodeWithText(text).run {
        runCatching { performScrollTo() }
        performClick()
    }

    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /**
     * Sends a JSON POST to the backend, adding a Bearer header only when `token` is given. Any
     * status other than 200 throws IllegalStateException naming the path and the code. On success
     * it returns the response body as text.
     */
    private fun post(path: String, body: String, token: String? = null): String {
        val c = URL(Backend.server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(body.toByteArray()) }
        check(c.responseCode == 200) { "$path: ${c.responseCode}" }
        return c.inputStream.bufferedReader().readText().also { c.disconnect() }
    }

    @Test // a wrong password brings no prompt; the right one offers to cancel the deletion, which signs in
    fun pendingDeletionIsCancelledAtLogin() {
        val account = completeAccount("Dora")
        // Schedules the deletion through the app's API while the account is still signed in;
        // isSuccessful is checked so a refused call stops the test here.
        runBlocking { check(AppGraph.api().deleteAccount().isSuccessful) }
        onMain("signed out") { AppGraph.sessionManager().clearSession() }
        launch()
        waitFor(str(R.string.entrar_com_google))
        field(str(R.string.e_mail)).performTextInput(account.email)
        field(str(R.string.senha)).performTextInput("errada-123")
        tap("Entrar")
        waitFor(str(R.string.credenciais_invalidas))
        // A wrong password must not reveal the scheduled deletion, so its prompt must be absent.
        assertTrue(compose.onAllNodesWithText(str(R.string.exclusao_de_conta_agendada)).fetchSemanticsNodes().isEmpty())

        field(str(R.string.senha)).performTextReplacement(PASSWORD)
        tap("Entrar")
        waitFor(str(R.string.exclusao_de_conta_agendada))
        waitFor("Sua conta será excluída em 30 dias.")
        tap("Cancelar exclusão")
        waitFor("Explorar")
        // The account works with the same password after the cancel.
        assertTrue(offMain("login") { AppGraph.authRepository().login(account.email, PASSWORD) }.isSuccess)
    }

    @Test // the Google button asks Credential Manager (no credential here), then the legacy picker, whose empty answer ends in the code's message
    fun googleSignInGoesThroughCredentialManager() {
        onMain("signed out") { AppGraph.sessionManager().clearSession() }
        val scenario = launch()
        val google = str(R.string.entrar_com_google)
        waitFor(google)
        tap(google)
        var picker: android.content.Intent? = null
        // peekNextStartedActivityForResult leaves the intent in the queue, so it can still be
        // taken and answered later. The loop polls until the picker has been started.
        compose.waitUntil(15_000) {
            scenario.onActivity { picker = shadowOf(it).peekNextStartedActivityForResult()?.intent }
            picker != null
        }
        compose.onNodeWithText(google).assertIsNotEnabled() // one attempt at a time
        // The fallback must have been logged: an entry of type GOOGLE_SIGNIN whose source is
        // credential-manager is pending in the error log.
        assertTrue(AppGraph.errorLogStore().pending().any { it.type == "GOOGLE_SIGNIN" && it.source == "credential-manager" })

        scenario.onActivity {
            // Takes the queued request and answers it with RESULT_CANCELED and no data, the empty
            // answer the test comment describes.
            val request = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        }
        waitFor("Não foi possível entrar com o Google")
        // The button comes back enabled once the attempt has ended.
        compose.onNodeWithText(google).assertIsEnabled()
    }

    @Test // a refused token refresh clears the session and the app goes back to login; clearing again there stays
    fun refusedRefreshReturnsToLogin() {
        val account = completeAccount("Rita")
        launch()
        waitFor("Explorar")
        // Signs in the same account as another device through the backend directly. "outro" is
        // only a deviceId distinct from the app's.
        val elsewhere = JSONObject(post("auth/login", """{"email":"${account.email}","password":"$PASSWORD","deviceId":"outro"}"""))
        // Revoking the other sessions with that device's token invalidates the app's session.
        post("auth/sessions/revoke-others", "{}", elsewhere.getString("accessToken"))
        tap("Perfil") // its request meets the revoked token
        waitFor(str(R.string.entrar_com_google))
        // The app cleared its session, not just its screen.
        assertFalse(runBlocking { AppGraph.sessionManager().isLoggedIn.first() })

        // A second clear while already signed out must leave the login form in place.
        onMain("signed out") { AppGraph.sessionManager().clearSession() }
        compose.waitForIdle()
        field(str(R.string.e_mail)).assertExists()
    }

    @Test // the screens opened and leaving the app are queued for the metrics upload
    fun screensAndLeavingAreRecorded() {
        completeAccount("Lia")
        // Drains up to 200 queued events, so only events from this launch are checked afterwards.
        UxMetrics.remove(UxMetrics.pending(200).map { it.eventId }.toSet())
        launch()
        waitFor("Explorar")
        tap("Perfil")
        waitFor(str(R.string.tut_profile_sub))
        tap(str(R.string.tut_entendi))
        tap(str(R.string.configuracoes))
        waitFor(str(R.string.mudar_senha))
        // Closing the scenario is the act of leaving the app.
        scenario!!.close()
        val events = UxMetrics.pending(200).map { it.name to it.screen }
        // containsAll ignores order. The failure message prints the whole event list.
        assertTrue(events.toString(), events.containsAll(listOf("screen_opened" to "main", "screen_opened" to "settings", "time_on_screen" to "main")))
        // The settings time is recorded last, at close, after the main screen's time.
        assertEquals("time_on_screen" to "settings", events.last()) // closed when the app was left
    }
}
