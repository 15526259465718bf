/*
 * Hosts the whole Compose UI and handles what arrives from outside it. A route from a tapped
 * notification is kept in navigationRoute, from the launching intent or a later one. AppNavigation
 * receives it and clears it once followed. PlayInAppUpdateHelper is registered in onCreate and
 * unregistered in onDestroy; its callback raises updateReady, which shows the bottom update bar
 * until installUpdate lowers it. onResume and onPause keep AppMessageUiState's foreground flag
 * current, and ScopedRoute draws the incoming-message banner above the navigation graph.
 */
package com.lanrora

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import com.lanrora.ui.navigation.AppNavigation
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.util.AppMessageUiState
import com.lanrora.util.ForegroundMessageEvent

import com.lanrora.util.PlayInAppUpdateHelper
import unnamed.MainActivityContent

/**
 * A única activity: compõe [MainActivityContent] e segue a rota de uma notificação tocada
 * (extra [EXTRA_ROUTE]).
 */
class MainActivity : Hilt_MainActivity() {
    private companion object {
        /** O extra que [com.lanrora.util.LanroRaFirebaseMessagingService] põe na notificação. */
        const val EXTRA_ROUTE = "notificationRoute"
    }

    /** Rota pendente vinda de uma notificação; null depois de seguida. */
    val navigationRoute = mutableStateOf<String?>(null)
    /**
     * Set true by the update helper's callback and set back to false in installUpdate; while true,
     * ScopedRoute draws the bottom bar.
     */
    private val updateReady = mutableStateOf(false)
    private lateinit var updateHelper: PlayInAppUpdateHelper
    /**
     * Registered when the activity is created, as registerForActivityResult must run before the
     * activity starts; its result callback does nothing.
     */
    private val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the launching intent has no route extra, in which case nothing is pending.
        navigationRoute.value = intent?.getStringExtra(EXTRA_ROUTE)
        updateHelper = PlayInAppUpdateHelper(this) { updateReady.value = true }
        updateHelper.register()
        updateHelper.checkForUpdate(updateLauncher)
        // The main content is built with argument 1, while the update bar in ScopedRoute builds it
        // with 0.
        setContent { MainActivityContent(this, 1)() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent see this one. The route is overwritten only when
        // the new intent carries one, so a pending route survives intents without the extra.
        setIntent(intent)
        intent.getStringExtra(EXTRA_ROUTE)?.let { navigationRoute.value = it }
    }

    override fun onResume() {
        super.onResume()
        // The flag stays true only between onResume and onPause.
        AppMessageUiState.appInForeground.value = true
        updateHelper.resumeIfNeeded(updateLauncher)
    }

    override fun onPause() {
        // The flag is lowered before super.onPause, so it is already false once the pause
        // proceeds.
        AppMessageUiState.appInForeground.value = false
        super.onPause()
    }

    override fun onDestroy() {
        // Pairs with register in onCreate.
        updateHelper.unregister()
        super.onDestroy()
    }

    /** Instala a atualização flexível já baixada. */
    fun installUpdate() {
        updateReady.value = false
        updateHelper.completeFlexibleUpdate()
    }

    /** Ícones da barra de status claros sobre paletas escuras. */
    fun ThemeEffect(dark: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !dark
    }

    /** O grafo do app, com o aviso de mensagem recebida e a barra de atualização por cima. */
    @Composable
    fun ScopedRoute(
        currentRoute: String?,
        navController: NavHostController,
        foregroundMessage: MutableState<ForegroundMessageEvent?>,
    ) {
        Box(Modifier.fillMaxSize()) {
            // The cleanup callback resets the pending route to null, so a given notification route
            // is handed to the graph once.
            AppNavigation(navController, navigationRoute.value) { navigationRoute.value = null }
            val event = foregroundMessage.value
            // The banner is hidden while the user is already on the event's route.
            if (event != null && currentRoute != event.route) {
                Column(
                    Modifier
                        .align(Alignment.TopCenter)
                        .statusBarsPadding()
                        .padding(12.dp)
                        .fillMaxWidth()
                        .background(LanroRaColors.cardSurface, RoundedCornerShape(16.dp))
                        .clickable {
                            // The event is cleared before navigating, so the banner closes even if
                            // navigate throws; runCatching swallows that exception, and
                            // launchSingleTop keeps the destination from being stacked twice.
                            foregroundMessage.value = null
                            runCatching { navController.navigate(event.route) { launchSingleTop = true } }
                        }
                        .padding(14.dp)
                ) {
                    Text(event.title, color = LanroRaColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    // The body is cut at two lines so the banner keeps a small height.
                    Text(event.body, color = LanroRaColors.textSecondary, fontSize = 13.sp, maxLines = 2)
                }
            }
            // The bar appears once the flexible update has downloaded and stays until
            // installUpdate runs.
            if (updateReady.value) {
                Box(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(LanroRaColors.cardSurface)
                ) { MainActivityContent(this@MainActivity, 0)() }
            }
        }
    }
}
