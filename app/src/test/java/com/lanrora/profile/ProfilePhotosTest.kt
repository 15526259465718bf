/*
 * Exercises profile editing, lifestyle, prompts, photos, liveness and locked-photo access through
 * the app's ViewModels, each built by viewModelOf, against one Backend server per class. Photo
 * tests write small files into a TemporaryFolder and upload them by file Uri. Steps wait on
 * ViewModel state, and several results are checked a second time by reloading or by fetching the
 * profile with forceRefresh, so both the local state and the server state are covered.
 */
package com.lanrora.profile

import com.lanrora.host.AppGraph
import android.net.Uri
import com.lanrora.application.R
import com.lanrora.data.model.LifestyleRequest
import com.lanrora.data.model.PhotoCardConfigItemRequest
import com.lanrora.host.Backend
import com.lanrora.host.matchWithMessage
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.ChatViewModel
import com.lanrora.viewmodel.EditProfileViewModel
import com.lanrora.viewmodel.PhotoUploadViewModel
import com.lanrora.viewmodel.ProfileViewModel
import com.lanrora.viewmodel.SettingsViewModel
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Profile jobs through the app's ViewModels, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfilePhotosTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    /**
     * The annotation targets the getter because JUnit looks for rules there; the folder is new for
     * each test and deleted afterwards.
     */
    @get:Rule val folder = TemporaryFolder()

    /** A small JPEG file (the app uploads small JPEGs as they are). */
    private fun jpeg(name: String): Uri =
        Uri.fromFile(File(folder.root, name).apply { writeBytes(byteArrayOf(-1, -40, -1, -32) + ByteArray(200) { it.toByte() }) })

    /** The username check, the profile saved, and an invalid username refused by the code's own rule. */
    @Test
    fun editProfileFieldsAndUsername() {
        signIn(newAccount("Ana"))
        val edit = viewModelOf<EditProfileViewModel>()
        edit.loadProfile()
        waitUntil("profile") { edit.profile.value != null }
        // The input has padding and an @, and a suffix from 0 to 9999 taken from nanoTime so that
        // repeated runs do not reuse the same username.
        edit.checkUsernameAvailability(" @Ana_Teste${System.nanoTime() % 10000} ")
        waitUntil("availability") { edit.usernameAvailability.value != null }
        assertTrue(edit.usernameAvailability.value!!.available)

        var saved = false
        // Saves with the username returned by the availability check, not the raw input above.
        edit.saveProfile("Ana Maria", "Gosto de trilhas", "Engenheira", null, 168, null, null, null, city = "Curitiba",
            username = edit.usernameAvailability.value!!.username) { saved = true }
        waitUntil("saved") { saved }
        assertNull(edit.saveError.value)
        // Fetched with forceRefresh, so name and bio are read back from the server.
        val me = onMain("profile") { AppGraph.users().getMyProfile(forceRefresh = true) }.getOrThrow()
        assertEquals("Ana Maria", me.name)
        assertEquals("Gosto de trilhas", me.bio)

        val settings = viewModelOf<SettingsViewModel>()
        // The local check refuses "a!" synchronously, so the message is asserted without waiting.
        settings.updateUsername("a!")
        assertEquals(AppStrings.get(R.string.use_3_a_30_letras_numeros_ou_no), settings.message.value)
    }

    /** Lifestyle saved; a prompt added (list reloaded) and removed. */
    @Test
    fun lifestyleAndPrompts() {
        signIn(newAccount("Ana"))
        val settings = viewModelOf<SettingsViewModel>()
        var saved = false
        settings.updateLifestyle(LifestyleRequest(drinking = "SOCIALLY", exercise = "OFTEN")) { saved = true }
        waitUntil("lifestyle") { saved }
        assertEquals(AppStrings.get(R.string.estilo_de_vida_atualizado), settings.message.value)

        settings.createPrompt("Meu domingo ideal", "Praia e livro")
        // Creating a prompt leads to the list being reloaded, so waiting for a non-empty list
        // confirms the save.
        waitUntil("prompt listed") { settings.prompts.value.isNotEmpty() }
        val prompt = settings.prompts.value.single()
        assertEquals("Praia e livro", prompt.answerText)
        settings.deletePrompt(prompt.id)
        waitUntil("prompt removed") { settings.message.value == AppStrings.get(R.string.prompt_removido) }
        // Deleting sets only a message; the explicit reload shows the server no longer has the
        // prompt.
        settings.loadPrompts()
        waitUntil("reloaded") { settings.prompts.value.isEmpty() }
    }

    /** Two photos uploaded, the second locked, the main one can't be locked, card layout saved, one deleted. */
    @Test
    fun uploadLockAndArrangePhotos() {
        signIn(newAccount("Ana"))
        val photos = viewModelOf<PhotoUploadViewModel>()
        photos.uploadPhotos(listOf(jpeg("a.jpg"), jpeg("b.jpg")))
        waitUntil("uploaded") { !photos.isUploading.value && photos.uploadSuccess.value }
        photos.reloadPhotos()
        waitUntil("two photos") { photos.photos.value.size == 2 }
        // Destructuring needs at least two photos, which the wait above guarantees; the first one
        // in the list must be the main photo.
        val (main, second) = photos.photos.value
        assertTrue(main.isMain)

        photos.setPhotoLocked(second.id, true)
        waitUntil("locked") { photos.actionSuccessMessage.value == "Foto trancada com sucesso." }
        // The local list is updated after locking, without a reload.
        assertTrue(photos.photos.value.first { it.id == second.id }.locked)
        photos.setPhotoLocked(main.id, true)
        waitUntil("main refused") { photos.error.value != null }
        // Locking the main photo is refused with the server's text as the error.
        assertEquals("A foto principal não pode ser bloqueada.", photos.error.value)

        // The lock message is cleared before the card save, which sets a message of its own.
        photos.clearActionSuccessMessage()
        photos.savePhotoCardConfigs(listOf(PhotoCardConfigItemRequest(main.id, 1.5, 0.2, 0.0, 0.4, listOf("age", "city"))))
        waitUntil("card saved") { photos.actionSuccessMessage.value == "Card do Swipe atualizado." }
        // The 1.5 sent as a Double comes back as the photo's frameZoom Float, 1.5f.
        assertEquals(1.5f, photos.photos.value.first { it.id == main.id }.frameZoom)

        photos.deletePhoto(second.id)
        waitUntil("deleted") { photos.deleteSuccess.value }
        // deleteSuccess alone does not show the list; the reload confirms that one photo remains
        // on the server.
        photos.reloadPhotos()
        waitUntil("one left") { photos.photos.value.size == 1 }
    }

    /** The liveness result needs a profile photo to compare with; with one, the profile comes back verified. */
    @Test
    fun livenessVerificationComparesWithProfilePhoto() {
        signIn(newAccount("Ana"))
        val settings = viewModelOf<SettingsViewModel>()
        // The new account has no photo yet, so this first attempt must end FAILED.
        settings.startLivenessVerification()
        waitUntil("session") { settings.livenessSession.value != null && !settings.isLoading.value }
        settings.completeLivenessVerification()
        waitUntil("result") { settings.livenessResult.value != null && !settings.isLoading.value }
        assertEquals("FAILED", settings.livenessResult.value!!.status)
        assertEquals("Envie uma foto de perfil antes de verificar.", settings.message.value)

        val photos = viewModelOf<PhotoUploadViewModel>()
        // Uploaded as the main photo, so the second attempt has something to compare with.
        photos.uploadPhoto(jpeg("eu.jpg"), isMain = true)
        waitUntil("uploaded") { photos.uploadSuccess.value && !photos.isUploading.value }
        // A new session is started for the second attempt; the first one ended FAILED.
        settings.startLivenessVerification()
        waitUntil("session") { settings.livenessSession.value != null && !settings.isLoading.value }
        var verified = false
        settings.completeLivenessVerification { verified = true }
        waitUntil("verified") { verified }
        assertTrue(onMain("profile") { AppGraph.users().getMyProfile(forceRefresh = true) }.getOrThrow().verified)
    }

    /** A match asks to see a locked photo, the owner says yes in the chat, then revokes the access. */
    @Test
    fun unlockRequestAnsweredThenRevoked() {
        // matchWithMessage supplies both accounts and the match id used for the unlock request.
        val chat = matchWithMessage("Oi!")
        val (ana, bia) = chat.me to chat.other
        // Bia owns the photos, so she signs in to upload and lock the second one.
        signIn(bia)
        val photos = viewModelOf<PhotoUploadViewModel>()
        photos.uploadPhotos(listOf(jpeg("main.jpg"), jpeg("private.jpg")))
        waitUntil("uploaded") { !photos.isUploading.value && photos.uploadSuccess.value }
        photos.reloadPhotos()
        waitUntil("photos") { photos.photos.value.size == 2 }
        // Index 1 is the second photo in the list, the one that gets locked.
        val private = photos.photos.value[1]
        photos.setPhotoLocked(private.id, true)
        waitUntil("locked") { photos.actionSuccessMessage.value != null }

        // Switches to Ana, who asks to see Bia's locked photo as the match.
        signIn(ana)
        val profile = viewModelOf<ProfileViewModel>()
        profile.loadProfile(bia.userId)
        waitUntil("profile") { profile.profile.value != null && !profile.isLoading.value }
        assertFalse(profile.isMyProfile.value)
        // The match id is converted to Long for the request.
        profile.requestLockedPhoto(chat.matchId.toLong(), "Bia")
        waitUntil("asked") { profile.profileActionMessage.value != null }
        assertEquals(AppStrings.get(R.string.pedido_enviado_para, "Bia"), profile.profileActionMessage.value)

        // Back to Bia, who answers the request in the chat and then manages the grants.
        signIn(bia)
        val owner = viewModelOf<PhotoUploadViewModel>()
        val answer = viewModelOf<ChatViewModel>()
        answer.answerPhotoUnlockRequest("Sim, pode ver", null, ana.userId)
        owner.loadPhotoAccessGrants(private.id)
        // The answer is sent asynchronously, so a load can finish before the grant exists; each
        // finished load with an empty list is started again until Ana appears.
        waitUntil("grant listed") {
            if (!owner.isLoadingGrants.value && owner.accessGrants.value.isEmpty()) owner.loadPhotoAccessGrants(private.id)
            owner.accessGrants.value.any { it.viewerId == ana.userId }
        }
        assertEquals("Ana", owner.accessGrants.value.single().viewerName)
        owner.revokePhotoAccess(private.id, ana.userId)
        waitUntil("revoked") { owner.actionSuccessMessage.value == "Acesso revogado com sucesso." }
        // Revoking empties the local list at once; the reload below confirms it on the server.
        assertTrue(owner.accessGrants.value.isEmpty())
        owner.loadPhotoAccessGrants(private.id)
        waitUntil("reloaded") { !owner.isLoadingGrants.value }
        assertTrue(owner.accessGrants.value.isEmpty())
    }
}
