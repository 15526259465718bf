/*
 * Checks that turning off the likes switch in settings stops like and superlike pushes, while a
 * profile visit push is still posted. push hands a RemoteMessage to a service built by
 * Robolectric, with the foreground flag cleared, and looks up the notification by the hash of
 * senderId. The test first shows a like posts before any sign-in. It then signs in, renders
 * SettingsScreen directly, opens the notifications dialog and turns the first switch off before
 * sending three more pushes.
 */
package com.lanrora.profile

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.messaging.RemoteMessage
import com.lanrora.MainActivity
import com.lanrora.application.R
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import com.lanrora.ui.screen.settings.SettingsScreen
import com.lanrora.util.AppMessageUiState
import com.lanrora.util.LanroRaFirebaseMessagingService
import com.lanrora.util.NotificationPermissionManager
import com.lanrora.viewmodel.AuthViewModel
import com.lanrora.viewmodel.SettingsViewModel
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A notification type switched off in settings no longer shows its push; other types still do. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    /**
     * JUnit runs these static hooks once around the whole class, so one backend serves every test
     * here.
     */
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    /**
     * Launches MainActivity; the test later swaps its content for SettingsScreen.
     */
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    /** FCM hands a push of [type] to the service as Android starts it, the app in the background; returns what was posted. */
    private fun push(type: String, senderId: String): Notification? {
        // Each message is handled with appInForeground set to false.
        AppMessageUiState.appInForeground.value = false
        Robolectric.buildService(LanroRaFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("lanrora@fcm.googleapis.com").setData(mapOf("type" to type, "senderId" to senderId)).build())
        // The lookup id is senderId.hashCode(), so each push uses its own senderId to keep results
        // apart; null means nothing was posted under that id.
        return shadowOf(compose.activity.getSystemService(NotificationManager::class.java)).getNotification(senderId.hashCode())
    }

    @Test
    fun likesSwitchedOffInSettingsStopsLikePushes() {
        val activity = compose.activity
        // Granted first, so a missing notification later comes from the setting and not from the
        // permission.
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Baseline: with likes still on, a like push is posted.
        assertNotNull(push("like", "101"))

        signIn(newAccount("Ana"))
        val settings = ViewModelProvider(activity)[SettingsViewModel::class.java]
        val auth = ViewModelProvider(activity)[AuthViewModel::class.java]
        // setContent replaces the activity's content with SettingsScreen alone, given no-op
        // callbacks and the activity-scoped view models.
        compose.runOnUiThread {
            activity.setContent { SettingsScreen({}, {}, {}, {}, {}, NotificationPermissionManager(activity), settings, auth) }
        }
        val notifications = activity.getString(R.string.notificacoes)
        // The change-password entry appearing marks that the settings screen has composed.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(activity.getString(R.string.mudar_senha))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(notifications))
        compose.onNodeWithText(notifications).performClick()
        compose.onNodeWithText(activity.getString(R.string.curtidas)).assertExists()
        // The first switch is "Curtidas" (the dialog lists likes first).
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick().assertIsOff()

        // Like and superlike both return null after the switch is off, while profile_visit still
        // posts, so only the switched-off type is blocked.
        assertNull(push("like", "102"))
        assertNull(push("superlike", "103"))
        assertNotNull(push("profile_visit", "104"))
    }
}
