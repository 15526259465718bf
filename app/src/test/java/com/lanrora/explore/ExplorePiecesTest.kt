package com.lanrora.explore

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.lanrora.application.R
import com.lanrora.chat.newGroup
import com.lanrora.host.AppGraph
import com.lanrora.host.Backend
import com.lanrora.host.onMain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Explorar tab: the first commit's pieces its panes now draw (search hints and icons, empty
 * states, the "Membro" badge, the events' create icon, the create page's back arrow), each through its job.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ExplorePiecesTest : ExploreUiTest() {

    @Test // Pessoas: the search field's hint; a name nobody has leaves the empty state
    fun peopleSearchHintAndEmptyState() {
        openExplore("Pessoas")
        val field = hasSetTextAction() and hasText(str(R.string.buscar_pessoas_por_nome_ou))
        waitFor("the hint") { shown(field) }
        compose.onNode(field).performTextInput("Zzzz")
        waitText(str(R.string.encontrar_pessoas_proximas))
    }

    @Test // Comunidades: the search hint, a joined community's badge, the empty state; the create page goes back
    fun communitiesSearchBadgeAndCreatePage() {
        val xadrez = bia.newGroup("Xadrez")
        peer(ana).call("POST", "explore/groups/$xadrez/join")
        onMain("a paid plan") { // test code alone approves the payment
            Backend.server.approvePayment(AppGraph.users().subscribePremium("prata", "pix").getOrThrow().transactionId!!)
            AppGraph.users().getMyProfile(forceRefresh = true).getOrThrow()
        }
        openExplore("Comunidades")
        val field = hasSetTextAction() and hasText(str(R.string.buscar_comunidades_por_nome_ou))
        waitFor("the hint") { shown(field) }
        waitText("Xadrez")
        assertTrue(shown(hasText("Membro")))
        compose.onNode(field).performTextInput("nada disso")
        waitText(str(R.string.descubra_membros_com_os_mesmos_interesses))

        compose.onNode(hasContentDescription(str(R.string.criar_comunidade_2))).performClick()
        waitText(str(R.string.escolher_capa))
        compose.onNode(hasContentDescription(str(R.string.voltar)) and hasClickAction()).performClick()
        waitGone(str(R.string.escolher_capa))
    }

    @Test // Eventos: the + button opens the new event's form
    fun eventsCreateButtonOpensTheForm() {
        openExplore("Eventos")
        compose.onNode(hasContentDescription(str(R.string.criar))).performClick()
        waitFor("the form") { shown(hasSetTextAction() and hasText(str(R.string.evento_nome))) }
    }
}
