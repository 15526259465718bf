/*
 * Runs account-side view models against the backend that Backend.start brings up once per class.
 * Each test makes fresh accounts with newAccount, signs one in, then asks AppRule for a view
 * model. View model actions finish asynchronously, so every action is followed by waitUntil
 * polling one of its state flows. Results are checked on the view model's own state or read back
 * through repositories taken from app.graph. The premium test also approves a payment on the
 * server and relies on the view model's polling to notice it.
 */
package com.lanrora.viewmodel

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.lanrora.application.R
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.offMain
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.util.AppStrings
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Auth, Onboarding, EditProfile, PhotoUpload, Settings, Premium and TransactionHistory ViewModels doing one job each. */
@RunWith(RobolectricTestRunner::class)
class AccountViewModelsTest {
    /**
     * The backend is started once before the first test and stopped after the last, so all tests
     * share one server; each test creates its own accounts to keep them apart.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = Backend.start()
        @AfterClass @JvmStatic fun stop() = Backend.stop()
    }

    @get:Rule val app = AppRule()
    /**
     * A getter rather than a stored value, so each use asks the provider of the graph in place at
     * that moment.
     */
    private val users get() = app.graph.userRepositoryProvider.get()

    @Test
    fun authLogsInAndAWrongPasswordShowsAnError() {
        val ana = newAccount("Ana")
        val vm = app.viewModel<AuthViewModel>()
        // This first attempt uses a password other than the one that succeeds below, so only the
        // error path runs and onSuccess stays a no-op.
        vm.login(ana.email, "senha-errada", onSuccess = {})
        waitUntil("error shown") { vm.error.value != null }
        assertEquals(AppStrings[R.string.credenciais_invalidas], vm.error.value)

        var entered = false
        // The second attempt is awaited through its onSuccess callback rather than through state,
        // then the flag and the session are checked.
        vm.login(ana.email, "Segredo#123", onSuccess = { entered = true })
        waitUntil("logged in") { entered }
        assertTrue(vm.isAuthenticated.value)
        // Besides the authenticated flag, the session manager's userId flow must already hold the
        // new account's id, read once with first().
        assertEquals(ana.userId, runBlocking { app.graph.sessionManagerProvider.get().userId.first() })
    }

    @Test
    fun onboardingSavesTheChosenAnswers() {
        signIn(newAccount("Ana"))
        val vm = app.viewModel<OnboardingViewModel>()
        vm.selectName("Ana Clara")
        vm.selectGender("FEMALE")
        vm.selectBirthday("1995-04-12")
        var done = false
        vm.completeOnboarding({ done = true })
        // Waiting for either completion or an error stops a failure from hanging until the
        // timeout; assertNull then reports that error.
        waitUntil("onboarding saved") { done || vm.error.value != null }
        assertNull(vm.error.value)
        // The profile is read back through the repository with forceRefresh = true, so the check
        // sees the server's data rather than whatever the view model holds.
        val me = offMain("profile") { users.getMyProfile(forceRefresh = true).getOrThrow() }
        assertEquals("Ana Clara", me.name)
        assertEquals("FEMALE", me.gender)
    }

    @Test
    fun editProfileSavesTheBio() {
        signIn(newAccount("Ana"))
        val vm = app.viewModel<EditProfileViewModel>()
        vm.loadProfile()
        waitUntil("profile loaded") { vm.profile.value != null }
        var saved = false
        // Only the name and bio are given; the six trailing fields are null, and the test checks
        // nothing but the bio.
        vm.saveProfile("Ana", "Leitora e ciclista", null, null, null, null, null, null) { saved = true }
        waitUntil("saved") { saved || vm.saveError.value != null }
        assertEquals("Leitora e ciclista", offMain("profile") { users.getMyProfile(forceRefresh = true).getOrThrow() }.bio)
    }

    @Test
    fun photoUploadAddsTheMainPhoto() {
        signIn(newAccount("Ana"))
        val jpeg = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte()) + ByteArray(32) + byteArrayOf(0xFF.toByte(), 0xD9.toByte())
        // The bytes go to a file in the app cache directory so the view model receives a file Uri,
        // the same kind of input a picker would give it.
        val file = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "principal.jpg").apply { writeBytes(jpeg) }
        val vm = app.viewModel<PhotoUploadViewModel>()
        vm.uploadPhoto(Uri.fromFile(file), isMain = true)
        waitUntil("uploaded") { vm.uploadSuccess.value || vm.error.value != null }
        assertNull(vm.error.value)
        val photo = vm.uploadedPhoto.value!!
        // single fails if the uploaded photo's id appears zero times or more than once in the
        // server list, and that one entry must be marked main.
        assertTrue(runBlocking { users.getMyPhotos().getOrThrow() }.single { it.id == photo.id }.isMain)
    }

    @Test
    fun settingsListsSessionsAndSendsASupportMessage() {
        signIn(newAccount("Ana"))
        val vm = app.viewModel<SettingsViewModel>()
        vm.loadSessions()
        // The wait ends only when a session whose deviceId equals currentDeviceId() is listed, so
        // the current device has to be among the loaded sessions.
        waitUntil("sessions") { vm.sessions.value.any { it.deviceId == vm.currentDeviceId() } }

        // The blank message is sent first; the assertion below expects exactly one stored message,
        // already trimmed, so the blank one must add nothing.
        vm.sendSupportMessage("   ")
        vm.sendSupportMessage("  Preciso de ajuda  ")
        waitUntil("support answered") { vm.supportConversation.value.messages.isNotEmpty() }
        assertEquals(listOf("Preciso de ajuda"), vm.supportConversation.value.messages.map { it.message })
    }

    @Test
    fun premiumPixPaymentStaysPendingUntilApprovedAndShowsInHistory() {
        signIn(newAccount("Ana"))
        val vm = app.viewModel<PremiumViewModel>()
        vm.loadPlans()
        waitUntil("plans") { vm.plans.value.isNotEmpty() }
        // Plan "prata", monthly period, paid by pix; waiting for an error too keeps the test from
        // hanging if generation fails.
        vm.subscribe("prata", "monthly", "pix")
        waitUntil("pix generated") { vm.pixPayment.value != null || vm.error.value != null }
        val pix = vm.pixPayment.value!!
        assertEquals("PENDING", vm.pixStatus.value)

        // A second view model from the same activity; its list must hold exactly the one pix
        // transaction, still pending.
        val history = app.viewModel<TransactionHistoryViewModel>()
        history.loadTransactions()
        waitUntil("history") { history.transactions.value.isNotEmpty() }
        assertEquals(listOf(pix.transactionId to "PENDING"), history.transactions.value.map { it.id to it.status })

        // Nothing is called on vm after approval, so the APPROVED status can only arrive through
        // the view model's own polling, hence the longer 12-second limit.
        Backend.server.approvePayment(pix.transactionId.toString())
        waitUntil("approval seen by polling", timeoutMs = 12_000) { vm.pixStatus.value == "APPROVED" }
    }
}
