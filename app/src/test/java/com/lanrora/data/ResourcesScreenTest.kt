/*
 * Checks the main screen of a set-up account: the tab icons resolve, and the likes chip carries
 * the daily-limit text formatted the way the app does it. The account rule runs outside the
 * compose rule. Permissions, sign-in, profile, photo and the remaining-likes count are therefore
 * all in place before MainActivity is launched.
 */
package com.lanrora.data

import com.lanrora.host.AppGraph
import android.Manifest
import android.net.Uri
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.lanrora.MainActivity
import com.lanrora.application.R
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen of a set-up account shows the tab bar icons and the daily-limit chips' formatted text. */
@RunWith(RobolectricTestRunner::class)
class ResourcesScreenTest {
    /**
     * Read from the server inside the rule, before launch, and used to build the expected
     * description.
     */
    private var likesRemaining = 0

    private val account = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                // Location permissions are granted before sign-in and launch, so the activity
                // starts with them already held.
                shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
                    .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                signIn(newAccount("Ana"))
                val graph = AppGraph.graph()
                runBlocking {
                    val users = graph.userRepositoryProvider.get()
                    // A gender, a birthdate and the main photo below give the account what the
                    // main screen needs.
                    users.updateProfile(UpdateProfileRequest(gender = "FEMALE", birthdate = "1994-03-02")).getOrThrow()
                    // A tiny byte sequence: JPEG start and end markers around 32 zero bytes.
                    val jpeg = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte()) + ByteArray(32) + byteArrayOf(0xFF.toByte(), 0xD9.toByte())
                    val file = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "eu.jpg").apply { writeBytes(jpeg) }
                    users.uploadPhoto(Uri.fromFile(file), isMain = true).getOrThrow()
                    likesRemaining = graph.matchRepositoryProvider.get().getDailyLimits().getOrThrow().likesRemaining
                }
                base.evaluate()
            }
        }
    }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(account).around(compose)

    companion object {
        @BeforeClass @JvmStatic fun start() = Backend.start()
        @AfterClass @JvmStatic fun stop() = Backend.stop()
    }

    @Test
    fun mainScreenShowsTabIconsAndTheFormattedDailyLimit() {
        val activity = compose.activity
        // Waits up to 20 seconds for the swipe tab's label, which shows that the main screen is
        // up.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Deslizar")).fetchSemanticsNodes().isNotEmpty() }
        for (icon in listOf(R.drawable.ic_nav_swipe, R.drawable.ic_nav_explore, R.drawable.ic_nav_likes, R.drawable.ic_nav_chat, R.drawable.ic_nav_profile)) {
            assertNotNull(activity.getDrawable(icon))
        }
        // With exactly one like left, the singular string and noun are used. Otherwise the count
        // goes in, for example 5 with curtidas.
        val limit = if (likesRemaining == 1) activity.getString(R.string.resta_1_seu_saldo_renova_diariamente, "curtida")
            else activity.getString(R.string.restam_seu_saldo_renova_diariamente, likesRemaining, "curtidas")
        // The expected description is the chip's title, then a period and a space, then the limit
        // sentence.
        val description = activity.getString(R.string.curtidas_de_hoje) + ". " + limit
        compose.waitUntil(20_000) { compose.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty() }
    }
}
