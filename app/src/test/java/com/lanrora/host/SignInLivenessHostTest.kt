/*
 * Exercises the Google sign-in helpers and the liveness verification screen on a host where the
 * credential service answers that there is no credential and there is no camera. The sign-in test
 * calls the Credential Manager path on the main thread and expects the legacy fallback outcome,
 * then files its reason as an issue. It then checks that the legacy path finds no Play services
 * and that a missing activity result parses to a failure. The liveness test opens a session
 * through SettingsViewModel, composes VerificationScreen over the view model's flows, and then
 * brings the activity to visible.
 */
package com.lanrora.host

import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModelProvider
import com.lanrora.MainActivity
import com.lanrora.ui.screen.auth.GoogleSignInOutcome
import com.lanrora.ui.screen.auth.checkPlayServicesForGoogleSignIn
import com.lanrora.ui.screen.auth.parseLegacyGoogleSignInResult
import com.lanrora.ui.screen.auth.prepareLegacyGoogleSignInIntent
import com.lanrora.ui.screen.auth.reportGoogleSignInIssue
import com.lanrora.ui.screen.auth.requestGoogleIdTokenViaCredentialManager
import com.lanrora.ui.screen.settings.VerificationScreen
import com.lanrora.viewmodel.SettingsViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Credential Manager finds no Google credential here; the liveness check finds no camera. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OnlineConnectivityManager::class, NoCredentialManager::class])
class SignInLivenessHostTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    @Test
    fun googleSignInGetsNoCredentialAndEndsAsWritten() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // The build's web client id (BuildConfig.GOOGLE_WEB_CLIENT_ID); any configured id meets the same host.
        val clientId = "lanrora-web.apps.googleusercontent.com"
        // onMain runs the request on the main thread and waits for it. NoCredentialManager answers
        // through the given executor, so the outcome arrives without hanging.
        val outcome = onMain("Credential Manager answers") { requestGoogleIdTokenViaCredentialManager(activity, clientId) }
        assertTrue("$outcome", outcome is GoogleSignInOutcome.NeedsLegacyFallback)
        // Passes the fallback's own reason as the issue text, under the credential-manager label.
        reportGoogleSignInIssue(activity, "credential-manager", (outcome as GoogleSignInOutcome.NeedsLegacyFallback).reason)
        // The report is kept in the error log store as a pending entry of type GOOGLE_SIGNIN.
        assertTrue(AppGraph.errorLogStore().pending().any { it.type == "GOOGLE_SIGNIN" })

        // The legacy picker: no Play services here, and Google's sign-in activity gives its launcher no data.
        assertNotNull(checkPlayServicesForGoogleSignIn(activity))
        assertNotNull(onMain("legacy intent") { prepareLegacyGoogleSignInIntent(activity, clientId) })
        // A null argument stands for the sign-in activity returning no data to its launcher.
        val legacy = parseLegacyGoogleSignInResult(null)
        assertTrue("$legacy", legacy is GoogleSignInOutcome.Failed)
    }

    @Test
    fun livenessCheckEndsOnTheNoCameraAnswer() {
        signIn(newAccount("Ana"))
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val activity = controller.get()
        val settings = ViewModelProvider(activity)[SettingsViewModel::class.java]
        // Asks the backend for a session first; the screen is composed only after one exists.
        settings.startLivenessVerification()
        waitUntil("the backend opens a liveness session") { settings.livenessSession.value != null }

        // The verification route's screen, wired as renderVerificationRoute wires it.
        activity.setContent {
            // Every argument is collected from the view model's flows, so the screen recomposes as
            // the session, result and message change. verificationStatus is fixed to none.
            VerificationScreen(
                onBack = {},
                verificationStatus = "none",
                isLoading = settings.isLoading.collectAsState().value,
                message = settings.message.collectAsState().value,
                livenessSession = settings.livenessSession.collectAsState().value,
                livenessResult = settings.livenessResult.collectAsState().value,
                onStartVerification = settings::startLivenessVerification,
                onReset = settings::clearMessage,
                onComplete = { settings.completeLivenessVerification() },
                onLivenessError = settings::reportLivenessError,
            )
        }
        // Takes the activity through start, resume and visible, so the composed screen actually
        // runs, camera step included; create alone left it idle.
        controller.start().resume().visible()
        // The session is cleared once the camera error has been handled. After that, the message
        // carries the camera error and no result is kept.
        waitUntil("the detector's answer") { settings.livenessSession.value == null }
        assertEquals("The camera is not available.", settings.message.value)
        assertNull(settings.livenessResult.value)
    }
}
