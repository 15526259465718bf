/*
 * Runs the user and transaction repositories from the app's Hilt graph against the stub backend.
 * The tests cover profile edits, a photo upload, a support message and a Pix subscription. users
 * is a getter, so every call takes the repository from the current graph after signIn.
 */
package com.lanrora.data

import com.lanrora.host.AppGraph
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Profile and photos, support, plans, Pix payments and transactions through the app's repositories. */
@RunWith(RobolectricTestRunner::class)
class AccountServicesRepositoryTest {
    private val graph get() = AppGraph.graph()
    private val users get() = graph.userRepositoryProvider.get()

    companion object {
        // Before the app starts: its graph builds Retrofit with the base URL when the application is created.
        @BeforeClass @JvmStatic fun start() = Backend.start()
        @AfterClass @JvmStatic fun stop() = Backend.stop()
    }

    @Test
    fun profileEditedAndPhotoUploadedAndServedBack() = runBlocking {
        signIn(newAccount("Ana"))
        users.updateProfile(UpdateProfileRequest(bio = "Gosto de trilhas", city = "Recife")).getOrThrow()
        assertEquals("Gosto de trilhas", users.getMyProfile(forceRefresh = true).getOrThrow().bio)

        // A short byte sequence: JPEG start and end markers around 64 filler bytes. The server
        // must serve back exactly these bytes.
        val jpeg = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte()) + ByteArray(64) { it.toByte() } +
            byteArrayOf(0xFF.toByte(), 0xD9.toByte())
        val file = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "foto.jpg").apply { writeBytes(jpeg) }
        val photo = users.uploadPhoto(Uri.fromFile(file), isMain = true).getOrThrow()
        assertTrue(users.getMyPhotos().getOrThrow().any { it.id == photo.id })
        // Fetches the photo's URL with a bare OkHttp client, without the app's interceptors, and
        // compares the bytes.
        val served = OkHttpClient().newCall(Request.Builder().url(photo.url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(jpeg, served)
    }

    @Test
    fun supportMessageIsKeptInTheConversation() = runBlocking {
        signIn(newAccount("Ana"))
        users.sendSupportMessage("Não consigo enviar fotos").getOrThrow()
        assertEquals("Não consigo enviar fotos", users.getSupportConversation().getOrThrow().messages.single().message)
    }

    @Test
    fun pixSubscriptionStaysPendingAndGrantsNothingUntilApproved() = runBlocking {
        signIn(newAccount("Ana"))
        assertTrue(users.getPremiumPlans().getOrThrow().any { it.code == "prata" })
        val payment = users.subscribePremium("prata", "pix").getOrThrow()
        val id = payment.transactionId!!
        // A Pix payment must come with a copy-and-paste code.
        assertTrue(!payment.pixCopiaECola.isNullOrBlank())
        assertEquals("PENDING", users.getTransactionStatus(id.toLong()).getOrThrow().status)
        assertEquals("PENDING", graph.transactionRepositoryProvider.get().getTransactions().getOrThrow().single().status)
        // While the payment is pending, the plan must stay FREE.
        assertEquals("FREE", users.getMyProfile(forceRefresh = true).getOrThrow().premiumPlan)

        // approvePayment is the stub's switch for settling a payment. After it, both the
        // transaction status and the plan must change.
        Backend.server.approvePayment(id)
        assertEquals("APPROVED", users.getTransactionStatus(id.toLong()).getOrThrow().status)
        // The plan is lowercased before comparing, so the case in which the profile reports the
        // code does not matter.
        assertEquals("prata", users.getMyProfile(forceRefresh = true).getOrThrow().premiumPlan.lowercase())
    }
}
