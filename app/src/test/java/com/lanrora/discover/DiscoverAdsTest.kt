/*
 * Drives MainActivity's discover deck with the backend's rewarded-ad offers switched on, checking
 * that a spent rewind and a spent super like each offer a video. The companion starts the backend
 * once per class and enables ad rewards before any test runs. The test spends the day's quota
 * through the app's repositories, launches the activity, likes and rewinds the top card, then
 * swipes the next card up, and goes through each offer with watchOffered. Each offer ends on the
 * load-failure message, with no super like credited and no interstitial ad held.
 */
package com.lanrora.discover

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ApplicationProvider
import com.lanrora.application.R
import com.lanrora.data.model.DiscoverQuery
import com.lanrora.host.AppGraph
import com.lanrora.host.Backend
import com.lanrora.host.onMain
import com.lanrora.util.AppStrings
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The discover deck's rewarded-ad offers (the operator turned them on): the AdMob stand-in loads no video. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiscoverAdsTest {
    companion object {
        /**
         * Ad rewards are set right after the start and before the first test, so every test in the
         * class sees the offers.
         */
        @BeforeClass @JvmStatic fun startBackend() = Backend.start().also { Backend.server.setAdRewards(true) }
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    private val app = DiscoverApp()
    private val compose = createEmptyComposeRule()

    /**
     * Because app is the outer rule, the activity is destroyed only after the compose rule has
     * finished.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    /**
     * The matcher accepts either text or a content description on the unmerged tree, so a label
     * inside a merged card still counts; the wait fails after 20 seconds.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text) or hasContentDescription(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    @Test // with the day's rewind and super like spent, each offers a video; watching it ends on the no-ad notice, nothing credited
    fun spentRewindAndSuperLikeOfferAVideo() {
        // Bia and Caio are the only cards left in Ana's deck, because every other card is passed
        // at the end of the setup block.
        val keep = listOf(person("Bia"), person("Caio")).map { it.userId }
        val dani = person("Dani")
        val ana = person("Ana")
        onMain("the day's super like and rewind spent; a deck of Bia and Caio") {
            // The setup runs as Ana, who was signed in last. It spends her super like on Dani,
            // then likes and undoes Bia to spend the rewind, which puts Bia back in the deck.
            app.matches.swipe(dani.userId, "SUPERLIKE").getOrThrow()
            app.matches.swipe(keep[0], "LIKE").getOrThrow()
            app.matches.undoLastSwipe(keep[0], "LIKE").getOrThrow()
            app.matches.getDiscover(DiscoverQuery()).getOrThrow().filter { it.id !in keep }.forEach { app.matches.swipe(it.id, "NOPE").getOrThrow() }
        }
        app.completeProfile(ana)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        // The names are taken in the server's order. The test swipes first and rewinds it, and
        // tries the super like on second.
        val (first, second) = onMain("the deck's order") { app.matches.getDiscover(DiscoverQuery()).getOrThrow().map { it.name } }
        app.activity
        val noVideo = AppStrings.get(R.string.nao_foi_possivel_carregar_o_video_agora_tente_novamente_em_instantes)
        val rewind = compose.onNodeWithContentDescription(AppStrings.get(R.string.voltar))
        waitFor(first)
        waitFor("Pular")
        compose.onNodeWithText("Pular").performClick() // the deck's tutorial
        compose.onNodeWithContentDescription(first, useUnmergedTree = true).performTouchInput { swipeRight() }
        // The rewind button is enabled only once the like is confirmed. runCatching turns each
        // failed assertion into another poll, for up to 10 seconds.
        compose.waitUntil(10_000) { runCatching { rewind.assertIsEnabled() }.isSuccess } // the like confirmed
        // The rewind is already spent, so this tap opens the ganhe_um_rewind offer instead of
        // undoing the swipe.
        rewind.performClick()
        watchOffered(AppStrings.get(R.string.ganhe_um_rewind))
        waitFor(noVideo)

        // The failed video restores nothing, so first stays liked and second is now the top card.
        waitFor(second)
        compose.onNodeWithContentDescription(second, useUnmergedTree = true).performTouchInput { swipeUp() }
        watchOffered(AppStrings.get(R.string.ganhe_um_super_like))
        waitFor(second) // the card stays
        // The server still reports zero super likes after the failed video.
        assertEquals(0, onMain("limits") { app.matches.getDailyLimits().getOrThrow() }.superLikesRemaining)
        assertNull(AppGraph.adsManager().interstitialAd)
    }

    /** The offer titled [title] shows; "Assistir vídeo" tries the video and the offer closes. */
    private fun watchOffered(title: String) {
        waitFor(title)
        compose.onNodeWithText(AppStrings.get(R.string.assistir_video)).performClick()
        // The offer counts as closed once no merged node carries its title.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(title)).fetchSemanticsNodes().isEmpty() }
    }
}
