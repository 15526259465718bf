package com.lanrora.chat

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.lanrora.application.R
import com.lanrora.host.MainActivityTest
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import com.lanrora.util.VoicePlayer
import com.lanrora.viewmodel.ExploreGroupsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

/** The group chat screen opened from its route, as a member of Bia's community: message order, composer extras, media, message actions. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GroupChatExtrasTest : MainActivityTest() {
    private lateinit var ana: com.lanrora.host.Account

    private fun chatOfBia(vararg history: String) = compose.chatOfBia(*history).also { ana = it.ana }

    private fun send(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNode(hasContentDescription(str(R.string.enviar)), useUnmergedTree = true).performClick()
    }

    @Test // one order: history, then live and sent messages below it
    fun liveAndSentMessagesComeBelowTheHistory() {
        val (bia, groupId) = chatOfBia("Primeira")
        bia.call("POST", "explore/groups/$groupId/messages", mapOf("content" to "Segunda"))
        compose.awaitText("Segunda")
        send("Terceira")
        compose.await("sent") { "Terceira" in bia.call("GET", "explore/groups/$groupId/messages").toString() }
        compose.awaitText("Terceira")
        assertTrue(compose.topOf("Primeira") < compose.topOf("Segunda") && compose.topOf("Segunda") < compose.topOf("Terceira"))
        // The server's echo replaces the optimistic copy: the message is drawn once.
        pause(1_000)
        assertEquals(1, compose.onAllNodes(hasText("Terceira"), true).fetchSemanticsNodes().size)
    }

    private val more get() = hasContentDescription(str(R.string.mais_opcoes))
    private fun menu(item: String) { compose.onNode(more).performClick(); compose.awaitText(item); compose.tap(item) }
    private fun topMenu(item: String) { compose.onNode(hasContentDescription(str(R.string.menu_da_comunidade))).performClick(); compose.awaitText(item); compose.tap(item) }
    private fun longPress(text: String) = compose.onAllNodes(hasText(text), true).onFirst().performTouchInput { longClick() }
    private fun messages(peer: Peer, groupId: String) = peer.call("GET", "explore/groups/$groupId/messages").asJsonArray.map { it.asJsonObject }
    private fun pick(vararg uris: Uri) {
        val shadow = shadowOf(compose.activity)
        val data = Intent().setData(uris.first())
        if (uris.size > 1) data.clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
    }

    @Test // emoji sends, a reaction from the menu and toggled off on its chip, a sticker, the GIF picker
    fun emojiReactionStickerAndGifPicker() {
        val (bia, groupId) = chatOfBia("Bom dia")
        menu("Emoji")
        compose.onAllNodes(hasText("🔥")).onFirst().performClick()
        compose.await("the emoji") { messages(bia, groupId).any { it["content"].asString == "🔥" } }
        menu("Emoji") // the row closes

        longPress("Bom dia")
        compose.awaitText(str(R.string.responder))
        compose.onAllNodes(hasText("❤️")).onFirst().performClick() // in the message's menu
        val bomDia = { messages(bia, groupId).first { it["content"].asString == "Bom dia" } }
        compose.await("my reaction") { "❤️" in bomDia()["reactions"].toString() }
        compose.onAllNodes(hasText("❤️"), true).onFirst().performClick() // the chip under the bubble: my reaction, off again
        compose.await("reaction off") { "❤️" !in bomDia()["reactions"].toString() }

        menu(str(R.string.figurinhas))
        compose.await("the packs") { compose.has(hasContentDescription("😀")) }
        compose.onNode(hasContentDescription("😀")).performClick()
        compose.await("the sticker") { messages(bia, groupId).any { it["messageType"].asString == "STICKER" } }

        menu("GIF") // the picker opens on the GIF stand-in's "trending" GIFs
        compose.await("the trending GIFs") { compose.has(hasContentDescription("GIF")) }
    }

    @Test // reply with a quote, formatting (closing the bar drops it), a scheduled message, the join/leave log
    fun quoteFormatScheduleAndJoinLeaveLog() {
        val (bia, groupId) = chatOfBia("Encontro às 7h")
        longPress("Encontro às 7h")
        compose.tap(str(R.string.responder_com_citacao))
        compose.awaitText("“Encontro às 7h”")
        send("Estarei lá")
        val quoted = messages(bia, groupId).first { it["content"].asString == "Encontro às 7h" }["id"].asString
        compose.await("the reply") { messages(bia, groupId).any { it["content"].asString == "Estarei lá" && it["replyToId"]?.asString == quoted } }

        menu(str(R.string.formatacao))
        compose.tap("B", exact = true)
        menu(str(R.string.formatacao)) // closed: the bold is dropped
        send("normal")
        menu(str(R.string.formatacao))
        compose.tap("B", exact = true)
        send("forte")
        compose.await("both texts") { messages(bia, groupId).map { it["content"].asString }.containsAll(listOf("normal", "**forte**")) }

        menu(str(R.string.agendar_mensagem))
        compose.onNode(hasText(str(R.string.agendar)) and hasClickAction()).assertIsNotEnabled() // nothing written yet
        compose.tap(str(R.string.cancelar))
        compose.onNode(hasSetTextAction()).performTextInput("Lembrete da trilha")
        menu(str(R.string.agendar_mensagem))
        compose.tap(str(R.string.agendar))
        compose.awaitText(compose.activity.getString(R.string.agendadas, 1))
        assertTrue(messages(bia, groupId).none { it["content"].asString == "Lembrete da trilha" }) // not before its time

        val caio = Peer(newAccount("Caio"))
        signIn(ana)
        caio.call("POST", "explore/groups/$groupId/join")
        caio.call("POST", "explore/groups/$groupId/leave")
        topMenu(str(R.string.entradas_e_saidas))
        compose.awaitText("Caio saiu da comunidade")
        assertTrue(compose.shows("Caio entrou na comunidade"))
    }

    @Test // a picked photo goes view-once; an incoming view-once opens once; a gallery of two is an album, of one a photo
    fun viewOnceAndGallery() {
        val (bia, groupId) = chatOfBia("Fotos da trilha")
        compose.onNode(hasContentDescription("Anexar")).performClick()
        pick(galleryPhoto())
        compose.onNode(hasContentDescription(str(R.string.visualizacao_unica)) and hasAnyAncestor(isDialog()), true).performClick()
        galleryPhoto() // the preview has read the photo: the gallery hands it over again for the upload
        compose.onNode(hasContentDescription("Enviar") and hasAnyAncestor(isDialog()), true).performClick()
        compose.await("my view-once photo") { messages(bia, groupId).any { it["isViewOnce"]?.asBoolean == true && it["senderId"].asLong == ana.userId } }
        val url = messages(bia, groupId).first { it["isViewOnce"]?.asBoolean == true }["mediaUrl"].asString

        bia.call("POST", "explore/groups/$groupId/messages", mapOf("content" to "Só uma vez", "messageType" to "IMAGE", "mediaUrl" to url, "isViewOnce" to "true"))
        compose.awaitText("Visualização única · toque para abrir")
        compose.tap("Visualização única · toque para abrir")
        compose.onNode(hasContentDescription(str(R.string.imagem)) and hasAnyAncestor(isDialog())).performClick() // seen: closed
        compose.await("opened on the server") { messages(bia, groupId).any { it["content"].asString == "Só uma vez" && it.has("viewOnceOpenedAt") } }
        compose.awaitText("Mídia aberta")
        assertTrue(!compose.has(hasText("Mídia aberta") and hasClickAction())) // spent: no second look

        menu(str(R.string.galeria))
        pick(com.lanrora.explore.pictureUri(), com.lanrora.explore.pictureUri())
        compose.await("the album") { messages(bia, groupId).any { it["mediaUrls"]?.asJsonArray?.size() == 2 } }
        menu(str(R.string.galeria))
        pick(com.lanrora.explore.pictureUri())
        compose.await("a single photo") {
            messages(bia, groupId).count { it["senderId"].asLong == ana.userId && it.has("mediaUrl") && !it.has("mediaUrls") && it["isViewOnce"]?.asBoolean != true } == 1
        }
    }

    @Test // select two of my messages and delete them, copy a selection; save a message and find it in the saved list
    fun multiSelectDeleteCopyAndSavedList() {
        val (bia, groupId) = chatOfBia("Fica")
        send("Apagar 1")
        send("Apagar 2")
        compose.await("sent") { messages(bia, groupId).count { it["content"].asString.startsWith("Apagar") } == 2 }
        longPress("Apagar 1")
        compose.tap(str(R.string.selecionar))
        compose.awaitText("1 selecionadas")
        longPress("Apagar 2")
        compose.awaitText("2 selecionadas")
        compose.onNode(hasContentDescription("Deletar")).performClick()
        compose.await("deleted") { messages(bia, groupId).filter { it.has("deletedAt") }.size == 2 }
        assertTrue(messages(bia, groupId).any { it["content"].asString == "Fica" && !it.has("deletedAt") })

        longPress("Fica")
        compose.tap(str(R.string.selecionar))
        compose.onNode(hasContentDescription("Copiar")).performClick()
        compose.await("copied, selection over") { !compose.shows("selecionadas") }
        assertEquals("Fica", compose.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)

        longPress("Fica")
        compose.tap("Salvar")
        topMenu(str(R.string.mensagens_salvas))
        compose.await("the saved list") { compose.onAllNodes(hasText("Fica"), true).fetchSemanticsNodes().size == 2 } // the bubble and the saved row
    }

    @Test // a message deleted while on screen opens no message menu on a long press
    fun aMessageDeletedOnScreenOpensNoMenu() {
        val (bia, groupId) = chatOfBia("Vai sumir")
        compose.onAllNodes(hasText("Vai sumir"), true).onFirst().performTouchInput { click() } // a first touch starts its gesture handling
        val id = messages(bia, groupId).first { it["content"].asString == "Vai sumir" }["id"].asString
        bia.call("DELETE", "explore/groups/$groupId/messages/$id")
        compose.awaitText(str(R.string.mensagem_deletada))
        longPress(str(R.string.mensagem_deletada))
        pause(1_000)
        assertTrue(!compose.shows(str(R.string.responder)))
    }

    @Test // a full first page (50 messages): scrolling up to its oldest asks for older history
    fun scrollingUpAFullFirstPageAsksForOlderHistory() {
        val (_, groupId) = chatOfBia(*Array(50) { "Linha %02d".format(it + 1) })
        val vm = screenViewModel(groupId)
        assertTrue(vm.hasOlderGroupMessages.value)
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(49) // the oldest, at the top
        compose.await("older history asked for (the stand-in has none)") { !vm.hasOlderGroupMessages.value }
    }

    @Test // a quiz (it needs two options); advanced search by kind, by a trending hashtag, and one that finds nothing
    fun quizAndSearches() {
        val (bia, groupId) = chatOfBia("Oi")
        bia.call("POST", "explore/groups/$groupId/messages", mapOf("content" to "Trilha na #serra amanhã"))
        bia.call("POST", "explore/groups/$groupId/messages", mapOf("content" to "Vista da #serra", "messageType" to "IMAGE", "mediaUrl" to "/uploads/x.png"))
        menu(str(R.string.criar_quiz))
        compose.onNode(hasText(str(R.string.pergunta)) and hasSetTextAction()).performTextInput("Capital do Brasil?")
        compose.onNode(hasText(compose.activity.getString(R.string.opcao, 1)) and hasSetTextAction()).performTextInput("Rio")
        compose.onNode(hasText(str(R.string.criar_quiz)) and hasClickAction()).assertIsNotEnabled()
        compose.onNode(hasText(compose.activity.getString(R.string.opcao, 2)) and hasSetTextAction()).performTextInput("Brasília")
        compose.onAllNodes(isSelectable())[1].performClick() // Brasília is the right one
        compose.onNode(hasText(str(R.string.criar_quiz)) and hasClickAction()).performClick()
        compose.await("the quiz") { messages(bia, groupId).any { it["pollCorrectOption"]?.asInt == 1 && it["pollOptions"].asJsonArray.size() == 2 } }
        compose.awaitText("QUIZ")

        topMenu(str(R.string.busca_avancada))
        // Each text shows once in the chat, and once more as a result.
        val shown = { text: String -> compose.onAllNodes(hasText(text), true).fetchSemanticsNodes().size }
        compose.onNode(hasText("#serra") and hasClickAction()).performClick()
        compose.await("two #serra messages") { shown("Trilha na #serra amanhã") == 2 && shown("Vista da #serra") == 2 }
        compose.tap(str(R.string.imagens))
        compose.tap(str(R.string.buscar_mensagens))
        compose.await("images only") { shown("Trilha na #serra amanhã") == 1 && shown("Vista da #serra") == 2 }
        compose.onNode(hasText(str(R.string.pesquisar)) and hasSetTextAction()).performTextInput("nada disso")
        compose.tap(str(R.string.buscar_mensagens))
        compose.awaitText(str(R.string.nenhum_resultado))
    }

    @Test // "Enviar sem notificar" of "Mais opções" (only with text), twice; Bia reads both as silent
    fun silentMessagesFromTheComposerMenu() {
        val (bia, groupId) = chatOfBia("Reunião amanhã")
        val silent = str(R.string.enviar_sem_notificar)
        compose.onNode(hasSetTextAction()).performTextInput("Psiu 1")
        menu(silent)
        compose.await("the first") { messages(bia, groupId).any { it["content"].asString == "Psiu 1" } }
        compose.onNode(more).performClick()
        compose.awaitText(silent)
        compose.onNode(hasText(silent) and hasClickAction()).assertIsNotEnabled() // the field was emptied
        compose.onNode(hasSetTextAction()).performTextInput("Psiu 2")
        compose.tap(silent)
        compose.await("both, silent") { messages(bia, groupId).count { it["content"].asString.startsWith("Psiu") && it["isSilent"]?.asBoolean == true } == 2 }
    }

    @Test // "Compartilhar contato" of "Mais opções", a match picked as the 1:1 chat picks one, twice; Bia reads both contacts
    fun shareContactsFromTheComposerMenu() {
        val (bia, groupId) = chatOfBia("Quem indica um guia?")
        val me = Peer(ana)
        val contacts = listOf(Peer(newAccount("Caio")), Peer(newAccount("Duda")))
        for (p in contacts) {
            p.call("POST", "matches/swipe", mapOf("swipedId" to ana.userId, "type" to "LIKE"))
            me.call("POST", "matches/swipe", mapOf("swipedId" to p.id, "type" to "LIKE"))
        }
        signIn(ana) // making an account signs the app in as it
        for (name in listOf("Caio", "Duda")) {
            menu(str(R.string.compartilhar_contato))
            compose.awaitText(name)
            compose.tap(name)
        }
        val shared = { messages(bia, groupId).filter { it["messageType"].asString == "CONTACT" } }
        compose.await("both contacts") { shared().map { it["contactUserId"].asLong } == contacts.map { it.id } }
        assertEquals(listOf("Caio", "Duda"), shared().map { it["contactName"].asString })
    }

    @Test // "Remover dos salvos" in the saved list, on two saved messages
    fun removeSavedMessagesFromTheSavedList() {
        val (bia, groupId) = chatOfBia("Salva 1", "Salva 2")
        val me = Peer(ana)
        messages(bia, groupId).filter { it["content"].asString.startsWith("Salva") }
            .forEach { me.call("POST", "explore/groups/$groupId/messages/${it["id"].asString}/save") }
        val saved = { me.call("GET", "explore/groups/$groupId/messages/saved").asJsonArray.size() }
        val remove = str(R.string.remover_dos_salvos)
        val rows = { compose.onAllNodes(hasText(remove)).fetchSemanticsNodes().size }
        topMenu(str(R.string.mensagens_salvas))
        compose.await("two saved rows") { rows() == 2 }
        compose.tap(remove)
        compose.await("one left") { saved() == 1 && rows() == 1 }
        compose.tap(remove)
        compose.awaitText(str(R.string.nenhuma_mensagem_salva))
        assertEquals(0, saved())
    }

    /** The chat screen's own view model (its back-stack entry's store, kept under the activity's): the one showing [groupId]. */
    private fun screenViewModel(groupId: String): ExploreGroupsViewModel {
        val found = mutableListOf<ExploreGroupsViewModel>()
        val seen = java.util.IdentityHashMap<Any, Boolean>()
        fun walk(o: Any?, depth: Int) {
            if (o == null || depth > 10 || seen.put(o, true) != null) return
            when {
                o is ExploreGroupsViewModel -> found += o
                o is Map<*, *> -> o.values.forEach { walk(it, depth + 1) }
                o is Array<*> -> o.forEach { walk(it, depth + 1) }
                o.javaClass.name.startsWith("androidx.") -> generateSequence<Class<*>>(o.javaClass) { it.superclass }
                    .flatMap { it.declaredFields.asSequence() }
                    .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) && !it.type.isPrimitive }
                    .forEach { f -> walk(runCatching { f.isAccessible = true; f.get(o) }.getOrNull(), depth + 1) }
            }
        }
        walk(compose.activity.viewModelStore, 0)
        return found.first { it.selectedGroup.value?.id == groupId }
    }

    @Test // the voice bubble's speed pill, on two voice messages: the player and the chat's view model take each speed
    fun voiceSpeedOnTwoVoiceMessages() {
        while (VoicePlayer.velocidadeAtual() != 1f) VoicePlayer.alternarVelocidade() // one player for the whole process
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) } // each voice plays for a minute
        val (bia, groupId) = chatOfBia("Ouve isso")
        for (name in listOf("voz1", "voz2")) {
            bia.call("POST", "explore/groups/$groupId/messages", mapOf("content" to "", "messageType" to "AUDIO", "mediaUrl" to "/uploads/$name.m4a", "audioDurationSec" to "5"))
        }
        val play = hasContentDescription("Tocar")
        compose.await("two voices") { compose.onAllNodes(play, true).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(play, true)[0].performClick()
        compose.tap("1x", exact = true)
        compose.awaitText("1.5x")
        compose.onAllNodes(play, true)[0].performClick() // the other voice: the first one stops
        compose.await("the second one plays") { compose.onAllNodes(play, true).fetchSemanticsNodes().size == 1 && compose.shows("1.5x") }
        compose.tap("1.5x", exact = true)
        compose.awaitText("2x")
        assertEquals(2f, screenViewModel(groupId).audioPlaybackSpeed.value)
    }
}
