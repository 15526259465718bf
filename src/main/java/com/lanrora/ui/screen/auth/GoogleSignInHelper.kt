/*
 * Obtains a Google ID token for sign-in. It first tries CredentialManager in two stages and then
 * falls back to the older GoogleSignIn client. requestGoogleIdTokenViaCredentialManager returns a
 * Token, Cancelled or NeedsLegacyFallback outcome. The legacy path is built by
 * prepareLegacyGoogleSignInIntent, and its result Intent is mapped by
 * parseLegacyGoogleSignInResult. Helpers check Play Services availability, clear stored credential
 * state and queue diagnostics records, and each swallows its own failures.
 */
package com.lanrora.ui.screen.auth

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Request code passed to the Play Services resolution dialog, so the dialog's result comes back to
 * the Activity tagged with this value.
 */
private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9001

/**
 * Janela em que consideramos que um "cancelamento" do CredentialManager
 * ocorreu sem interação real do usuário.
 */
private const val QUICK_CANCEL_THRESHOLD_MS = 700L

/**
 * Finds the host Activity by walking up the ContextWrapper chain.
 * Returns null if no Activity is found.
 */
internal fun Context.findActivity(): Activity? {
    // Each pass unwraps one ContextWrapper layer. A context that is neither an Activity nor a
    // wrapper ends the walk with null, so a plain application context yields null.
    var current: Context = this
    while (current !is Activity) {
        if (current !is ContextWrapper) return null
        current = current.baseContext
    }
    return current
}

/**
 * Returns null when Play Services is usable, otherwise the raw ConnectionResult status. A
 * resolution dialog is shown only if an Activity is found and the error is user-resolvable, and
 * the status is returned either way.
 */
internal fun checkPlayServicesForGoogleSignIn(context: Context): Int? {
    val instance = GoogleApiAvailability.getInstance()
    val status = instance.isGooglePlayServicesAvailable(context)

    if (status == ConnectionResult.SUCCESS) return null

    val activity = context.findActivity()
    if (activity != null && instance.isUserResolvableError(status)) {
        // A failure to show the dialog is only logged, so the caller still receives the status
        // code.
        runCatching {
            instance.showErrorDialogFragment(activity, status, PLAY_SERVICES_RESOLUTION_REQUEST)
        }.onFailure { e ->
            Timber.tag("GoogleAuth").e(e, "Could not show Play Services resolution dialog")
        }
    }

    return status
}

/**
 * Limpa o estado de credenciais do [CredentialManager].
 *
 * Erros são ignorados — esta operação é best-effort e não deve bloquear o
 * fluxo principal.
 */
internal suspend fun clearGoogleCredentialState(context: Context) {
    val activity = context.findActivity()
    runCatching {
        // Uses the Activity when one is found, else the given context. Any exception from create
        // or clear is absorbed by runCatching.
        val credentialManager = CredentialManager.create(activity ?: context)
        credentialManager.clearCredentialState(ClearCredentialStateRequest())
    }
}

/**
 * Converte o resultado do fluxo legado Google Sign-In em um [GoogleSignInOutcome].
 */
internal fun parseLegacyGoogleSignInResult(data: Intent?): GoogleSignInOutcome =
    try {
        // getResult rethrows a failed sign-in task as ApiException, which the status-code branch
        // below maps to an outcome.
        val account = GoogleSignIn.getSignedInAccountFromIntent(data)
            .getResult(ApiException::class.java)
        val token = account?.idToken
        // A successful account without an ID token is still a failure, because only the token is
        // handed on.
        if (token.isNullOrBlank()) {
            Timber.tag("GoogleAuth").i("Legacy GoogleSignIn succeeded without idToken")
            GoogleSignInOutcome.Failed(
                message = "Não foi possível confirmar sua conta Google. Tente novamente.",
                detail = "legacy sem idToken"
            )
        } else {
            GoogleSignInOutcome.Token(token)
        }
    } catch (e: ApiException) {
        val code = e.statusCode
        // The code and exception message go into detail for diagnostics, while message holds the
        // user-facing text.
        val desc = "legacy código $code: ${e.message}"
        when (code) {
            // CANCELED and SIGN_IN_CANCELLED (12501) both become Cancelled, so neither produces an
            // error message.
            CommonStatusCodes.CANCELED -> GoogleSignInOutcome.Cancelled
            7 /* NETWORK_ERROR */ -> GoogleSignInOutcome.Failed(
                message = "Sem conexão com a internet. Confira sua rede e tente novamente.",
                detail = desc
            )
            10 /* DEVELOPER_ERROR */ -> {
                Timber.tag("GoogleAuth").w(e, "Legacy GoogleSignIn DEVELOPER_ERROR (10)")
                GoogleSignInOutcome.Failed(
                    message = "Não foi possível validar o login Google nesta versão (código 10). Atualize o app ou entre com e-mail.",
                    detail = desc
                )
            }
            // Only this code sets noAccount, which lets the caller tell "no account on
            // device" apart from other failures.
            4 /* SIGN_IN_REQUIRED */ -> GoogleSignInOutcome.Failed(
                message = "Não foi possível encontrar uma conta Google ativa neste aparelho.",
                noAccount = true,
                detail = desc
            )
            12500 /* SIGN_IN_FAILED */ -> {
                Timber.tag("GoogleAuth").e(e, "Legacy GoogleSignIn SIGN_IN_FAILED (12500)")
                GoogleSignInOutcome.Failed(
                    message = "O Google não concluiu o login neste aparelho (código 12500). Atualize o Google Play Services pela Play Store, confira se sua conta Google não está pedindo a senha nas configurações do aparelho e tente de novo — ou entre com e-mail.",
                    detail = desc
                )
            }
            12501 /* SIGN_IN_CANCELLED */ -> GoogleSignInOutcome.Cancelled
            else -> {
                Timber.tag("GoogleAuth").e(e, "Legacy GoogleSignIn failed code=$code")
                GoogleSignInOutcome.Failed(
                    message = "Não foi possível entrar com o Google (código $code). Tente novamente.",
                    detail = desc
                )
            }
        }
    } catch (e: Exception) {
        Timber.tag("GoogleAuth").e(e, "Unexpected legacy GoogleSignIn error")
        GoogleSignInOutcome.Failed(
            message = "Não foi possível entrar com o Google. Tente novamente.",
            detail = "legacy ${e.javaClass.simpleName}: ${e.message}"
        )
    }

