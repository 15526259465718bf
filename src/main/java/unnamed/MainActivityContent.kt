/*
 * Supplies MainActivity's Compose content and picks one of three blocks by kind. Kind 1 is the
 * entry: it loads the saved theme mode and resolves a palette against the system dark setting. It
 * then reports the palette's darkness to the activity and composes a nested kind-2 instance inside
 * LanroRaTheme. Any kind other than 0 or 1 holds the navigation controller and a
 * foreground-message state, shared by the observer effects and the activity's ScopedRoute. Kind 0
 * is a standalone update bar whose button calls activity.installUpdate.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.lanrora.MainActivity
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaTheme
import com.lanrora.util.AppTheme
import com.lanrora.util.ForegroundMessageEvent
import com.lanrora.util.UxMetrics
import timber.log.Timber

/**
 * Conteúdo Compose da [MainActivity]; [kind] escolhe qual bloco é composto.
 */
class MainActivityContent(
    val activity: MainActivity,
    val kind: Int,
) {

    /**
     * Because kind is a val, a given instance composes the same block on every recomposition.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Barra de atualização pronta para instalar
                Row(
                    modifier = Modifier.padding(16.dp, 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the text column the remaining width, so the install button
                    // keeps its natural size at the end of the row.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            "Atualização pronta",
                            color = LanroRaColors.textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        Text(
                            "Toque para instalar a versão mais recente do ExampleApp.",
                            color = LanroRaColors.textSecondary,
                            fontSize = 12.sp,
                            maxLines = 2,
                        )
                    }
                    // RoundedCornerShape(50) rounds the corners by 50 percent, giving a pill
                    // shape; the whole surface is the tap target.
                    Surface(
                        modifier = Modifier.clickable { activity.installUpdate() },
                        shape = RoundedCornerShape(50),
                        color = LanroRaColors.primary,
                    ) {
                        Text(
                            "Instalar",
                            color = Color.White,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
                        )
                    }
                }
            }

            1 -> {
                val context = LocalContext.current

                // Logger para debug
                val logger = Timber.Forest
                // Timber's tag applies only to the next log call on this thread. Both calls run on
                // every recomposition of this block, so the message repeats each time.
                logger.tag("MainActivity")
                logger.d("setContent called")

                // Tema salvo em AppTheme
                val savedMode = AppTheme.carregar(context)
                val isDark = isSystemInDarkTheme()
                val paleta = AppTheme.paletaPara(savedMode, isDark)
                val darkPalette = paleta.isDark

                // Keyed on the resolved palette, so ThemeEffect runs again only when the palette
                // changes, not on every recomposition.
                LaunchedEffect(paleta) {
                    activity.ThemeEffect(darkPalette)
                }

                LanroRaTheme(savedMode) {
                    // The nested instance reaches the else branch inside the theme, so the
                    // MaterialTheme.colorScheme it reads comes from LanroRaTheme.
                    MainActivityContent(activity, 2)()
                }
            }

            else -> {
                // Controlador de navegação centralizado
                val navController = rememberNavController()
                // remember keeps the same state across recompositions; null means no message is
                // held.
                val foregroundMessage = remember { mutableStateOf<ForegroundMessageEvent?>(null) }

                // Observa a rota atual
                val currentBackStackEntry by navController.currentBackStackEntryAsState()
                val currentRoute = currentBackStackEntry?.destination?.route

                // Restarts on every route change; a null route, before any destination exists, is
                // logged but not reported to UxMetrics.
                LaunchedEffect(currentRoute) {
                    Timber.tag("MainActivity").d("route: %s", currentRoute)
                    currentRoute?.let { UxMetrics.screenOpened(it) }
                }

                // Leaving the app (this content leaves composition) closes the open screen's time.
                DisposableEffect(Unit) {
                    AppBackgroundEffect()
                }

                // The Unit key starts collection once when this block enters composition, and it
                // is cancelled when the block leaves.
                LaunchedEffect(Unit) {
                    ForegroundMessageObserver(foregroundMessage).collectForegroundEvents()
                }

                // Keyed on the current message, so each new value, including a change back to
                // null, cancels the pending run and starts clearAfterDelay again. This observer is
                // a separate instance sharing the same state.
                LaunchedEffect(foregroundMessage.value) {
                    ForegroundMessageObserver(foregroundMessage).clearAfterDelay()
                }

                // Zero content insets stop the Scaffold adding system-bar padding, and the padding
                // values passed to the content lambda are not applied.
                Scaffold(
                    // Background principal do tema
                    containerColor = MaterialTheme.colorScheme.background,
                    contentWindowInsets = WindowInsets(0, 0, 0, 0)
                ) { _ ->
                    activity.ScopedRoute(
                        currentRoute = currentRoute,
                        navController = navController,
                        foregroundMessage = foregroundMessage
                    )
                }
            }
        }
    }
}
