/*
 * Four distinct results of a Google ID-token request, each handled by launchGoogleSignIn's
 * exhaustive when.
 */
package com.lanrora.ui.screen.auth

sealed interface GoogleSignInOutcome {
    data class Token(val idToken: String) : GoogleSignInOutcome
    data class NeedsLegacyFallback(val reason: String) : GoogleSignInOutcome
    /**
     * When noAccount is true, a dialog is shown instead of the message.
     */
    data class Failed(
        val message: String,
        val noAccount: Boolean = false,
        val detail: String? = null
    ) : GoogleSignInOutcome
    data object Cancelled : GoogleSignInOutcome
}
