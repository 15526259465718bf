/*
 * Drives CoupleProfileViewModel, obtained the way the app builds it, through a couple profile's
 * lifecycle against the running backend. The tests switch the signed-in account between steps to
 * act as each member or as an outsider. withUsername gives an account a unique username, because
 * invitations name the partner by it. coupleScreen waits out the first load and then forces a
 * fresh one for the account now signed in. act runs one action at a time: it waits for idle,
 * clears feedback, and waits for a message or an error. activeCouple sets up an active couple
 * through repository calls, without the screen.
 */
package com.lanrora.profile

import com.lanrora.host.AppGraph
import android.net.Uri
import com.lanrora.application.R
import com.lanrora.data.model.CouplePreferenceRequest
import com.lanrora.data.model.IndividualCouplePreferenceRequest
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.host.Account
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.CoupleProfileViewModel
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Couple profile jobs through CoupleProfileViewModel as the app builds it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CoupleProfileTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    /**
     * Holds the photo file that the album test uploads; JUnit deletes it after each test.
     */
    @get:Rule val folder = TemporaryFolder()

    /** An account with a username (the couple invitation goes by username). */
    private fun withUsername(name: String): Pair<Account, String> {
        val account = newAccount(name)
        // Takes nanoTime modulo 1,000,000 so usernames stay distinct across tests sharing one
        // backend; for example, a time ending in 123456 gives the name plus _123456.
        val username = "${name.lowercase()}_${System.nanoTime() % 1_000_000}"
        signIn(account)
        // Runs on the main thread; getOrThrow fails the test at once if the server refuses the
        // name.
        onMain("username") { AppGraph.users().updateProfile(UpdateProfileRequest(username = username)) }.getOrThrow()
        return account to username
    }

    /** The screen's view model for the signed-in account, its first load done and then read fresh. */
    private fun coupleScreen(): CoupleProfileViewModel = viewModelOf<CoupleProfileViewModel>().also { vm ->
        waitUntil("first load") { !vm.loading.value }
        // Forces a second load after the first has finished, so state comes from the server for
        // the account now signed in.
        vm.load(forceRefresh = true)
        waitUntil("fresh load") { !vm.loading.value && vm.state.value != null }
    }

    /** Runs one action of the screen and waits for its answer (a message or an error). */
    private fun CoupleProfileViewModel.act(action: CoupleProfileViewModel.() -> Unit) {
        // Waiting for idle first keeps a new action from starting while an earlier load or action
        // is still running.
        waitUntil("idle") { !loading.value && !actionInFlight.value }
        // Cleared so that the wait below matches only this action's feedback, not a message or
        // error left over from before.
        clearFeedback()
        action()
        // The wait ends only on feedback, so an action that finishes without setting a message or
        // error leaves this wait polling.
        waitUntil("answer") { !loading.value && !actionInFlight.value && (message.value != null || error.value != null) }
    }

    /** Ana invites Bia; Bia accepts: the couple is active for both. Returns the couple's id. */
    private fun activeCouple(ana: Account, bia: Pair<Account, String>): Long {
        signIn(ana)
        // The invitation names the partner by the username in the pair's second slot. The answer
        // must include a profile, or the !! fails.
        val id = onMain("create") { AppGraph.couples().create("Ana e Bia", bia.second, "COUPLE") }.getOrThrow().profile!!.id
        signIn(bia.first)
        // Read fresh after switching to the partner; single() requires exactly one pending
        // invitation.
        val invitation = onMain("state") { AppGraph.couples().getState(true) }.getOrThrow().pendingInvitations.single()
        onMain("accept") { AppGraph.couples().accept(invitation.id) }.getOrThrow()
        return id
    }

    /** An unknown partner is refused with the server's message; a real one is invited, accepts, and the couple is active. */
    @Test
    fun createInviteAndAccept() {
        val bia = withUsername("Bia")
        val ana = newAccount("Ana")
        signIn(ana)
        val screen = coupleScreen()
        assertFalse(screen.state.value!!.hasProfile)
        screen.act { create("Ana e Bia", "ninguem_assim", "COUPLE") }
        // An unknown username comes back as the server's error text, not as a message.
        assertEquals("Não encontramos ninguém com esse nome de usuário.", screen.error.value)
        // The username is accepted with a leading @.
        screen.act { create("Ana e Bia", "@" + bia.second, "COUPLE") }
        assertEquals(AppStrings.get(R.string.convite_enviado_o_dois_a_dois_so_e_ativado), screen.message.value)
        // The couple stays pending until the partner accepts.
        assertEquals("PENDING_PARTNER", screen.state.value!!.profile!!.status)

        signIn(bia.first)
        val partner = coupleScreen()
        val invitation = partner.state.value!!.pendingInvitations.single()
        assertEquals(ana.userId, invitation.inviterUserId)
        // The accept action runs as the invited partner, on that partner's own screen.
        partner.act { accept(invitation.id) }
        assertEquals(AppStrings.get(R.string.dois_a_dois_ativado), partner.message.value)
        assertEquals("ACTIVE", partner.state.value!!.profile!!.status)
        assertTrue(partner.state.value!!.pendingInvitations.isEmpty())
    }

    /** The inviter cancels a pending invitation; a second invitation is declined by the partner. */
    @Test
    fun revokeAndDeclineInvitations() {
        val bia = withUsername("Bia")
        signIn(newAccount("Ana"))
        val screen = coupleScreen()
        screen.act { create("Ana e Bia", bia.second, "COUPLE") }
        // The invitation id is read from the state as the create action left it.
        screen.act { revoke(screen.state.value!!.pendingInvitations.single().id) }
        assertEquals(AppStrings.get(R.string.convite_cancelado), screen.message.value)
        assertTrue(screen.state.value!!.pendingInvitations.isEmpty())
        // The couple is still waiting for a partner (the stand-in keeps it), so a new one is asked through another couple.
        val (carla, _) = withUsername("Carla")
        signIn(carla)
        val other = coupleScreen()
        other.act { create("Carla e Bia", bia.second, "FRIENDS") }
        signIn(bia.first)
        val partner = coupleScreen()
        partner.act { decline(partner.state.value!!.pendingInvitations.single().id) }
        assertEquals(AppStrings.get(R.string.convite_recusado), partner.message.value)
        // After declining, the partner has no couple profile.
        assertFalse(partner.state.value!!.hasProfile)
    }

    /** Edits and switches of an active couple; a preference change waits for the partner's approval. */
    @Test
    fun editPreferencesPauseAndLeave() {
        val bia = withUsername("Bia")
        val ana = newAccount("Ana")
        val id = activeCouple(ana, bia)
        signIn(ana)
        val screen = coupleScreen()
        // Each act refreshes state before it returns, so the checks that follow read the server's
        // updated profile.
        screen.act { update(id, "Nós duas", "Viajantes") }
        assertEquals("Nós duas", screen.state.value!!.profile!!.displayName)
        screen.act { updateVisibility(id, likedOnly = true) }
        assertTrue(screen.state.value!!.profile!!.isLikedOnly)
        screen.act { updateRequireBothVotes(id, false) }
        assertFalse(screen.state.value!!.profile!!.requireBothVotes)
        // Positional arguments: three flags, then 25, 40 and 30. Once the partner approves, minAge
        // reads 25.
        screen.act { proposePreferences(id, CouplePreferenceRequest(true, true, false, 25, 40, 30)) }
        assertEquals(AppStrings.get(R.string.alteracao_enviada_a_outra_pessoa_precisa_aprovar), screen.message.value)
        screen.act { updateIndividualPreference(IndividualCouplePreferenceRequest(enabled = true)) }
        assertEquals(AppStrings.get(R.string.duplas_podem_aparecer_no_seu_swipe), screen.message.value)

        signIn(bia.first)
        val partner = coupleScreen()
        // The proposal made by the other member shows on the partner's profile, and it takes
        // effect only when approved.
        val proposal = partner.state.value!!.profile!!.pendingPreferenceProposal
        assertNotNull(proposal)
        partner.act { approvePreferences(proposal!!.id) }
        assertEquals(25, partner.state.value!!.profile!!.minAge)
        partner.act { pause(id) }
        assertEquals("PAUSED", partner.state.value!!.profile!!.status)
        partner.act { resume(id) }
        assertEquals("ACTIVE", partner.state.value!!.profile!!.status)
        partner.act { leave(id) }
        assertEquals(AppStrings.get(R.string.dois_a_dois_encerrado), partner.message.value)
        assertFalse(partner.state.value!!.hasProfile)
    }

    /** The couple's album; an outsider asks to see the media (both must approve), messages, comments and reports the couple. */
    @Test
    fun albumPermissionsAndOutsiders() {
        val bia = withUsername("Bia")
        val ana = newAccount("Ana")
        val id = activeCouple(ana, bia)
        val carla = newAccount("Carla")
        signIn(ana)
        val screen = coupleScreen()
        val photo = Uri.fromFile(File(folder.root, "nos.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32) + ByteArray(100)) })
        screen.act { uploadPhoto(id, photo) }
        // Uploaded twice, so one photo can become the main one and the other can be deleted.
        screen.act { uploadPhoto(id, photo) }
        // Captured before the changes. Index 1 becomes the main photo and index 0 is deleted,
        // leaving one.
        val photos = screen.state.value!!.profile!!.photos
        assertEquals(2, photos.size)
        screen.act { setMainPhoto(id, photos[1].id) }
        assertEquals(AppStrings.get(R.string.foto_principal_atualizada), screen.message.value)
        screen.act { deletePhoto(id, photos[0].id) }
        assertEquals(1, screen.state.value!!.profile!!.photos.size)
        // Called outside act because it fills likesYou rather than setting a message, so it needs
        // its own wait.
        screen.loadLikesYou(id)
        waitUntil("likes you") { screen.likesYou.value != null }

        signIn(carla)
        val outsider = coupleScreen()
        // Run as an account that is neither member; the request needs both members' approval.
        outsider.act { requestMediaPermission(id) }
        assertEquals("Pedido enviado ao casal.", outsider.message.value)
        // A free user without a direct-message credit: the server's limit is what the screen shows.
        outsider.act { sendMessageToCouple(id, "Oi, casal!") }
        assertEquals("Para enviar mensagem sem match, compre um crédito de mensagem direta.", outsider.error.value)
        outsider.act { reportCouple(id, "SPAM") }
        // The report is acknowledged with the server's message.
        assertEquals("Denúncia recebida. Nossa equipe vai analisar.", outsider.message.value)
        // The photo key is built as couple-, then the couple id, a hyphen and the photo id.
        outsider.act { commentCouplePhoto(id, "couple-$id-${photos[1].id}", "Linda foto!") }
        assertEquals(AppStrings.get(R.string.comentario_enviado_as_duas_pessoas), outsider.message.value)
        // Forces a reload; the active couple must then appear in the outsider's directory.
        outsider.loadDirectory(force = true)
        waitUntil("couple in the directory") { outsider.directory.value.any { it.profileId == id } }

        signIn(ana)
        val owner = coupleScreen()
        owner.loadPermissionRequests(id)
        waitUntil("request listed") { owner.permissionRequests.value.isNotEmpty() }
        // The first member's approval alone is recorded but does not yet grant access.
        owner.act { decidePermission(id, owner.permissionRequests.value.single().id, true) }
        assertEquals(AppStrings.get(R.string.sua_resposta_foi_registrada_falta_a_outra_pessoa), owner.message.value)
        signIn(bia.first)
        val partner = coupleScreen()
        partner.loadPermissionRequests(id)
        waitUntil("request listed") { partner.permissionRequests.value.isNotEmpty() }
        partner.act { decidePermission(id, partner.permissionRequests.value.single().id, true) }
        // With the second approval in, the request is granted.
        assertEquals(AppStrings.get(R.string.liberado_as_duas_pessoas_aceitaram), partner.message.value)
    }
}
