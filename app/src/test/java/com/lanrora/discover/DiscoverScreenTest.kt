/*
 * Launches MainActivity through DiscoverApp and drives its Compose UI on the discover deck, the
 * activity tab and the chat tab, against a backend started once per class. Each test first sets up
 * server state through the app's repositories: accounts, swipes between them, passes that leave
 * one card on top, and a completed profile. It also grants fine location to the application. The
 * activity is created lazily on the first app.activity. The waitFor helper then polls the unmerged
 * semantics tree for each expected node and logs each label once it is seen.
 */
package com.lanrora.discover

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ApplicationProvider
import com.lanrora.application.R
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.util.AppStrings
import com.lanrora.host.Backend
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** From the app's start a signed-in user reaches the discover deck and swipes through MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiscoverScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    private val app = DiscoverApp()
    private val compose = createEmptyComposeRule()

    /**
     * app is the outer rule, so the activity is torn down after the compose rule finishes.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    private fun waitFor(what: String, matcher: androidx.compose.ui.test.SemanticsMatcher) =
        compose.waitUntil(20_000) { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
            .also { println("seen: $what") }

    @Test
    fun signedInUserSuperLikesFromDeckAndSeesMatch() {
        val bia = person("Bia")
        val ana = person("Ana")
        // Bia liked Ana first, so Ana's super like on Bia will be mutual.
        app.swipeAs(bia, ana, "LIKE", then = ana)
        app.passAllBut(bia)
        // Birthdate, gender and a main photo are what the app asks for before it shows the main
        // screen.
        app.completeProfile(ana)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        app.activity // launches MainActivity: splash, then the main screen on its discover tab
        waitFor("Bia's card", hasContentDescription("Bia"))
        // The super_like_2 button acts on the top card, Bia, and her earlier like turns it into a
        // match.
        compose.onNodeWithContentDescription(AppStrings.get(R.string.super_like_2), useUnmergedTree = true).performClick()
        waitFor("match celebration", hasText(AppStrings.get(R.string.e_um_match)))
    }

    /** A free account spent its 50 daily likes; the top bar shows the code's own message for the limit the
     *  server reports, and a further like swiped on a card brings the server's refusal in the snackbar, the card kept. */
    @Test
    fun dailyLikesSpentShowsLimitMessage() {
        // newAccount does not sign in, so these fifty accounts stay in the background while Zeca
        // and then Ana are signed in.
        val liked = (1..50).map { newAccount("Pessoa$it") }
        val zeca = person("Zeca")
        val ana = person("Ana")
        // Ana spends all fifty daily likes, so her next like is the fifty-first.
        onMain("50 likes") { liked.forEach { app.matches.swipe(it.userId, "LIKE").getOrThrow() } }
        app.passAllBut(zeca)
        app.completeProfile(ana)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        app.activity
        // The chip's description joins the curtidas_de_hoje text and the spent-balance text with
        // ". ", and the matcher needs that exact string.
        val spent = AppStrings.get(R.string.curtidas_de_hoje) + ". " + AppStrings.get(R.string.seu_saldo_acabou_por_hoje_ele_renova_diariamente_o)
        waitFor("likes chip spent", hasContentDescription(spent))
        waitFor("Zeca's card", hasContentDescription("Zeca"))
        // A right swipe is a like; the server refuses it because the quota is spent.
        compose.onNodeWithContentDescription("Zeca", useUnmergedTree = true).performTouchInput { swipeRight() }
        waitFor("server refusal", hasText("Você atingiu o limite diário de curtidas."))
        // After the refusal, Zeca's card returns to the deck.
        waitFor("card back", hasContentDescription("Zeca"))
    }

    /** From the tab bar: the activity tab lists the match by name and a super-like behind the premium gate
     *  (no name); the chat tab's matches hub lists the match. */
    @Test
    fun activityAndChatTabsListLikesAndMatches() {
        val bia = person("Bia")
        val caio = person("Caio")
        val ana = person("Ana")
        app.swipeAs(bia, ana, "LIKE", then = ana)
        // Caio's super like gets no reply, so it stays an unrevealed like behind the premium gate.
        app.swipeAs(caio, ana, "SUPERLIKE", then = ana)
        // Ana likes Bia back, which creates the match.
        onMain("like back") { app.matches.swipe(bia.userId, "LIKE").getOrThrow() }
        app.completeProfile(ana)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        app.activity
        waitFor("tab bar", hasText("Atividade"))
        compose.onNode(hasText("Atividade"), useUnmergedTree = true).performClick()
        waitFor("match in activity", hasText("Bia"))
        waitFor("locked super-like", hasText(AppStrings.get(R.string.alguem_te_deu_um_super_like)))
        // Caio's name appears nowhere on the tab.
        assertTrue(compose.onAllNodes(hasText("Caio"), useUnmergedTree = true).fetchSemanticsNodes().isEmpty())

        compose.onNode(hasText("Chat"), useUnmergedTree = true).performClick()
        val superLiked = hasText(AppStrings.get(R.string.alguem_te_deu_um_super_like))
        // The test waits for the super-like row to disappear, which proves the tab has switched.
        // Bia is also listed on the activity tab, so her name alone would not prove the switch.
        compose.waitUntil(10_000) { compose.onAllNodes(superLiked, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
        waitFor("match in hub", hasText("Bia"))
    }
}
