/*
 * Drives MainActivity under Robolectric through Compose semantics to check the moment-creation
 * studio. The RuleChain puts the sign-in rule outside the compose rule, so the account, its
 * profile and photo, the camera permission and the two tutorial settings are in place before the
 * activity starts; the backend runs once per class. Each test opens the create dialog, enters the
 * studio through the camera button and taps the gallery button. The test then answers the picker's
 * recorded activity by hand with an image uri. One test publishes and reads the moment back from
 * the repository; the other moves a slider and undoes it.
 */
package com.lanrora.explore

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.core.content.FileProvider
import com.lanrora.MainActivity
import com.lanrora.application.R
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.host.AppGraph
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.util.Tutoriais
import com.lanrora.util.Tutorial
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** From the UI: the create-moment dialog opens the media studio; a gallery photo, confirmed there, is published. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MomentStudioTest {
    /**
     * Everything in evaluate() runs before the wrapped statement, which holds the compose rule and
     * the test, so the activity starts signed in with this state already set.
     */
    private val signedIn = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                signIn(newAccount("Ana"))
                // onMain runs the repository calls on the main dispatcher and pumps the looper
                // until they finish; getOrThrow turns a failed Result into a test failure before
                // the app is launched.
                onMain("ana's profile is complete") {
                    AppGraph.users().updateProfile(UpdateProfileRequest(birthdate = "1996-04-12", gender = "FEMALE")).getOrThrow()
                    AppGraph.users().uploadPhoto(pictureUri(), isMain = true).getOrThrow()
                }
                deviceAt()
                shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.CAMERA)
                Tutoriais.dispensar(app, Tutorial.EXPLORE)
                Tutoriais.dispensar(app, Tutorial.MOMENTS)
                // Only here does the wrapped statement run, and with it the compose rule that
                // launches MainActivity.
                base.evaluate()
            }
        }
    }
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The outer rule runs first, so signedIn wraps compose; with the order swapped, the activity
     * would launch before the sign-in and profile setup.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(signedIn).around(compose)

    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    /**
     * Each poll moves the main looper's clock on by 10 ms before checking, so the app's delays and
     * posted work keep running while the test waits, up to 15 000 ms by default.
     */
    private fun waitFor(matcher: SemanticsMatcher, timeoutMs: Long = 15_000) = compose.waitUntil(timeoutMs) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)) // the app's delays run
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    /** Explorar -> Moments -> "Criar": the new-moment dialog. */
    private fun openCreateDialog() {
        val activity = compose.activity
        waitFor(hasText("Explorar"))
        compose.onAllNodes(hasText("Explorar")).onFirst().performClick()
        // The Moments entry is matched by the same string resource as the moments tutorial's
        // title; the first match is clicked.
        compose.onAllNodes(hasText(activity.getString(R.string.tut_moments_titulo))).onFirst().performClick()
        waitFor(hasContentDescription(activity.getString(R.string.criar)))
        compose.onAllNodes(hasContentDescription(activity.getString(R.string.criar))).onFirst().performClick()
    }

    /**
     * Clickable nodes inside a dialog with no content description; onNode fails if more than one
     * matches, so openStudioGallery depends on the gallery button being the only one when the
     * studio shows.
     */
    private val unlabelled = hasClickAction() and hasAnyAncestor(isDialog()) and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)

    /** The dialog's camera opens the studio; its gallery button (its only unlabelled button) starts the picker. */
    private fun openStudioGallery() {
        compose.onNode(hasContentDescription(compose.activity.getString(R.string.camera))).performClick()
        waitFor(unlabelled)
        compose.onNode(unlabelled).performClick()
    }

    @Test
    fun studioPhotoIsPublishedAsAMoment() {
        val activity = compose.activity
        openCreateDialog()
        // The first editable field gets the caption; the same text later finds the moment in the
        // dialog, in the feed and on the server.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Pôr do sol no estúdio")
        openStudioGallery() // the picker hands back a content uri of a picture
        // The file behind pictureUri, turned below into a content uri under the app's FileProvider
        // authority, packageName plus ".fileprovider".
        val picture = File(pictureUri().path!!)
        // Robolectric records the activity the gallery button started for a result; receiveResult
        // delivers RESULT_OK with the uri as data, as a picker app would.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", picture)))

        // One "enviar" label is both the studio's confirm and the dialog's publish button, so the
        // same matcher is clicked twice.
        val send = hasText(activity.getString(R.string.enviar))
        waitFor(send)
        compose.onNode(send).performClick() // the studio's confirm: the edited photo comes back to the dialog
        waitFor(hasSetTextAction() and hasText("Pôr do sol no estúdio")) // back in the dialog, text kept
        compose.onNode(send).performClick() // publish
        waitFor(hasText("Pôr do sol no estúdio") and !hasSetTextAction(), 30_000) // the dialog closed and the feed shows it
        // single fails on zero or several moments with this caption, so exactly one publish is
        // proven.
        val mine = runBlocking { AppGraph.matches().loadMyMoments() }.getOrThrow().single { it.content == "Pôr do sol no estúdio" }
        // IMAGE shows the studio photo went up as media, not only the caption.
        assertEquals("IMAGE", mine.mediaType)
    }

    @Test
    fun brightnessSliderCanBeUndone() {
        val activity = compose.activity
        openCreateDialog()
        openStudioGallery()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Here the raw pictureUri is handed back, without going through FileProvider.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(pictureUri()))

        waitFor(hasText("Ajustes"))
        compose.onNode(hasText("Ajustes")).performClick()
        // Any node that exposes SetProgress counts as the slider; the first one found is used.
        val brilho = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)
        waitFor(brilho)
        // Sets the slider to 0.5 so there is an edit for undo to revert.
        compose.onAllNodes(brilho).onFirst().performSemanticsAction(SemanticsActions.SetProgress) { it(0.5f) }
        // The editor's unlabelled icon buttons: back, undo, redo.
        val undo = compose.onAllNodes(unlabelled and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))[1]
        // Index 1 of the unlabelled, textless buttons is undo in the back, undo, redo order; it
        // must be enabled once the slider has moved.
        undo.assertIsEnabled().performClick()
        compose.waitForIdle()
        // After undo the slider's current value is back to 0, its value before the 0.5 move.
        assertEquals(0f, compose.onAllNodes(brilho).onFirst().fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo].current)
    }
}
