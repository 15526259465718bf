/*
 * Drives the community's edit-and-members sheet as its owner on a fixed 411×891 dp screen.
 * adminOfAnasGroup builds the fixture: Bia and Caio join Ana's community over HTTP, the app signs
 * in as Ana, opens the community and its edit sheet, and stores Ana and her Peer in fields.
 * Actions go through the UI, with reveal scrolling the sheet's lists before each tap. Each change
 * is confirmed by polling the owner's view of the server through group, member and direct calls.
 * Steps within a test run in order and build on one another, such as a ban that is later undone.
 */
package com.lanrora.chat

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.lanrora.application.R
import com.lanrora.host.Account
import com.lanrora.host.MainActivityTest
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The members-and-settings sheet of the group chat, as the owner: edit, permissions, delete, moderation, direct invites. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GroupAdminToolsTest : MainActivityTest() {
    /**
     * Set only by adminOfAnasGroup; group(), member() and any use of owner before it throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var ana: Account
    private lateinit var owner: Peer

    /** Ana (the app) owns a community where Bia and Caio are members; its admin sheet is open. */
    private fun adminOfAnasGroup(): Triple<Peer, Peer, String> {
        val bia = Peer(newAccount("Bia"))
        val caio = Peer(newAccount("Caio"))
        ana = newAccount("Ana")
        owner = Peer(ana)
        val groupId = owner.newGroup("Corrida")
        bia.call("POST", "explore/groups/$groupId/join")
        caio.call("POST", "explore/groups/$groupId/join")
        signIn(ana)
        compose.open("explore_group/$groupId")
        // Caio joins last, so his join line means the chat has loaded with both members in it.
        compose.awaitText("Caio entrou na comunidade")
        compose.onNode(hasContentDescription(str(R.string.menu_da_comunidade))).performClick()
        compose.tap("Editar grupo")
        compose.awaitText(str(R.string.editar_comunidade))
        return Triple(bia, caio, groupId)
    }

    /**
     * Throws once the community is deleted; the delete step relies on that failure.
     */
    private fun group(groupId: String) = owner.call("GET", "explore/groups/$groupId").asJsonObject
    private fun member(groupId: String, peer: Peer) =
        owner.call("GET", "explore/groups/$groupId/members").asJsonArray.map { it.asJsonObject }.firstOrNull { it["userId"].asLong == peer.id }
    /**
     * Null for a missing key and for JSON null alike, so coverUrl, avatarUrl and mutedUntil checks
     * hold either way.
     */
    private fun com.google.gson.JsonObject.text(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString
    /**
     * Answers the activity the app just started for a result with RESULT_OK and a gallery photo.
     * It must follow the tap that launched the picker, or there is no started intent to answer.
     */
    private fun pickPhoto() {
        val shadow = shadowOf(compose.activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(galleryPhoto()))
    }
    private fun openMember(name: String) {
        // A clickable row holding the name and a remove child, so the name shown elsewhere, in
        // chat lines or the in-common line, does not match.
        val row = hasText(name) and hasClickAction() and hasAnyChild(hasText(str(R.string.remover))) // its row in the sheet
        compose.reveal(row)
        compose.onNode(row).performClick()
        // The view-profile label shows that the member's options are open.
        compose.awaitText(str(R.string.ver_perfil))
    }

    @Test // edit (cover and picture of a community), members' permissions, delete
    fun editTheCommunityItsPermissionsAndDeleteIt() {
        val (_, _, groupId) = adminOfAnasGroup()
        // The field is found by its label "Nome". The name "Corrida" is replaced, while
        // description and rules are typed into their fields.
        compose.onNode(hasText("Nome") and hasSetTextAction()).performTextReplacement("Corrida SP")
        compose.onNode(hasText(str(R.string.descricao)) and hasSetTextAction()).performTextInput("Treinos na USP")
        compose.onNode(hasText(str(R.string.regras_da_comunidade)) and hasSetTextAction()).performTextInput("Respeite o ritmo de cada um")
        compose.reveal(str(R.string.salvar_alteracoes))
        compose.tap(str(R.string.salvar_alteracoes))
        compose.awaitText(str(R.string.alteracoes_salvas))
        val edited = group(groupId)
        // Keys and expected values are listed in the same order and compared as lists.
        assertEquals(listOf("Corrida SP", "Treinos na USP", "Respeite o ritmo de cada um"), listOf("name", "description", "termsText").map { edited[it].asString })

        compose.tap(str(R.string.trocar_capa_16_9))
        pickPhoto()
        compose.await("the cover") { group(groupId).text("coverUrl") != null }
        compose.tap(str(R.string.trocar_foto_circular_1_1))
        pickPhoto()
        compose.await("the picture") { group(groupId).text("avatarUrl") != null }

        compose.reveal(str(R.string.membros_enviam_midia))
        val save = hasText(str(R.string.salvar_configuracoes)) and hasClickAction()
        // Save is disabled until a setting differs; toggling media for members enables it.
        compose.onNode(save).assertIsNotEnabled() // nothing changed yet
        compose.onNode(isToggleable() and hasText(str(R.string.membros_enviam_midia))).performClick()
        compose.reveal(save)
        compose.onNode(save).performClick()
        // Read from the owner's permissions; membersCanSendMedia turns false after the save.
        compose.await("media off for members") { !owner.call("GET", "explore/groups/$groupId/permissions").asJsonObject["membersCanSendMedia"].asBoolean }

        compose.reveal(str(R.string.deletar_comunidade))
        compose.tap(str(R.string.deletar_comunidade))
        // The delete label shows both in the sheet and in the dialog; the last clickable one under
        // the dialog is its confirmation.
        compose.onAllNodes(hasText(str(R.string.deletar_comunidade)) and hasClickAction() and hasAnyAncestor(isDialog())).onLast().performClick()
        // Deleted once group() fails.
        compose.await("deleted") { runCatching { group(groupId) }.isFailure }
        // The community menu button disappearing shows the app has left the chat screen.
        compose.await("back from the chat") { !compose.has(hasContentDescription(str(R.string.menu_da_comunidade))) }
    }

    @Test // mute and give voice back, restrict, moderator on and off, a title, ban and unban, the log, block; members in common
    fun moderateMembers() {
        val (bia, caio, groupId) = adminOfAnasGroup()
        openMember("Bia")
        // The in-common line is the resource formatted with 1, followed by " · Caio", the member
        // Bia shares with Ana.
        compose.awaitText(compose.activity.getString(R.string.em_comum_comunidades, 1) + " · Caio")
        compose.tap(str(R.string.silenciar_por_1_hora))
        // The member's options are opened again before each action.
        compose.await("Bia muted") { member(groupId, bia)!!.text("mutedUntil") != null }
        openMember("Bia")
        compose.tap(str(R.string.reativar_voz))
        compose.await("Bia speaks again") { member(groupId, bia)!!.text("mutedUntil") == null }

        openMember("Caio")
        compose.tap(str(R.string.restringir_midia_e_figurinhas))
        compose.await("Caio restricted") {
            // Overrides are keyed by the user id as a string. A missing entry reads as null, not
            // false, so the wait continues.
            owner.call("GET", "explore/groups/$groupId/permissions").asJsonObject["userOverrides"].asJsonObject[caio.id.toString()]?.asJsonObject?.get("canSendMedia")?.asBoolean == false
        }

        openMember("Bia")
        compose.tap(str(R.string.tornar_moderador))
        compose.await("Bia moderates") { member(groupId, bia)!!["role"].asString == "MODERATOR" }
        openMember("Bia")
        compose.tap(str(R.string.tirar_da_moderacao))
        compose.await("Bia no longer") { member(groupId, bia)!!["role"].asString == "MEMBER" }
        openMember("Bia")
        compose.tap(str(R.string.definir_titulo))
        compose.onNode(hasText(str(R.string.ex_curador_dj_mentor)) and hasSetTextAction()).performTextInput("Curadora")
        compose.tap(str(R.string.salvar_titulo))
        // The title is stored in role, replacing MEMBER with "Curadora".
        compose.await("the title") { member(groupId, bia)!!["role"].asString == "Curadora" }

        openMember("Caio")
        compose.tap(str(R.string.banir))
        compose.onNode(hasText(str(R.string.motivo_opcional)) and hasSetTextAction()).performTextInput("spam")
        compose.tap(str(R.string.confirmar_ban))
        // A banned member no longer appears in the member list.
        compose.await("Caio banned") { member(groupId, caio) == null }
        compose.reveal(str(R.string.banidos))
        // The ban reason typed above shows in the banned list.
        compose.awaitText("spam")
        compose.reveal("Desbanir")
        compose.tap("Desbanir")
        compose.await("Caio let back") { owner.call("GET", "explore/groups/$groupId/bans").asJsonArray.size() == 0 }
        compose.reveal(str(R.string.registro_de_moderacao))
        // The log line is built from the actor's name, the log_baniu text and the target's name.
        compose.awaitText("Ana ${str(R.string.log_baniu)} Caio")

        openMember("Bia")
        compose.tap(str(R.string.bloquear))
        compose.await("Bia blocked") { bia.id in owner.call("GET", "users/me/blocked").asJsonArray.map { it.asJsonObject["id"].asLong } }
    }

    @Test // add someone directly; a banned person can't be added
    fun inviteSomeoneDirectly() {
        // Dani is an Account (userId) and Edu a Peer (id). Both are made before adminOfAnasGroup,
        // so the app ends signed in as Ana.
        val dani = newAccount("Dani")
        val edu = Peer(newAccount("Edu"))
        val (_, _, groupId) = adminOfAnasGroup()
        edu.call("POST", "explore/groups/$groupId/join")
        // Edu joins and is then banned by the owner over HTTP, so he can be found but not added.
        owner.call("POST", "explore/groups/$groupId/bans/${edu.id}", mapOf("reason" to "spam"))
        val convidar = hasText(str(R.string.convidar)) and hasClickAction()
        compose.reveal(str(R.string.convidar_pessoas))
        compose.onNode(hasText(str(R.string.buscar_membro)) and hasSetTextAction()).performTextInput("Dani")
        // Needs a "Dani" node that is not the search field, since the field shows the same text.
        compose.await("Dani found") { compose.has(hasText("Dani") and !hasSetTextAction()) }
        compose.reveal(convidar)
        compose.onNode(convidar).performClick()
        compose.awaitText(str(R.string.adicionado))
        assertTrue(owner.call("GET", "explore/groups/$groupId/members").asJsonArray.any { it.asJsonObject["userId"].asLong == dani.userId })

        // The field is found by its current text, "Dani", and replaced with "Edu".
        compose.onNode(hasSetTextAction() and hasText("Dani")).performTextReplacement("Edu")
        // The added label going away and an invite button showing mean the results now belong to
        // Edu.
        compose.await("Edu found") { !compose.shows(str(R.string.adicionado)) && compose.onAllNodes(convidar).fetchSemanticsNodes().isNotEmpty() }
        compose.reveal(convidar)
        compose.onNode(convidar).performClick()
        // The server's refusal text for a banned person.
        compose.awaitText("Esta pessoa está banida da comunidade.")
    }
}
