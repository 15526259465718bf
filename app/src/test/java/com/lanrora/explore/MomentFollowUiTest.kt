/*
 * Checks the follow button on a moment's page. Ana follows and then unfollows Bia from Bia's
 * moment, and after each click the server's follow status and the button's label are both awaited.
 * Moving to the second page, Ana's own moment, no follow button may show.
 */
package com.lanrora.explore

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import com.lanrora.application.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Explorar > Momentos: following a moment's author from the moment's page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MomentFollowUiTest : ExploreUiTest() {
    @Test
    fun followAndUnfollowTheAuthorFromHerMoment() {
        bia.moment("Pôr do sol")
        peer(ana).moment("Meu café")
        openExplore(str(R.string.tut_moments_titulo), tip = true)
        waitText("Pôr do sol")
        // Asks the server, as Ana, whether she follows Bia.
        val following = { peer(ana).call("GET", "users/${bia.id}/follow-status").asJsonObject["following"].asBoolean }
        click(str(R.string.seguir))
        waitFor("Ana follows Bia") { following() }
        waitText(str(R.string.momentos_seguindo_n, 1)) // the header's stats
        val unfollow = hasText(str(R.string.seguindo)) and hasClickAction() and !isSelectable() // not the Seguindo tab
        waitFor("the button says so") { shown(unfollow) }
        compose.onNode(unfollow).performClick()
        waitFor("Ana no longer follows Bia") { !following() }
        waitText(str(R.string.seguir))

        // The vertical pager, moved to the second moment, which is Ana's own.
        compose.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToIndex(1)
        waitText("Meu café")
        // Neither Seguir nor the page's Seguindo button may be shown.
        waitFor("no follow button on my own moment") { !shown(hasText(str(R.string.seguir))) && !shown(unfollow) }
    }
}
