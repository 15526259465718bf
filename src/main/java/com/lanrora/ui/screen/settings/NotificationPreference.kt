/*
 * Renders one labelled switch per notification type and stores each on/off value in private
 * SharedPreferences. Each row's switch state is seeded from the stored value, with true as the
 * default. Every toggle updates that state and then persists it with an asynchronous apply().
 */
package com.lanrora.ui.screen.settings

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType

/**
 * key is used directly as the SharedPreferences key. title and description are already-resolved
 * display strings.
 */
private data class NotificationPreference(
    val key: String,
    val title: String,
    val description: String,
)

/**
 * One switch per notification type, kept in SharedPreferences `notification_preferences` under the keys
 * LanroRaFirebaseMessagingService reads before showing a push (absent = on).
 */
@Composable
internal fun NotificationPreferenceSwitches() {
    val context = LocalContext.current
    /**
     * remember keeps the same SharedPreferences handle across recompositions instead of looking it
     * up each time.
     */
    val prefs = remember { context.getSharedPreferences("notification_preferences", Context.MODE_PRIVATE) }
    /**
     * The list is rebuilt on every recomposition because stringResource must be called in
     * composition. Each row's remember is matched by its position in this list, so reordering the
     * entries would attach stored switch states to the wrong rows.
     */
    listOf(
        NotificationPreference("likes", stringResource(R.string.curtidas), stringResource(R.string.descubra_quem_curtiu_seu_perfil)),
        NotificationPreference("matches", stringResource(R.string.matches), stringResource(R.string.voces_combinaram_comece_a_conversa)),
        NotificationPreference("messages", stringResource(R.string.mensagens), stringResource(R.string.voce_recebeu_uma_nova_mensagem)),
        NotificationPreference("comments", stringResource(R.string.comentarios), stringResource(R.string.alguem_comentou_na_sua_foto)),
        NotificationPreference("visits", stringResource(R.string.visitas), stringResource(R.string.alguem_visitou_seu_perfil)),
        NotificationPreference("communities", stringResource(R.string.comunidades), stringResource(R.string.nova_mensagem_em_um_grupo)),
    ).forEach { pref ->
        var enabled by remember { mutableStateOf(prefs.getBoolean(pref.key, true)) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column all the leftover width, which pushes the switch to
            // the row's end.
            Column(Modifier.weight(1f)) {
                Text(pref.title, color = LanroRaColors.textPrimary, fontWeight = FontWeight.SemiBold)
                Text(pref.description, color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption)
            }
            // Local state changes first so the switch moves at once. apply() then writes the value
            // to disk asynchronously, without returning a success result.
            Switch(checked = enabled, onCheckedChange = {
                enabled = it
                prefs.edit().putBoolean(pref.key, it).apply()
            })
        }
    }
}