/**
 * Monta o [Intent] do fluxo legado Google Sign-In (GoogleSignInClient),
 * usado como fallback quando o CredentialManager não entrega um idToken.
 */
internal suspend fun prepareLegacyGoogleSignInIntent(
    context: Context,
    googleClientId: String
): Intent {
    // Prefers the host Activity for the client and falls back to the given context.
    val activity = context.findActivity() ?: context
    // requestIdToken with the server client ID is what makes account.idToken non-null, which
    // parseLegacyGoogleSignInResult requires.
    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(googleClientId)
        .requestEmail()
        .build()
    val client = GoogleSignIn.getClient(activity, gso)

    // Limpa sessão anterior pendurada, mas com timeout curto para nunca
    // travar se o GMS não responder.
    runCatching {
        // If signOut takes longer than 1500 ms, withTimeout throws, runCatching absorbs it, and
        // the sign-in Intent is still returned.
        withTimeout(1500) { client.signOut().await() }
    }

    return client.signInIntent
}

internal fun reportGoogleSignInIssue(
    context: Context,
    stage: String,
    detail: String?
) {
    // Recording is wrapped so that a diagnostics failure is only logged and never interrupts
    // sign-in.
    runCatching {
        val appContext = context.applicationContext
        // Resolves the Hilt entry point from the application context, independent of any Activity
        // lifetime.
        val diagnostics = EntryPointAccessors.fromApplication(
            appContext,
            GoogleSignInDiagnostics::class.java
        )
        // Caps the stored message at 900 characters, so a 1200-character detail keeps its first
        // 900. A null detail stores the stage name instead.
        val safeDetail = detail?.take(900) ?: stage
        diagnostics.errorLogStore().record(
            type = "GOOGLE_SIGNIN",
            source = stage,
            message = safeDetail,
            context = "sdk=${Build.VERSION.SDK_INT} device=${Build.MANUFACTURER} ${Build.MODEL}"
        )
    }.onFailure { e ->
        Timber.tag("GoogleAuth").e(e, "Could not queue Google sign-in diagnostics")
    }
}

/**
 * Returns Token on success and Cancelled on a deliberate user cancel. Every other failure,
 * including unexpected exceptions, returns NeedsLegacyFallback with a summary of each stage tried,
 * except coroutine cancellation, which is rethrown.
 */
