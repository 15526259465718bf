/*
 * Archives a 1:1 chat through the matches repository, opens the chat route directly and taps the
 * banner's unarchive button. It then checks the confirmation text, that the banner has gone and
 * that the archived list is empty on the server side.
 */
package com.lanrora.chat

import androidx.compose.ui.test.hasText
import com.lanrora.application.R
import com.lanrora.explore.deviceAt
import com.lanrora.host.AppGraph
import com.lanrora.host.MainActivityTest
import com.lanrora.host.matchWithMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The archived 1:1 chat's banner, whose button is the first commit's unarchive item. */
@RunWith(RobolectricTestRunner::class)
class ChatArchivedBannerTest : MainActivityTest() {
    @Test
    fun theArchivedChatsBannerUnarchivesIt() {
        val chat = matchWithMessage("Sumiu?")
        // getOrThrow makes a failed archive fail the test before any UI step.
        runBlocking { AppGraph.matches().archiveMatch(chat.matchId.toLong()) }.getOrThrow()
        deviceAt()
        // Setting `navigationRoute` on the UI thread opens the chat without tapping through the
        // lists.
        compose.runOnUiThread { compose.activity.navigationRoute.value = "chat/${chat.matchId}" }
        compose.waitForText(str(R.string.desarquivar))

        compose.click(str(R.string.desarquivar))
        compose.waitForText("Conversa desarquivada!")
        assertFalse(compose.shown(hasText(str(R.string.desarquivar)))) // the banner has left
        assertTrue(runBlocking { AppGraph.matches().getArchivedMatches() }.getOrThrow().isEmpty())
    }
}
