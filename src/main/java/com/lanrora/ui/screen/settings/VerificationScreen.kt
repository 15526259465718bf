/*
 * Renders one of two views from state that the caller owns. When a liveness session exists, it
 * shows a full-screen Amplify face liveness detector; otherwise it shows a scrollable status page.
 * The screen only reads the session, result, message and loading flag to choose texts, icon and
 * buttons, and it reports user actions through the callbacks. A non-null session switches to the
 * detector on recomposition, and the status page returns only after the caller sets the session
 * back to null.
 */
package com.lanrora.ui.screen.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import aws.smithy.kotlin.runtime.time.Instant
import com.amplifyframework.auth.AWSTemporaryCredentials
import com.amplifyframework.ui.liveness.ui.FaceLivenessDetector
import com.lanrora.application.R
import com.lanrora.data.model.LivenessCompletionResponse
import com.lanrora.data.model.LivenessSessionResponse
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

/**
 * Face verification: the status from the profile, then Amazon Rekognition's liveness check. While a
 * session is open the camera flow fills the screen; when it finishes, [onComplete] asks the server
 * for the result, and a failure or cancel goes to [onLivenessError].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VerificationScreen(
    onBack: () -> Unit,
    verificationStatus: String,
    isLoading: Boolean,
    message: String?,
    livenessSession: LivenessSessionResponse?,
    livenessResult: LivenessCompletionResponse?,
    onStartVerification: () -> Unit,
    onReset: () -> Unit,
    onComplete: () -> Unit,
    onLivenessError: (String?) -> Unit,
) {
    // The session takes priority: while it is non-null, the status, message, result and loading
    // flag are ignored and nothing of the status page is composed.
    if (livenessSession != null) {
        // The temporary credentials come with the session, so the detector needs no Amplify sign-in.
        val provider = remember(livenessSession.sessionId) {
            // The expiration string is read with Instant.fromIso8601, so the server must send it
            // as an ISO 8601 timestamp.
            val c = livenessSession.credentials
            TemporaryLivenessCredentialsProvider(
                AWSTemporaryCredentials(c.accessKeyId, c.secretAccessKey, c.sessionToken, Instant.fromIso8601(c.expiration)),
            )
        }
        Box(Modifier.fillMaxSize()) {
            // disableStartView = false keeps the detector's own start view before the camera
            // check. The completion callback carries no result, so onComplete has to obtain it,
            // and onError forwards only the error's message, which may be null.
            FaceLivenessDetector(
                sessionId = livenessSession.sessionId,
                region = livenessSession.region,
                credentialsProvider = provider,
                disableStartView = false,
                onComplete = { onComplete() },
                onError = { error -> onLivenessError(error.message) },
            )
        }
        // Returning here skips the Scaffold, so the detector is shown without this screen's top
        // bar or back button.
        return
    }

    // Verified if the profile status is "verified" or "approved" in any letter case, or if the
    // latest result says verified; for example, status "PENDING" with result.verified true still
    // counts as verified.
    val verified = verificationStatus.equals("verified", ignoreCase = true) ||
        verificationStatus.equals("approved", ignoreCase = true) || livenessResult?.verified == true
    // Pending applies only when not verified. Without a result, livenessResult?.status is null,
    // and Kotlin's nullable equals then returns false instead of throwing.
    val pending = !verified && (verificationStatus.equals("pending", ignoreCase = true) ||
        livenessResult?.status.equals("PENDING", ignoreCase = true))
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Verificação", fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = AppStrings.get(R.string.voltar))
                    }
                },
            )
        },
        containerColor = LanroRaColors.backgroundLight,
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Spacer(Modifier.height(12.dp))
            // Icon and tint follow the same flag: a verified badge in green, otherwise a face in
            // the primary color.
            Icon(
                if (verified) Icons.Filled.Verified else Icons.Filled.Face,
                contentDescription = null,
                modifier = Modifier.size(84.dp),
                tint = if (verified) LanroRaColors.likeGreen else LanroRaColors.primary,
            )
            // Three exclusive headings: verified, pending (already excludes verified), or
            // verification needed.
            Text(
                when {
                    verified -> stringResource(R.string.conta_verificada)
                    pending -> "Verificação em análise"
                    else -> stringResource(R.string.verificacao_necessaria)
                },
                fontSize = LanroRaType.heading,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Text(
                if (verified) "Seu perfil exibe o selo de verificado." else
                    "Faça a prova de vida: olhe para a câmera e siga as instruções. Comparamos seu rosto com as fotos do seu perfil.",
                color = LanroRaColors.textSecondary,
                fontSize = LanroRaType.body,
                textAlign = TextAlign.Center,
            )
            // The result's message is shown in a card whenever a result exists, including after
            // verification succeeds.
            livenessResult?.let { result ->
                Surface(shape = LanroRaShape.card, color = LanroRaColors.surfaceWarm, modifier = Modifier.fillMaxWidth()) {
                    Text(result.message, modifier = Modifier.padding(14.dp), fontSize = LanroRaType.bodySm, color = LanroRaColors.textPrimary)
                }
            }
            // Null or blank messages are dropped, so an empty string adds no extra spaced row to
            // the column.
            message?.takeIf { it.isNotBlank() }?.let {
                Text(it, color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm, textAlign = TextAlign.Center)
            }
            // Once verified, both actions are hidden, since there is nothing left to start or
            // clear.
            if (!verified) {
                Button(
                    onClick = onStartVerification,
                    enabled = !isLoading,
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                    shape = LanroRaShape.pill,
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                ) {
                    // While loading, the button is disabled and a spinner replaces its label, so
                    // repeated taps cannot start another session.
                    if (isLoading) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                    } else {
                        Text(stringResource(R.string.verificar_agora), fontWeight = FontWeight.Bold)
                    }
                }
                // Clear appears only when there is something to clear, namely a result or a
                // non-blank message. Like the main button, it is disabled while loading.
                if (livenessResult != null || !message.isNullOrBlank()) {
                    OutlinedButton(onClick = onReset, enabled = !isLoading, modifier = Modifier.fillMaxWidth(), shape = LanroRaShape.pill) {
                        Text("Limpar")
                    }
                }
            }
        }
    }
}
