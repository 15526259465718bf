/*
 * Composes SettingsScreen directly into the MainActivity launched by the compose rule, with no-op
 * navigation callbacks and the activity's own SettingsViewModel and AuthViewModel. showSettings
 * signs in a new account before the ViewModels are read and the content is set, and each test
 * calls it first. The tests then use the screen as a user would, by label, and wait for the texts
 * it shows.
 */
package com.lanrora.profile

import android.Manifest
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.lanrora.MainActivity
import com.lanrora.application.R
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import com.lanrora.ui.screen.settings.SettingsScreen
import com.lanrora.util.NotificationPermissionManager
import com.lanrora.viewmodel.AuthViewModel
import com.lanrora.viewmodel.SettingsViewModel
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings route's screen: wired to the activity's view models as the graph wires it. */
@RunWith(RobolectricTestRunner::class)
class SettingsUiTest {
    /**
     * One Backend server for the whole class, started and stopped through static JUnit 4 hooks.
     */
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    /**
     * The rule launches MainActivity; its content is replaced in showSettings.
     */
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    private fun showSettings() {
        // Sign-in comes first, so the ViewModels below are created with a session.
        signIn(newAccount("Ana"))
        val activity = compose.activity
        val settings = ViewModelProvider(activity)[SettingsViewModel::class.java]
        val auth = ViewModelProvider(activity)[AuthViewModel::class.java]
        // setContent replaces the activity's content and must run on the UI thread.
        compose.runOnUiThread {
            activity.setContent {
                SettingsScreen({}, {}, {}, {}, {}, NotificationPermissionManager(activity), settings, auth)
            }
        }
    }

    /**
     * Waits for at least one node with the text, up to 10_000 ms, and does not fail when several
     * nodes carry it.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** A new password shorter than 8 characters is refused with the code's own message. */
    @Test
    fun shortNewPasswordIsRefusedOnScreen() {
        showSettings()
        val change = compose.activity.getString(R.string.mudar_senha)
        waitForText(change)
        compose.onNodeWithText(change).performClick()
        // The three text fields in on-screen order: current password, new password and its
        // confirmation.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Segredo#123")
        fields[1].performTextInput("curta")
        fields[2].performTextInput("curta")
        // The last clickable node with the label is pressed, not the settings row clicked at 643.
        compose.onAllNodes(hasText(change) and hasClickAction()).onLast().performClick()
        waitForText(compose.activity.getString(R.string.informe_a_senha_atual_e_uma_nova_senha_com))
    }

    /** The notifications dialog reads the OS permission: off offers "Ativar", on says so. */
    @Test
    fun notificationsDialogFollowsThePermission() {
        showSettings()
        val notifications = compose.activity.getString(R.string.notificacoes)
        waitForText(compose.activity.getString(R.string.mudar_senha))
        // The notifications row may sit below the visible area, so the scrollable container is
        // scrolled to it first.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(notifications))
        compose.onNodeWithText(notifications).performClick()
        waitForText("As notificações estão desativadas. Ative para saber de novas conversas e curtidas.")
        compose.onNodeWithText("Ativar").assertExists()
        // Closes the dialog, so the next click opens it again and it reads the permission anew.
        compose.onNodeWithText("Concluir").performClick()

        // Granting POST_NOTIFICATIONS through the shadow changes what the reopened dialog shows.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        compose.onNodeWithText(notifications).performClick()
        waitForText("As notificações estão ativadas.")
    }
}
