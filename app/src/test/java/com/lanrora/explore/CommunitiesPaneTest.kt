/*
 * Drives the Comunidades pane of Explorar through MainActivity, using the compose rule and the
 * str, pictureUri and readyForMainScreen helpers from MainActivityTest. seed receives the running
 * test's Description. It makes Bia as a Peer that calls the server directly, brings Ana to the
 * main screen, and buys Ana a paid plan only for tests whose names start with aPaid. Each test
 * opens the pane, clicks through its forms, answers image picks itself with pickPicture, and then
 * checks the result on the server through Bia's raw calls.
 */
package com.lanrora.explore

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.lanrora.application.R
import com.lanrora.chat.Peer
import com.lanrora.chat.await
import com.lanrora.chat.awaitText
import com.lanrora.chat.has
import com.lanrora.chat.newGroup
import com.lanrora.chat.pause
import com.lanrora.chat.tap
import com.lanrora.host.Account
import com.lanrora.host.AppGraph
import com.lanrora.host.Backend
import com.lanrora.host.MainActivityTest
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Explorar > Comunidades from MainActivity, signed in with a complete profile: create a community, join one by invite. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommunitiesPaneTest : MainActivityTest() {
    private lateinit var ana: Account
    private lateinit var bia: Peer
    private var paid = false

    override fun seed(test: Description) {
        bia = Peer(newAccount("Bia"))
        ana = newAccount("Ana")
        readyForMainScreen(ana)
        // The plan depends only on the test method's name, so renaming a test changes its setup.
        paid = test.methodName.startsWith("aPaid")
        if (paid) onMain("ana pays") { // test code alone approves the payment
            // subscribePremium must return a transaction id, and approving that transaction on the
            // server is what activates the plan.
            Backend.server.approvePayment(AppGraph.users().subscribePremium("prata", "pix").getOrThrow().transactionId!!)
            // forceRefresh reloads the profile, so the app's copy reflects the payment before the
            // pane opens.
            AppGraph.users().getMyProfile(forceRefresh = true).getOrThrow()
        }
    }

    private fun openCommunities() {
        compose.awaitText("Explorar")
        // Explorar can match more than one node, so the first match is clicked.
        compose.onAllNodes(hasText("Explorar")).onFirst().performClick()
        compose.awaitText(str(R.string.tut_entendi))
        compose.onNode(hasText(str(R.string.tut_entendi))).performClick() // the tab's first-run tutorial
        compose.onAllNodes(hasText("Comunidades")).onFirst().performClick()
        // The invite-code field marks the pane as loaded.
        compose.awaitText(str(R.string.codigo_do_convite))
    }

    private fun pickPicture() {
        // Takes the intent the activity last started for a result and answers it with RESULT_OK
        // and pictureUri(), the way a picker would. With no such start pending, the property is
        // null and .intent throws, so this must follow the tap that opens the picker.
        val shadow = shadowOf(compose.activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(pictureUri()))
    }

    @Test // the free plan is told which plan creates communities
    fun aFreePlanIsToldWhichPlanCreatesCommunities() {
        openCommunities()
        pause(2_000) // the view model confirms the plan
        // The create button carries no text, so it is found by its content description.
        compose.onNode(hasContentDescription(str(R.string.criar_comunidade_2))).performClick()
        // The match is a substring match, because only the start of the message is fixed here.
        compose.await("the plan's answer") { compose.has(hasText("Criar comunidade está disponível no plano", substring = true)) }
        // The form's escolher_capa button must stay hidden, which means the free plan never
        // reaches the create page.
        assertTrue(!compose.has(hasText(str(R.string.escolher_capa))))
    }

    @Test // create with cover and avatar; a taken @ is told
    fun aPaidPlanCreatesACommunityWithCoverAndAvatar() {
        // Bia already owns livros_sp, so typing that handle has to bring up arroba_em_uso.
        bia.newGroup("Livros", "handle" to "livros_sp")
        openCommunities()
        compose.onNode(hasContentDescription(str(R.string.criar_comunidade_2))).performClick()
        compose.awaitText(str(R.string.escolher_capa))
        compose.onNode(hasText("Nome") and hasSetTextAction()).performTextInput("Clube do Livro")
        val handle = hasText("@") and hasSetTextAction()
        compose.onNode(handle).performTextInput("livros_sp")
        // getString with the handle builds the same formatted text that the screen shows.
        compose.awaitText(compose.activity.getString(R.string.arroba_em_uso, "livros_sp"))
        // performTextReplacement replaces the whole field, so the new handle is not appended to
        // the old one.
        compose.onNode(handle).performTextReplacement("clube_livro")
        compose.awaitText(compose.activity.getString(R.string.arroba_disponivel, "clube_livro"))
        compose.tap(str(R.string.escolher_capa))
        // Each tap starts a picker for a result, and pickPicture answers it before the next tap.
        pickPicture()
        compose.await("the cover") { compose.has(hasContentDescription(str(R.string.capa_da_comunidade))) }
        compose.tap(str(R.string.escolher_foto))
        pickPicture()
        compose.awaitText(str(R.string.foto_escolhida))
        compose.tap(str(R.string.criar_comunidade_2))
        // The create page has closed once escolher_capa is gone.
        compose.await("the page closes") { !compose.has(hasText(str(R.string.escolher_capa))) }
        compose.awaitText("Clube do Livro")
        // The q=clube search must return exactly one group; single() fails on zero or on more than
        // one.
        val created = bia.call("GET", "explore/groups?q=clube").asJsonArray.single().asJsonObject
        assertEquals(ana.userId, created["ownerId"].asLong)
        // Both URLs must be non-blank, which shows that both picked images were uploaded.
        assertTrue(created["coverUrl"].asString.isNotBlank() && created["avatarUrl"].asString.isNotBlank())
    }

    @Test // a taken @ already listed keeps the page open with the server's refusal
    fun aPaidPlanStaysOnThePageWhenTheHandleIsTaken() {
        bia.newGroup("Cinema", "handle" to "cine_sp")
        openCommunities()
        compose.awaitText("Cinema") // listed in the pane
        compose.onNode(hasContentDescription(str(R.string.criar_comunidade_2))).performClick()
        compose.awaitText(str(R.string.escolher_capa))
        compose.onNode(hasText("Nome") and hasSetTextAction()).performTextInput("Cine Clube")
        compose.onNode(hasText("@") and hasSetTextAction()).performTextInput("cine_sp")
        // Create is tapped straight after typing, without waiting for arroba_em_uso, so the
        // refusal shown comes from the create request itself.
        compose.tap(str(R.string.criar_comunidade_2))
        compose.awaitText("Este @ já está em uso.")
        assertTrue(compose.has(hasText(str(R.string.escolher_capa))))
    }

    @Test // join by an invite's code (a wrong code is refused) and land in the chat
    fun joinACommunityByInvite() {
        val groupId = bia.newGroup("Samba de Roda", "isPrivate" to true)
        // The invite lasts 7 days, and its token is read from Bia's raw response.
        val token = bia.call("POST", "explore/groups/$groupId/invites", mapOf("expiresInDays" to 7)).asJsonObject["token"].asString
        openCommunities()
        val field = hasText(str(R.string.codigo_do_convite)) and hasSetTextAction()
        // A made-up code is tried first and must be refused.
        compose.onNode(field).performTextInput("nada-disso")
        compose.tap(str(R.string.entrar_com_convite))
        compose.awaitText("Convite não encontrado.")
        // The field is found again by the text typed into it, and its content is then replaced
        // with the real token.
        compose.onNode(hasSetTextAction() and hasText("nada-disso")).performTextReplacement(token)
        compose.tap(str(R.string.entrar_com_convite))
        compose.awaitText("Samba de Roda")
        // The chat is recognised by its enviar_audio button.
        compose.await("the chat") { compose.has(hasContentDescription(str(R.string.enviar_audio))) }
        // Bia reads the member list from the server, and it must include Ana.
        assertTrue(ana.userId in bia.call("GET", "explore/groups/$groupId/members").asJsonArray.map { it.asJsonObject["userId"].asLong })
    }
}
