/*
 * Walks MainActivity through community and chat screens and checks each small control by its
 * effect, mostly read back from the server through a Peer. A Robolectric qualifier fixes the
 * screen size for every test. The class also holds helpers that list a group's members and
 * messages and click a node by its content description. The tests cover the community profile's
 * join, request, report, share, leave and back controls, the poll sheet's options, and group chat
 * media, reactions, leaving and GIF search. They also cancel clearing and blocking in a 1:1 chat.
 */
package com.lanrora.chat

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.lanrora.application.R
import com.lanrora.explore.deviceAt
import com.lanrora.host.MainActivityTest
import com.lanrora.host.matchWithMessage
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The community and chat screens: the first commit's pieces (icons, labels, hints) that the community
 * profile, the join sheet, the poll sheet, the group chat and the 1:1 chat now draw, each through the job it serves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CommunityPiecesTest : MainActivityTest() {
    /**
     * Member user ids come back as longs, so they compare directly with Peer.id and
     * Account.userId.
     */
    private fun members(peer: Peer, groupId: String) =
        peer.call("GET", "explore/groups/$groupId/members").asJsonArray.map { it.asJsonObject["userId"].asLong }
    /**
     * Each message is a raw JSON object; fields such as pollQuestion may be absent, which is why
     * readers use ?. on them.
     */
    private fun messages(peer: Peer, groupId: String) = peer.call("GET", "explore/groups/$groupId/messages").asJsonArray.map { it.asJsonObject }
    /**
     * onNode must match exactly one clickable node carrying the description, or the click fails.
     */
    private fun clickDescribed(description: String) = compose.onNode(hasContentDescription(description) and hasClickAction()).performClick()

    /**
     * Set through chatOfBia; the group chat test reads it to check Ana's membership.
     */
    private lateinit var ana: com.lanrora.host.Account

    /**
     * Keeps the ana returned with the chat, so later member checks can find her id.
     */
    private fun chatOfBia(vararg history: String) = compose.chatOfBia(*history).also { ana = it.ana }

    @Test // community profile: the join sheet's "Agora não…", the request dialog's "Entendi", report, share, leave, back
    fun communityProfileControls() {
        val bia = Peer(newAccount("Bia"))
        // Bia owns both groups; Xadrez requires approval, so joining it sends a request instead of
        // a membership.
        val xadrez = bia.newGroup("Xadrez", "requireApproval" to true)
        val corrida = bia.newGroup("Corrida")
        val ana = Peer(newAccount("Ana"))
        // Ana joins Corrida through the API, so she is already a member when that profile opens.
        ana.call("POST", "explore/groups/$corrida/join")
        signIn(ana.account)
        compose.open("explore_group_profile/$xadrez")
        compose.awaitText("Xadrez")
        compose.tap("Entrar", exact = true)
        compose.awaitText(str(R.string.confirmar_participacao))
        compose.tap(str(R.string.agora_nao)) // second thoughts: nothing is asked
        compose.await("the sheet closes") { !compose.shows(str(R.string.confirmar_participacao)) }
        // Backing out sends nothing, so Bia still has zero join requests.
        assertEquals(0, bia.call("GET", "explore/groups/$xadrez/requests").asJsonArray.size())
        compose.tap("Entrar", exact = true)
        compose.tap(str(R.string.confirmar_participacao))
        compose.awaitText("Pedido enviado")
        compose.tap("Entendi")
        compose.await("the dialog closes") { !compose.shows("Pedido enviado") }
        // Confirming sends exactly one request, and "Entendi" closes the dialog that follows.
        assertEquals(1, bia.call("GET", "explore/groups/$xadrez/requests").asJsonArray.size())
        compose.tap(str(R.string.denunciar_comunidade))
        compose.awaitText(str(R.string.enviar_denuncia))
        compose.tap(str(R.string.agora_nao))
        // The report sheet opens and is dismissed with R.string.agora_nao, sending nothing.
        compose.await("the report sheet closes") { !compose.shows(str(R.string.enviar_denuncia)) }

        compose.open("explore_group_profile/$corrida")
        // The "Sair" control appears on Corrida's profile because Ana is a member, and waiting for
        // it also waits for the profile to load.
        compose.await("the member's leave button") { compose.has(hasContentDescription("Sair")) }
        clickDescribed("Compartilhar")
        // Sharing starts a chooser intent, read from the activity's next started activity.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(compose.activity).nextStartedActivity.action)
        clickDescribed("Sair")
        // Leaving is checked on the server: Ana's id must be gone from Corrida's members.
        compose.await("Ana left") { ana.id !in members(bia, corrida) }

        compose.open("explore_group_profile/$xadrez")
        compose.awaitText("Xadrez")
        clickDescribed("Voltar")
        // Back closes the profile, so the group name no longer shows.
        compose.await("the profile closes") { !compose.shows("Xadrez") }
    }

    @Test // poll sheet: question, add and remove an option; "Criar enquete" waits for two options
    fun pollSheetAddsAndRemovesOptions() {
        val (bia, groupId) = chatOfBia("Bom dia")
        clickDescribed(str(R.string.criar_enquete))
        // The fields are found by their label text together with a text action, so the question
        // and each option are typed into the right field.
        compose.onNode(hasText(str(R.string.pergunta)) and hasSetTextAction()).performTextInput("Onde correr?")
        compose.onNode(hasText(str(R.string.opcao, 1)) and hasSetTextAction()).performTextInput("Parque")
        val create = hasText(str(R.string.criar_enquete)) and hasClickAction()
        compose.onNode(create).assertIsNotEnabled() // one option is no poll
        compose.tap(str(R.string.adicionar_opcao))
        // Adding an option gives a third field, labelled by R.string.opcao with 3, while the
        // second field stays empty.
        compose.onNode(hasText(str(R.string.opcao, 3)) and hasSetTextAction()).performTextInput("Praia")
        // Index 1 is the second option's remove control; removing the empty field leaves Parque
        // and Praia.
        compose.onAllNodes(hasContentDescription("Remover") and hasClickAction())[1].performClick() // the empty second one
        compose.onNode(create).performClick()
        compose.await("the poll") { messages(bia, groupId).any { it["pollQuestion"]?.asString == "Onde correr?" } }
        val poll = messages(bia, groupId).first { it["pollQuestion"]?.asString == "Onde correr?" }
        // The options keep their order after the removal.
        assertEquals(listOf("Parque", "Praia"), poll["pollOptions"].asJsonArray.map { it.asString })
    }

    @Test // group chat: a GIF's label, a photo's caption, who reacted ("Fechar"), leaving called off, the GIF picker's search
    fun gifCaptionReactionsAndLeaveInTheGroupChat() {
        val (bia, groupId) = chatOfBia("Olá")
        // Bia posts a GIF message straight to the server, and the chat must label it with the text
        // GIF.
        bia.call("POST", "explore/groups/$groupId/messages", mapOf("content" to "GIF", "messageType" to "GIF", "mediaUrl" to "/uploads/x.gif"))
        compose.await("the GIF's label") { compose.has(hasText("GIF")) }

        clickDescribed("Anexar")
        val shadow = shadowOf(compose.activity)
        // Anexar starts a picker for a result; the shadow hands back that same intent with
        // RESULT_OK and galleryPhoto's URI, as if a photo had been picked.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(galleryPhoto()))
        compose.awaitText(str(R.string.adicionar_legenda_opcional))
        // The caption goes into the text field inside the dialog, not into the chat composer.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("Pôr do sol")
        galleryPhoto() // the preview has read the photo: the gallery hands it over again for the upload
        // The second argument searches the unmerged tree for the dialog's send icon.
        compose.onNode(hasContentDescription("Enviar") and hasAnyAncestor(isDialog()), true).performClick()
        compose.await("the captioned photo") { messages(bia, groupId).any { it["content"].asString == "Pôr do sol" && it.has("mediaUrl") } }

        val hello = messages(bia, groupId).first { it["content"].asString == "Olá" }["id"].asString
        bia.call("POST", "explore/groups/$groupId/messages/$hello/reactions", mapOf("emoji" to "👍"))
        compose.await("Bia's reaction") { compose.has(hasText("👍")) }
        // Bia reacts to her own greeting, and a long press on the first reaction chip opens the
        // list of who reacted.
        compose.onAllNodes(hasText("👍"), true).onFirst().performTouchInput { longClick() }
        val biaListed = hasText("Bia", substring = true) and hasAnyAncestor(isDialog())
        compose.await("who reacted") { compose.has(biaListed) }
        compose.tap(str(R.string.fechar))
        compose.await("the list closes") { !compose.has(biaListed) }

        compose.onNode(hasContentDescription(str(R.string.menu_da_comunidade))).performClick()
        compose.tap(str(R.string.sair))
        // Leaving asks for confirmation in a dialog, and cancelling must keep Ana in the group.
        compose.await("the leave dialog") { compose.has(hasText(str(R.string.cancelar)) and hasAnyAncestor(isDialog())) }
        compose.tap(str(R.string.cancelar))
        compose.await("the dialog closes") { !compose.has(hasText(str(R.string.cancelar)) and hasAnyAncestor(isDialog())) }
        assertTrue(ana.userId in members(bia, groupId))

        compose.onNode(hasContentDescription(str(R.string.mais_opcoes))).performClick()
        compose.await("the menu") { compose.has(hasText("GIF") and hasAnyAncestor(isPopup())) }
        compose.onNode(hasText("GIF") and hasClickAction() and hasAnyAncestor(isPopup())).performClick()
        // The GIF entry in the more-options popup opens a sheet of trending GIFs, which later
        // matchers find through inSheet.
        compose.await("the trending GIFs") { compose.has(hasContentDescription("GIF") and inSheet) }
        compose.onNode(hasSetTextAction() and inSheet).performTextInput("dinossauro") // a word no GIF has
        compose.tap("Buscar", exact = true)
        // The search for a word with no GIF must end on R.string.nenhum_gif_encontrado.
        compose.awaitText(str(R.string.nenhum_gif_encontrado))
    }

    @Test // 1:1 chat: clearing and blocking are both called off with "Cancelar"
    fun clearAndBlockCalledOffInTheChat() {
        val chat = matchWithMessage("Oi, tudo bem?")
        deviceAt()
        compose.runOnUiThread { compose.activity.navigationRoute.value = "chat/${chat.matchId}" }
        compose.awaitText("Oi, tudo bem?")
        // The same open-and-cancel path runs for both menu items, R.string.apagar_conversa and
        // Bloquear.
        for (item in listOf(str(R.string.apagar_conversa), "Bloquear")) {
            compose.onNode(hasContentDescription(str(R.string.mais_opcoes)), true).performClick()
            compose.tap(item, exact = true)
            compose.await("the dialog") { compose.has(hasText(str(R.string.cancelar)) and hasAnyAncestor(isDialog())) }
            compose.tap(str(R.string.cancelar))
            compose.await("the dialog closes") { !compose.has(hasText(str(R.string.cancelar)) and hasAnyAncestor(isDialog())) }
        }
        // Waits half a second before reading the server, so a call sent late would still show.
        pause(500)
        // Clearing was cancelled, so the server still holds only the first message.
        assertEquals(listOf("Oi, tudo bem?"), Peer(chat.other).messages(chat.matchId).map { it["content"].asString })
        Peer(chat.other).call("POST", "chat/${chat.matchId}/messages", mapOf("content" to "Ainda aqui", "type" to "TEXT")) // not blocked
        // The message shows up in the open chat, so the cancelled block left the conversation
        // working on Ana's side too.
        compose.awaitText("Ainda aqui")
    }
}
