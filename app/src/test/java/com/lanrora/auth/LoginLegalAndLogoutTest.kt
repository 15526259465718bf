package com.lanrora.auth

import android.Manifest
import android.app.Application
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
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.lanrora.MainActivity
import com.lanrora.application.R
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.host.AppGraph
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Issue 22 (rows left for issue 16): the login screen's legal documents; logging out clears the Google credential. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [LoginLegalAndLogoutTest.DeviceCredentials::class])
class LoginLegalAndLogoutTest {
    /** The device's credential service: it holds no Google credential and counts the requests to clear its state. */
    @Implements(value = CredentialManager::class, minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    class DeviceCredentials {
        @Implementation
        fun getCredential(
            context: Context, request: GetCredentialRequest, signal: CancellationSignal?, executor: Executor,
            callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
        ) = executor.execute { callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "none")) }

        @Implementation
        fun clearCredentialState(
            request: ClearCredentialStateRequest, signal: CancellationSignal?, executor: Executor,
            callback: OutcomeReceiver<Void, ClearCredentialStateException>,
        ) = executor.execute { clears++; callback.onResult(null) }
    }

    companion object {
        @Volatile var clears = 0
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After fun closeActivity() { scenario?.close() }

    private fun str(id: Int) = app.getString(id)

    private fun waitFor(text: String) {
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
    }

    private fun tap(text: String) = compose.onNodeWithText(text).run {
        runCatching { performScrollTo() }
        performClick()
    }

    @Test // M8: the login screen opens the terms of use and the privacy policy in full screen; closing returns to login
    fun loginOpensTheLegalDocuments() {
        runBlocking { AppGraph.sessionManager().clearSession() }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor(str(R.string.entrar_com_google))
        tap(str(R.string.termos_de_uso))
        waitFor(str(R.string.item_1_aceite_e_elegibilidade))
        compose.onNode(hasContentDescription(str(R.string.fechar))).performClick()
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText(str(R.string.item_1_aceite_e_elegibilidade)).fetchSemanticsNodes().isEmpty()
        }
        tap(str(R.string.politica_de_privacidade))
        waitFor(str(R.string.item_1_quem_trata_seus_dados))
    }

    @Test // A9: "Sair da conta" in Settings ends the session and clears the device's Google credential state
    fun logoutClearsTheGoogleCredential() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val account = newAccount("Leo")
        signIn(account)
        runBlocking {
            val api = AppGraph.api()
            check(api.updateProfile(UpdateProfileRequest(name = "Leo", birthdate = "1995-04-02", gender = "MALE")).isSuccessful)
            val file = MultipartBody.Part.createFormData("photo", "p.jpg", ByteArray(64).toRequestBody("image/jpeg".toMediaType()))
            check(api.uploadPhoto(file, MultipartBody.Part.createFormData("isMain", "true")).isSuccessful)
        }
        val before = clears
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor("Explorar")
        tap("Perfil")
        waitFor(str(R.string.tut_profile_sub))
        tap(str(R.string.tut_entendi))
        tap(str(R.string.configuracoes))
        waitFor(str(R.string.mudar_senha))
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(str(R.string.sair_da_conta)))
        tap(str(R.string.sair_da_conta))
        waitFor(str(R.string.entrar_com_google))
        assertFalse(runBlocking { AppGraph.sessionManager().isLoggedIn.first() })
        assertEquals(before + 1, clears)
        assertTrue(compose.onAllNodesWithText("Explorar").fetchSemanticsNodes().isEmpty())
    }
}
