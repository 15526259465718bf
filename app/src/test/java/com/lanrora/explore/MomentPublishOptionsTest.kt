/*
 * Builds its own rule chain instead of using the shared base class: signedIn runs before the
 * compose rule launches MainActivity, so the account, the complete profile, the device location
 * and the dismissed tutorials all exist when the activity starts. The backend is started once for
 * the class and stopped after it. Both tests open the create-moment dialog with some text already
 * typed. One turns on location, picks a venue and a track, publishes the moment and reads it back
 * from the server. The other takes the location permission away and waits for its message.
 */
package com.lanrora.explore

import android.Manifest
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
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

/** From the UI: the create-moment dialog publishes with the device's location, a chosen venue and a music track. */
@RunWith(RobolectricTestRunner::class)
class MomentPublishOptionsTest {
    /**
     * Sits outside the compose rule, so everything here happens before the activity is launched;
     * base.evaluate then runs the launch and the test.
     */
    private val signedIn = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                signIn(newAccount("Ana"))
                onMain("ana's profile is complete") {
                    // Birthdate, gender and a main photo are set so the profile is complete.
                    AppGraph.users().updateProfile(UpdateProfileRequest(birthdate = "1996-04-12", gender = "FEMALE")).getOrThrow()
                    AppGraph.users().uploadPhoto(pictureUri(), isMain = true).getOrThrow()
                }
                // Gives the device a location before the app starts; the first test moves it
                // later.
                deviceAt()
                // Both tutorials are dismissed up front, so openDialog never has to click past a
                // tip.
                Tutoriais.dispensar(app, Tutorial.EXPLORE)
                Tutoriais.dispensar(app, Tutorial.MOMENTS)
                base.evaluate()
            }
        }
    }
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * outerRule(signedIn).around(compose) fixes that order: sign-in first, then the launch.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(signedIn).around(compose)

    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    private fun str(id: Int) = compose.activity.getString(id)

    /**
     * Each poll idles the main looper for 10 ms, so delays the app posts can fire while the wait
     * runs; it gives up after 15 s.
     */
    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(15_000) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)) // the app's delays run
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    private fun openDialog(text: String) {
        waitFor(hasText("Explorar"))
        compose.onAllNodes(hasText("Explorar")).onFirst().performClick()
        compose.onAllNodes(hasText(str(R.string.tut_moments_titulo))).onFirst().performClick()
        waitFor(hasContentDescription(str(R.string.criar)))
        compose.onAllNodes(hasContentDescription(str(R.string.criar))).onFirst().performClick()
        // The first text field is the dialog's message box.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(text)
    }

    @Test
    fun locationVenueAndMusicArePublishedWithTheMoment() {
        openDialog("Fim de tarde no Recife")
        deviceAt(-8.06, -34.87) // the device moved to Recife after the app synced São Paulo
        compose.onNode(hasText(str(R.string.localizacao))).performClick()
        // The Localização chip counts as selected once the location has been taken.
        waitFor(hasText(str(R.string.localizacao)) and isSelected())
        // The second text field is the venue search, the one shown after location is turned on.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Marco")
        waitFor(hasText("Marco Zero"))
        // Text fields are left out, so the click lands on the suggestion row.
        compose.onNode(hasText("Marco Zero") and !hasSetTextAction()).performScrollTo().performClick()
        compose.onNode(hasText(str(R.string.musica))).performClick()
        waitFor(hasText("Noite na Lapa"))
        compose.onNode(hasText("Noite na Lapa")).performClick()
        compose.onNode(hasText(str(R.string.enviar))).performClick()
        waitFor(hasText("Fim de tarde no Recife") and !hasSetTextAction()) // the dialog closed and the feed shows it
        // single() expects the moment just published to be Ana's only one.
        val mine = runBlocking { AppGraph.matches().loadMyMoments() }.getOrThrow().single()
        // The city comes from the moved location, not from the one the app synced earlier.
        assertEquals(listOf("m2", "Marco Zero", "Recife"), listOf(mine.musicTrackId, mine.venueName, mine.city))
    }

    @Test
    fun deniedLocationShowsItsMessage() {
        openDialog("Sem GPS")
        // The permission is taken away after the dialog opens and before Localização is tapped.
        shadowOf(app as android.app.Application).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION) // taken back later
        compose.onNode(hasText(str(R.string.localizacao))).performClick()
        waitFor(hasText(str(R.string.permissao_de_localizacao_negada)))
    }
}