internal suspend fun requestGoogleIdTokenViaCredentialManager(
    context: Context,
    googleClientId: String
): GoogleSignInOutcome {
    val activity = context.findActivity() ?: context
    val credentialManager = CredentialManager.create(activity)

    // Tier 1 — GetSignInWithGoogleOption.
    val tier1StartedAt = SystemClock.elapsedRealtime()
    // The cancellation catch must stay before GetCredentialException because it is a subclass of
    // it, and the broader catch would otherwise take cancels into stage 2.
    val response: GetCredentialResponse = try {
        val signInOption = GetSignInWithGoogleOption.Builder(
            serverClientId = googleClientId
        ).build()
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(signInOption)
            .build()
        credentialManager.getCredential(activity, request)
    } catch (e: GetCredentialCancellationException) {
        // For example, a cancel 300 ms after the request started counts as no user interaction and
        // goes to the legacy picker, while a cancel after 2000 ms is treated as the user's choice
        // and returns Cancelled.
        val tier1CancelDurationMs = SystemClock.elapsedRealtime() - tier1StartedAt
        if (tier1CancelDurationMs < QUICK_CANCEL_THRESHOLD_MS) {
            Timber.tag("GoogleAuth").i(
                "Tier1 cancelled after ${tier1CancelDurationMs}ms without user interaction; using legacy picker"
            )
            return GoogleSignInOutcome.NeedsLegacyFallback(
                "tier1 cancel em ${tier1CancelDurationMs}ms: ${e.errorMessage ?: e.type}"
            )
        }
        return GoogleSignInOutcome.Cancelled
    } catch (e: GetCredentialException) {
        Timber.tag("GoogleAuth").e(
            e, "Tier1 GetSignInWithGoogleOption failed: type=${e.type} msg=${e.errorMessage}"
        )
        // This summary is kept so that every stage-2 fallback reason also records why stage 1
        // failed.
        val tier1Summary = "tier1 ${e.type}: ${e.errorMessage}"

        // Tier 2 — se o Tier 1 falhou com GetCredentialException, tenta o
        // fluxo clássico GetGoogleIdOption.
        val tier2StartedAt = SystemClock.elapsedRealtime()
        // A stage-2 response becomes the value of the outer try, so it reaches the same credential
        // parsing as a stage-1 response.
        try {
            val legacyOption = GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setServerClientId(googleClientId)
                .build()
            val request = GetCredentialRequest.Builder()
                .addCredentialOption(legacyOption)
                .build()
            credentialManager.getCredential(activity, request)
        } catch (e: GetCredentialCancellationException) {
            val tier2CancelDurationMs = SystemClock.elapsedRealtime() - tier2StartedAt
            // Cancelamento rápido também no Tier 2: cai para o fluxo legado.
            if (tier2CancelDurationMs < QUICK_CANCEL_THRESHOLD_MS) {
                return GoogleSignInOutcome.NeedsLegacyFallback(
                    "$tier1Summary | tier2 cancel em ${tier2CancelDurationMs}ms"
                )
            }
            return GoogleSignInOutcome.Cancelled
        } catch (e: GetCredentialException) {
            Timber.tag("GoogleAuth").e(
                e, "Tier2 GetGoogleIdOption failed: type=${e.type} msg=${e.errorMessage}"
            )
            return GoogleSignInOutcome.NeedsLegacyFallback(
                "$tier1Summary | tier2 ${e.type}: ${e.errorMessage}"
            )
        } catch (e: Exception) {
            // Coroutine cancellation is rethrown so that the caller's cancellation propagates and
            // does not become a legacy fallback.
            if (e is CancellationException) throw e
            Timber.tag("GoogleAuth").e(e, "Tier2 unexpected CredentialManager failure")
            return GoogleSignInOutcome.NeedsLegacyFallback(
                "$tier1Summary | tier2 ${e.javaClass.simpleName}: ${e.message}"
            )
        }
    } catch (e: Exception) {
        // As in stage 2, cancellation is rethrown before any other exception is turned into a
        // fallback.
        if (e is CancellationException) throw e
        Timber.tag("GoogleAuth").e(e, "Tier1 unexpected CredentialManager failure")
        return GoogleSignInOutcome.NeedsLegacyFallback(
            "tier1 ${e.javaClass.simpleName}: ${e.message}"
        )
    }

    // Only a CustomCredential of the Google ID token type can carry a usable token, and any other
    // credential goes to the legacy path.
    val credential = response.credential
    if (credential is CustomCredential &&
        credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
    ) {
        return try {
            val googleIdTokenCredential =
                GoogleIdTokenCredential.createFrom(credential.data)
            val idToken = googleIdTokenCredential.idToken
            // A blank token after a successful parse is treated like a missing one and falls back
            // rather than returning an empty Token.
            if (idToken.isNotBlank()) GoogleSignInOutcome.Token(idToken) else {
                Timber.tag("GoogleAuth").i("GoogleIdTokenCredential returned blank idToken")
                GoogleSignInOutcome.NeedsLegacyFallback("idToken vazio")
            }
        } catch (e: GoogleIdTokenParsingException) {
            Timber.tag("GoogleAuth").e(e, "GoogleIdTokenParsingException while reading credential")
            GoogleSignInOutcome.NeedsLegacyFallback(
                "GoogleIdTokenParsingException: ${e.message}"
            )
        } catch (e: Exception) {
            Timber.tag("GoogleAuth").e(e, "Unexpected error parsing GoogleIdTokenCredential")
            GoogleSignInOutcome.NeedsLegacyFallback(
                "parse ${e.javaClass.simpleName}: ${e.message}"
            )
        }
    }
    // Reached for any credential type other than a Google ID token, including a CustomCredential
    // of another type.
    Timber.tag("GoogleAuth").i("Unexpected credential type=${credential.type}")
    return GoogleSignInOutcome.NeedsLegacyFallback(
        "tipo de credencial inesperado: ${credential.type}"
    )
}
