/*
 * Shows a location screen that first asks for fine location permission and, once that is granted,
 * offers a button that sends the device location to the backend. Two pieces of remembered state
 * drive it. The first is the permission flag, which starts from LocationManager and is later
 * updated only by the permission launcher's result. The second is a sent flag, which the view
 * model's completion callback sets. Recomposition on either flag decides which button shows and
 * whether it is enabled.
 */
package com.lanrora.ui.screen.settings

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.util.LocationManager
import com.lanrora.viewmodel.SettingsViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocationPermissionScreen(
    onBack: () -> Unit,
    locationManager: LocationManager,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    // This is read from locationManager once, when the state is first remembered. After that only
    // the launcher result changes it, so a permission change made outside this screen is not
    // picked up while it stays in composition.
    var hasLocationPermission by remember { mutableStateOf(locationManager.hasLocationPermission()) }
    // This becomes true only through the callback passed to sendLocationToBackend. Nothing resets
    // it, so once set, the send button stays disabled for the rest of this composition.
    var locationSent by remember { mutableStateOf(false) }

    // rememberLauncherForActivityResult must run during composition, not inside onClick. The
    // granted Boolean is written to state, and that causes recomposition to swap the request
    // button for the send button.
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        hasLocationPermission = granted
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(AppStrings.get(R.string.localizacao)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // This is the content description read by accessibility services for the
                        // back icon.
                        Icon(Icons.Default.ArrowBack, "Voltar")
                    }
                }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(Icons.Default.LocationOn, "Localizacao", modifier = Modifier.size(80.dp), tint = LanroRaColors.Primary)
            Spacer(modifier = Modifier.height(24.dp))
            Text(stringResource(R.string.permitir_acesso_a_localizacao), fontSize = LanroRaType.title, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(16.dp))
            // The two strings are joined directly with no separator, so any spacing between the
            // sentences must come from the resource text itself.
            Text(
                stringResource(R.string.precisamos_da_sua_localizacao_para_mostrar_pessoas) +
                        AppStrings.get(R.string.a_localizacao_e_atualizada_quando_voce_abre_o_app),
                color = LanroRaColors.TextSecondary,
                fontSize = LanroRaType.subtitle,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(32.dp))

            // Exactly one of the two full-width buttons is shown, chosen by the current permission
            // state.
            if (!hasLocationPermission) {
                // Only ACCESS_FINE_LOCATION is requested. A denial writes false, so this button
                // stays visible and the user can tap it to try again.
                Button(
                    onClick = { locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION) },
                    modifier = Modifier.fillMaxWidth(),
                    shape = LanroRaShape.pill,
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.Primary)
                ) { Text(AppStrings.get(R.string.permitir_localizacao)) }
            } else {
                // The flag is set only when the view model calls back. Until then the button stays
                // enabled, and repeated taps each start another send.
                Button(
                    onClick = {
                        viewModel.sendLocationToBackend(locationManager) { locationSent = true }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !locationSent,
                    shape = LanroRaShape.pill,
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.Primary)
                ) {
                    // The label follows the same flag as enabled, so the sent text always appears
                    // on a disabled button.
                    Text(if (locationSent) AppStrings.get(R.string.localizacao_enviada) else AppStrings.get(R.string.enviar_localizacao))
                }
            }
        }
    }
}
