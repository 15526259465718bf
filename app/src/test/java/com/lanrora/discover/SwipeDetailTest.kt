/*
 * Exercises the swipe detail screen of MainActivity with Compose test finders on a native-graphics
 * Robolectric run, against a Backend started once per class. openBiaDetail builds the scene
 * through the app rule, waits for Bia's card, taps it and returns the key of her first photo. The
 * tests then type and send a comment through the comment helper, watch the screen with waitFor,
 * and read the server through the matches repository to confirm the effect.
 */
package com.lanrora.discover

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.lanrora.application.R
import com.lanrora.host.Account
import com.lanrora.host.Backend
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.util.AppStrings
import com.lanrora.util.PhotoCommentUpgradeRequiredException
import com.lanrora.util.photoKey
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The swipe detail opened from the deck's card: visit and comment on a photo through MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SwipeDetailTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    private val app = DiscoverApp()
    private val compose = createEmptyComposeRule()

    /**
     * Neither field is a rule on its own. The chain makes the app rule the outer one, so its setup
     * wraps the compose rule.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    /**
     * Polls for up to 20 seconds until a node matching matcher exists, or with present = false
     * until none does. The unmerged tree is searched, so nodes inside merged parents are matched
     * too.
     */
    private fun waitFor(matcher: androidx.compose.ui.test.SemanticsMatcher, present: Boolean = true) =
        compose.waitUntil(20_000) { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() == present }

    /** Bia (with a photo) on top of Ana's deck; Ana's main screen shown and Bia's card tapped: the detail is open. */
    private fun openBiaDetail(ana: Account, bia: Account): String {
        // Both profiles are completed, then every candidate except Bia is passed, which leaves her
        // card on Ana's deck.
        app.completeProfile(bia)
        app.completeProfile(ana)
        app.passAllBut(bia)
        // Location is granted on the shadow application before the activity is first used, so the
        // deck starts with the permission already held.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The value is thrown away; the property is read only so that the activity is up before
        // the compose waits.
        app.activity
        waitFor(hasContentDescription("Bia"))
        compose.onNodeWithContentDescription("Bia", useUnmergedTree = true).performClick()
        // The detail counts as open once the ver_perfil text appears.
        waitFor(hasText(AppStrings.get(R.string.ver_perfil)))
        // The key is asserted non-null with !!. Only the first photo's key is used, and the test
        // later lists comments by that key.
        return onMain("Bia's photo") { app.users.getPublicProfile(bia.userId).getOrThrow() }.photos.first().photoKey()!!
    }

    private fun comment(text: String) {
        // onNode fails if more than one node matches, so the screen must hold exactly one text
        // field.
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithContentDescription(AppStrings.get(R.string.enviar)).performClick()
    }

    /** The visit is recorded; Ana's comment on Bia's photo shows under it and reaches the server; she deletes it. */
    @Test
    fun commentOnPhotoFromSwipeDetail() {
        val bia = person("Bia")
        val ana = person("Ana")
        val key = openBiaDetail(ana, bia)

        comment("Que sorriso")
        // The comment must render on screen before the server is checked.
        waitFor(hasText("Que sorriso"))
        // Listed by Bia's photo key and her id, the server must hold exactly this one comment.
        assertEquals(listOf("Que sorriso"), onMain("on server") { app.matches.getPhotoComments(key, bia.userId).getOrThrow() }.map { it.text })

        compose.onNodeWithContentDescription(AppStrings.get(R.string.apagar_comentario)).performClick()
        // With present = false, this waits until the text is gone from the screen.
        waitFor(hasText("Que sorriso"), present = false)
        signIn(bia)
        assertTrue(onMain("received") { app.matches.getReceivedPhotoComments().getOrThrow() }.isEmpty())
        // The first element of getVisitors must contain Ana, which shows that opening the detail
        // recorded a visit.
        assertTrue(onMain("visitors") { app.matches.getVisitors().getOrThrow() }.first.any { it.visitorId == ana.userId })
    }

    /** A free account's 4th comment of the day is refused (402); the snackbar shows the code's own message. */
    @Test
    fun spentQuotaShowsUpgradeMessage() {
        val bia = person("Bia")
        val ana = person("Ana")
        // Ana, made last and signed in, uses up her three daily comments on Bia's other photo,
        // outra, so the next comment is refused.
        repeat(3) { i -> onMain("comment $i") { app.matches.createPhotoComment(bia.userId, "outra", "Oi $i").getOrThrow() } }
        openBiaDetail(ana, bia)

        comment("Mais uma")
        // The expected text is the exception's own default message, so the test follows whatever
        // message that class defines.
        waitFor(hasText(PhotoCommentUpgradeRequiredException().message!!))
        // The refused text must not appear anywhere on screen.
        assertTrue(compose.onAllNodes(hasText("Mais uma"), useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
    }
}
