package com.lanrora.ui.screen.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.EditProfileViewModel
import com.lanrora.ui.component.TutorialDeTela
import com.lanrora.util.Tutorial

/**
 * The Perfil tab: the user's own photo, name and bio, and the entries that lead to the profile's
 * other screens.
 */
@Composable
internal fun ProfileTab(
    onNavigateToSettings: () -> Unit,
    onNavigateToPremium: () -> Unit,
    onNavigateToVerification: () -> Unit,
    onNavigateToPrompts: () -> Unit,
    onNavigateToCoupleProfile: () -> Unit,
    onNavigateToPermissionSetup: () -> Unit,
    viewModel: EditProfileViewModel = hiltViewModel(),
) {
    TutorialDeTela(Tutorial.PROFILE)
    val profile by viewModel.profile.collectAsState()
    LaunchedEffect(Unit) { viewModel.loadProfile() }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Avatar(profile?.photos?.firstOrNull(), profile?.name, 112.dp)
        Spacer(Modifier.height(12.dp))
        Text(
            listOfNotNull(profile?.name, profile?.age?.toString()).joinToString(", "),
            color = LanroRaColors.textPrimary,
            fontSize = LanroRaType.title,
            fontWeight = FontWeight.Bold,
        )
        profile?.bio?.takeIf { it.isNotBlank() }?.let {
            Text(it, modifier = Modifier.padding(horizontal = 32.dp, vertical = 6.dp), color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm)
        }
        Spacer(Modifier.height(16.dp))
        ProfileTabEntry("Premium", onNavigateToPremium)
        ProfileTabEntry("Verificação", onNavigateToVerification)
        ProfileTabEntry("Prompts", onNavigateToPrompts)
        ProfileTabEntry("Perfil de casal", onNavigateToCoupleProfile)
        ProfileTabEntry("Permissões", onNavigateToPermissionSetup)
        ProfileTabEntry(AppStrings.get(R.string.configuracoes), onNavigateToSettings)
    }
}

@Composable
private fun ProfileTabEntry(label: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Text(
            label,
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 16.dp),
            color = LanroRaColors.textPrimary,
            fontSize = LanroRaType.body,
            fontWeight = FontWeight.Medium,
        )
        HorizontalDivider(color = LanroRaColors.divider, modifier = Modifier.padding(horizontal = 24.dp), thickness = 0.5.dp)
    }
}
