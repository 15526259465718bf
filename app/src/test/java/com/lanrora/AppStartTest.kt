/*
 * Launches MainActivity from its manifest entry under Robolectric, waits for the login button's
 * text and saves a PNG of the whole screen. The rule chain runs the backend rule outside the
 * compose rule, so an API base URL is in place before the activity starts. If no URL was supplied,
 * a StubServer is started on a free port, and stopServer later stops it and clears the property.
 */
package com.lanrora

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import com.lanrora.application.R
import com.lanrora.stub.StubServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host starts the app from its manifest; a new user goes from the splash screen to the login screen.
 * `dev/start.sh` runs this test against the stand-in it started and keeps the picture of that screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private var server: StubServer? = null

    /**
     * A server is started only when lanrora.api.baseUrl is unset. A URL supplied from outside is
     * used as given, and stopServer leaves it alone because server stays null.
     */
    private val backend = TestRule { base: Statement, _: Description ->
        object : Statement() {
            override fun evaluate() {
                if (System.getProperty("lanrora.api.baseUrl") == null) {
                    server = StubServer.start(0).also { System.setProperty("lanrora.api.baseUrl", it.baseUrl()) }
                }
                base.evaluate()
            }
        }
    }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    @After
    fun stopServer() {
        server?.let { it.stop(); System.clearProperty("lanrora.api.baseUrl") }
    }

    @Test
    fun newUserSeesLoginAfterSplash() {
        val login = compose.activity.getString(R.string.entrar_com_google)
        // Polls for up to 15_000 ms, long enough to get past the splash screen; if the text never
        // shows, the test fails on the timeout.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(login)).fetchSemanticsNodes().isNotEmpty() }

        // A relative path resolves against the working directory, and mkdirs creates any missing
        // parent folders before the file is written.
        val picture = File(System.getProperty("start.screenshot", "target/start.png"))
        picture.absoluteFile.parentFile.mkdirs()
        val bitmap = compose.onRoot().captureToImage().asAndroidBitmap()
        picture.outputStream().use { assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) }
    }
}
