package com.lanrora.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.core.content.FileProvider
import com.lanrora.application.R
import com.lanrora.explore.app
import com.lanrora.explore.readyForMainScreen
import com.lanrora.host.MainActivityTest
import com.lanrora.host.newAccount
import com.lanrora.util.Tutoriais
import com.lanrora.util.Tutorial
import java.io.File
import org.junit.Test
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** First-commit functions that no screen reached, joined (from MainActivity, signed in, profile complete). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VerificationAndCaptionsTest : MainActivityTest() {
    override fun seed(test: Description) {
        readyForMainScreen(newAccount("Ana"))
        shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.CAMERA)
        Tutorial.entries.forEach { Tutoriais.dispensar(app, it) }
    }

    private fun waitFor(matcher: SemanticsMatcher, timeoutMs: Long = 15_000) = compose.waitUntil(timeoutMs) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)) // the app's delays run
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waitGone(matcher: SemanticsMatcher) = compose.waitUntil(15_000) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        compose.onAllNodes(matcher).fetchSemanticsNodes().isEmpty()
    }

    /**
     * SettingsViewModel.resetLivenessAttempt: "Limpar" on the verification page clears the failed attempt, and shows only
     * when there is something to clear.
     */
    @Test
    fun verificationLimparClearsTheFailedAttempt() {
        val activity = compose.activity
        waitFor(hasText("Perfil"))
        compose.onAllNodes(hasText("Perfil") and hasClickAction()).onFirst().performClick()
        waitFor(hasText("Verificação"))
        compose.onNode(hasText("Verificação") and hasClickAction()).performScrollTo().performClick()
        val start = hasText(activity.getString(R.string.verificar_agora)) and hasClickAction()
        waitFor(start)
        compose.onNode(hasText("Limpar")).assertDoesNotExist() // nothing to clear on a fresh page
        compose.onNode(start).performClick()
        // No camera on this host: the detector's error comes back as the page's message, with "Limpar" beside it.
        waitFor(hasText("The camera is not available."))
        compose.onNode(hasText("Limpar")).performClick()
        waitGone(hasText("The camera is not available."))
        waitGone(hasText("Limpar"))
    }

    /** LegendaAoVivoOverlay: captions written in the studio's video panel show over the video preview. */
    @Test
    fun studioVideoShowsItsCaptionsOverThePreview() {
        val activity = compose.activity
        waitFor(hasText("Explorar"))
        compose.onAllNodes(hasText("Explorar")).onFirst().performClick()
        compose.onAllNodes(hasText(activity.getString(R.string.tut_moments_titulo))).onFirst().performClick()
        waitFor(hasContentDescription(activity.getString(R.string.criar)))
        compose.onAllNodes(hasContentDescription(activity.getString(R.string.criar))).onFirst().performClick()
        compose.onNode(hasContentDescription(activity.getString(R.string.camera))).performClick()

        // The studio's gallery button (its only unlabelled button); the picker hands back a content uri of a video.
        val gallery = hasClickAction() and hasAnyAncestor(isDialog()) and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)
        waitFor(gallery)
        compose.onNode(gallery).performClick()
        val video = File(app.cacheDir, "clip-${System.nanoTime()}.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", video)))

        waitFor(hasText("Vídeo") and hasClickAction())
        compose.onNode(hasText("Vídeo") and hasClickAction()).performScrollTo().performClick()
        compose.onNode(hasText("Escrever")).performScrollTo().performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Bom dia, Ibirapuera")
        compose.onNode(hasText("Gerar")).performClick()
        waitFor(hasText("Bom dia, Ibirapuera") and !hasSetTextAction()) // the overlay on the preview

        // Only blank lines: the panel clears the captions, and the overlay draws nothing.
        compose.onNode(hasText("Escrever")).performScrollTo().performClick()
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("   ")
        compose.onNode(hasText("Gerar")).performClick()
        waitGone(hasText("Bom dia, Ibirapuera"))
    }
}
