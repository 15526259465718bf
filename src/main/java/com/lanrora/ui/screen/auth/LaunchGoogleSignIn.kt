/*
 * Runs one Google sign-in attempt: it raises an in-progress flag, asks Credential Manager for an
 * ID token, and routes the resulting GoogleSignInOutcome. A token goes to
 * viewModel.loginWithGoogle. A legacy fallback launches the older sign-in intent, whose result
 * comes back through the launcher. Failures and thrown exceptions are reported through
 * reportGoogleSignInIssue and then shown either as the no-account dialog or as a view-model error.
 */
package com.lanrora.ui.screen.auth

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

import com.lanrora.application.R
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.AuthViewModel

import java.util.concurrent.CancellationException

internal suspend fun launchGoogleSignIn(
    viewModel: AuthViewModel,
    context: Context,
    googleClientId: String,
    fromLoginSheet: Boolean,
    legacyGoogleLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    isGoogleSigningIn: MutableState<Boolean>,
    continueAfterAuthentication: (Boolean) -> Unit,
    legacyGoogleFromLoginSheet: MutableState<Boolean>,
    showBottomSheet: MutableState<Boolean>,
    showNoGoogleAccountDialog: MutableState<Boolean>
) {
    // Every path clears this flag except the legacy fallback; the token path clears it in
    // loginWithGoogle's second callback.
    isGoogleSigningIn.value = true
    viewModel.setError(null)
    try {
        when (val outcome = requestGoogleIdTokenViaCredentialManager(context, googleClientId)) {
            is GoogleSignInOutcome.Token -> viewModel.loginWithGoogle(
                outcome.idToken,
                { needsTerms -> continueAfterAuthentication(fromLoginSheet) },
                { isGoogleSigningIn.value = false }
            )
            is GoogleSignInOutcome.Cancelled -> isGoogleSigningIn.value = false
            is GoogleSignInOutcome.NeedsLegacyFallback -> {
                // Credential Manager cannot be used here; fall back to the legacy sign-in intent
                reportGoogleSignInIssue(context, "credential-manager", outcome.reason)
                // Stored in state because the launcher result arrives after this call has returned
                // and fromLoginSheet is out of scope.
                legacyGoogleFromLoginSheet.value = fromLoginSheet
                legacyGoogleLauncher.launch(prepareLegacyGoogleSignInIntent(context, googleClientId))
            }
            is GoogleSignInOutcome.Failed -> {
                isGoogleSigningIn.value = false
                reportGoogleSignInIssue(
                    context,
                    "credential-manager",
                    outcome.detail ?: outcome.message
                )
                // With no account, close the login sheet if it started the flow, then show the
                // dialog instead of an error.
                if (outcome.noAccount) {
                    if (fromLoginSheet) showBottomSheet.value = false
                    showNoGoogleAccountDialog.value = true
                } else {
                    viewModel.setError(outcome.message)
                }
            }
        }
    } catch (error: CancellationException) {
        // Rethrown so coroutine cancellation is not swallowed by the generic catch below.
        throw error
    } catch (error: Exception) {
        isGoogleSigningIn.value = false
        // The log gets the class name and message, such as "IllegalStateException: ...", while the
        // user sees a generic localized string.
        reportGoogleSignInIssue(context, "launch", "${error.javaClass.simpleName}: ${error.message}")
        viewModel.setError(AppStrings.get(R.string.nao_foi_possivel_entrar_com_google_tente_novamente))
    }
}
