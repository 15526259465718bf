package com.lanrora.profile

import com.lanrora.host.AppGraph
import com.lanrora.application.R
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.AuthViewModel
import com.lanrora.viewmodel.ProfileViewModel
import com.lanrora.viewmodel.SettingsViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings jobs through SettingsViewModel as the app builds it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    /** A new password the code's own check refuses never reaches the server; a valid one does. */
    @Test
    fun changePasswordChecksLengthThenChanges() {
        val ana = newAccount("Ana")
        signIn(ana)
        val settings = viewModelOf<SettingsViewModel>()
        settings.changePassword("Segredo#123", "curta")
        assertEquals(AppStrings.get(R.string.informe_a_senha_atual_e_uma_nova_senha_com), settings.message.value)

        settings.changePassword("Errada#999", "NovaSenha#1")
        waitUntil("wrong current password refused") { settings.message.value == "Senha atual incorreta." }

        var done = false
        settings.changePassword("Segredo#123", "NovaSenha#1") { done = true }
        waitUntil("password changed") { done }
        assertEquals(AppStrings.get(R.string.senha_alterada_com_sucesso), settings.message.value)
        // The rotated tokens were kept: the session still works.
        assertTrue(onMain("profile after change") { AppGraph.users().getMyProfile(true) }.isSuccess)
    }

    /** The devices list shows the other device; revoking it removes it; revoking the others keeps this one. */
    @Test
    fun connectedDevicesListAndRevoke() {
        val ana = newAccount("Ana")
        signIn(ana)
        loginElsewhere(ana, "tablet-1")
        loginElsewhere(ana, "tablet-2")
        val settings = viewModelOf<SettingsViewModel>()
        settings.loadSessions()
        waitUntil("sessions listed") { settings.sessions.value.any { it.deviceId == "tablet-1" } }
        settings.revokeSession("tablet-1")
        waitUntil("tablet-1 revoked") { settings.message.value == "Aparelho desconectado." }
        assertFalse(settings.sessions.value.any { it.deviceId == "tablet-1" })

        settings.revokeOtherSessions()
        waitUntil("others revoked") { settings.message.value == "Os outros aparelhos foram desconectados." && !settings.sessionsLoading.value }
        waitUntil("list reloaded") { settings.sessions.value.none { it.deviceId == "tablet-2" } }
        assertTrue(settings.sessions.value.all { it.deviceId == settings.currentDeviceId() })
    }

    /** Blocking from a profile puts the user in the blocked list; unblocking takes them out. */
    @Test
    fun blockFromProfileThenUnblockInSettings() {
        val bia = newAccount("Bia")
        signIn(newAccount("Ana"))
        val profile = viewModelOf<ProfileViewModel>()
        profile.blockUser(bia.userId)
        waitUntil("blocked") { profile.reportResult.value == AppStrings.get(R.string.usuario_bloqueado) }

        val settings = viewModelOf<SettingsViewModel>()
        settings.loadBlockedUsers()
        waitUntil("blocked list") { settings.blockedUsers.value.any { it.userId == bia.userId } }
        settings.unblockUser(bia.userId)
        waitUntil("unblocked") { settings.message.value == AppStrings.get(R.string.usuario_desbloqueado) }
        assertTrue(settings.blockedUsers.value.isEmpty())
        settings.loadBlockedUsers()
        waitUntil("reloaded") { !settings.isLoadingBlocked.value }
        assertTrue(settings.blockedUsers.value.isEmpty())
    }

    /** The export carries the account; deleting the account ends the session. */
    @Test
    fun exportDataThenDeleteAccount() {
        val ana = newAccount("Ana")
        signIn(ana)
        val settings = viewModelOf<SettingsViewModel>()
        var exported: String? = null
        settings.exportData { exported = it }
        waitUntil("export") { exported != null }
        assertTrue(exported!!.contains(ana.email))

        var deleted = false
        settings.deleteAccount { deleted = true }
        waitUntil("account deleted") { deleted }
        var loggedOut = false
        viewModelOf<AuthViewModel>().logout { loggedOut = true }
        waitUntil("logged out") { loggedOut }
        // The server now refuses this account's sign-in: it is pending deletion.
        assertTrue(runCatching { signIn(ana) }.isFailure)
    }

    /** A blank support message isn't sent; a real one opens the ticket and shows in the conversation. */
    @Test
    fun supportConversation() {
        signIn(newAccount("Ana"))
        val settings = viewModelOf<SettingsViewModel>()
        settings.loadSupportConversation()
        waitUntil("conversation loaded") { !settings.isLoading.value }
        settings.sendSupportMessage("   ")
        assertFalse(settings.isSupportSending.value)
        settings.sendSupportMessage("  Não consigo trocar a foto  ")
        waitUntil("sent") { settings.supportConversation.value.messages.isNotEmpty() }
        assertEquals("Não consigo trocar a foto", settings.supportConversation.value.messages.single().message)
        assertTrue(settings.supportConversation.value.ticket != null)
    }

    /** The verified address answers "already verified"; a code of the wrong length is ignored. */
    @Test
    fun currentEmailVerification() {
        signIn(newAccount("Ana"))
        val settings = viewModelOf<SettingsViewModel>()
        var already = false
        settings.startEmailVerification { already = true }
        waitUntil("start answered") { already }
        assertEquals("Seu e-mail já está confirmado.", settings.message.value)
        settings.verifyCurrentEmail("123")
        assertFalse(settings.isEmailVerificationLoading.value)
    }
}
