/*
 * Delegates to clearGoogleCredentialState, passing the caller's context through unchanged.
 */
package com.lanrora.ui.screen.auth

import android.content.Context

private suspend fun clearGoogleCredentialsOne(context: Context) =
    clearGoogleCredentialState(context)
