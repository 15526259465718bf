/*
 * Builds the profile tab from two view models. EditProfileViewModel supplies the user's profile
 * for the photo, name, age and bio. MomentsViewModel supplies the following, matches and boost
 * counts, plus error or info messages that are shown as toasts. Both are loaded when the tab
 * enters composition. Screen changes go out through the passed callbacks, while the boost sheet
 * and the swipe-card editor open from local flags and are drawn over the column.
 */
package com.lanrora.ui.screen.main

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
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
import com.lanrora.viewmodel.MomentsViewModel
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
    onNavigateToEditProfile: () -> Unit = {},
    onNavigateToPhotoGallery: () -> Unit = {},
    onNavigateToLifestyle: () -> Unit = {},
    onNavigateToPremiumBoost: () -> Unit = onNavigateToPremium,
    viewModel: EditProfileViewModel = hiltViewModel(),
    stats: MomentsViewModel = hiltViewModel(),
) {
    TutorialDeTela(Tutorial.PROFILE)
    // A Toast needs an Android context, taken here from the composition.
    val context = LocalContext.current
    // Null until loadProfile delivers, so every read below allows for a missing profile.
    val profile by viewModel.profile.collectAsState()
    val following by stats.followingCount.collectAsState()
    val matchesCount by stats.matchesCount.collectAsState()
    val boosts by stats.boostsRemaining.collectAsState()
    val statsError by stats.errorMessage.collectAsState()
    val statsInfo by stats.infoMessage.collectAsState()
    var showBoost by remember { mutableStateOf(false) }
    var editingCard by remember { mutableStateOf(false) }
    // Keyed on Unit, so the profile and the counts load once each time the tab enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) { viewModel.loadProfile(); stats.refreshStats() }
    // Restarts whenever either message changes. An error takes precedence over info when both are
    // set, and clearMessages is called right after the toast is shown.
    LaunchedEffect(statsError, statsInfo) {
        (statsError ?: statsInfo)?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show(); stats.clearMessages() }
    }

    // The whole tab scrolls as one column, so the lower entries stay reachable on short screens.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Gets the first photo, or null when the profile or its photo list is missing, along with
        // the name and the gallery callback.
        ProfileHeroPhoto(profile?.photos?.firstOrNull(), profile?.name, onNavigateToPhotoGallery)
        Spacer(Modifier.height(12.dp))
        // Joins only the parts that are present. A name with age 28 gives the name followed by ",
        // 28", a missing age gives the name alone, and no profile yet gives an empty line.
        Text(
            listOfNotNull(profile?.name, profile?.age?.toString()).joinToString(", "),
            color = LanroRaColors.textPrimary,
            fontSize = LanroRaType.title,
            fontWeight = FontWeight.Bold,
        )
        // A blank bio is hidden rather than leaving an empty padded line.
        profile?.bio?.takeIf { it.isNotBlank() }?.let {
            Text(it, modifier = Modifier.padding(horizontal = 32.dp, vertical = 6.dp), color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm)
        }
        Spacer(Modifier.height(12.dp))
        Row(Modifier.fillMaxWidth().padding(horizontal = 24.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Only the boosts stat acts on a tap, by opening the boost sheet; the other two pass
            // empty handlers.
            ProfileStat(following, AppStrings.get(R.string.seguindo)) {}
            ProfileStat(matchesCount, AppStrings.get(R.string.matches)) {}
            ProfileStat(boosts, "Boosts") { showBoost = true }
        }
        Spacer(Modifier.height(16.dp))
        ProfileTabEntry(AppStrings.get(R.string.editar_perfil), onNavigateToEditProfile)
        ProfileTabEntry(AppStrings.get(R.string.card_do_swipe)) { editingCard = true }
        ProfileTabEntry(AppStrings.get(R.string.estilo_de_vida), onNavigateToLifestyle)
        ProfileTabEntry("Premium", onNavigateToPremium)
        ProfileTabEntry("Verificação", onNavigateToVerification)
        ProfileTabEntry("Prompts", onNavigateToPrompts)
        ProfileTabEntry("Perfil de casal", onNavigateToCoupleProfile)
        ProfileTabEntry("Permissões", onNavigateToPermissionSetup)
        ProfileTabEntry(AppStrings.get(R.string.configuracoes), onNavigateToSettings)
    }
    // The sheet is drawn after the column, on top of it. Using a boost calls stats.activateBoost.
    // Buying goes to onNavigateToPremiumBoost, which defaults to the premium screen when the
    // caller gives none.
    if (showBoost) {
        BoostSheet(
            onUseBoost = { stats.activateBoost() },
            onBuyBoost = onNavigateToPremiumBoost,
            onUpgrade = onNavigateToPremium,
            onDismiss = { showBoost = false },
        )
    }
    // Shown over the tab while editingCard is true; dismissing it lowers the flag.
    if (editingCard) ProfileHeroSwipeEditor(onDismiss = { editingCard = false })
}

/** One count of the profile over its label; a tap runs [onClick]. */
@Composable
private fun ProfileStat(count: Number?, label: String, onClick: () -> Unit) {
    // clickable comes before padding, so the 8 dp padding is part of the tap area.
    Column(Modifier.clickable(onClick = onClick).padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Number? accepts Int or Long counts. Null shows a dash until the counts load.
        Text(count?.toString() ?: "–", color = LanroRaColors.textPrimary, fontSize = LanroRaType.title, fontWeight = FontWeight.Bold)
        Text(label, color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption)
    }
}

/**
 * A full-width text row that runs onClick when tapped, followed by a thin divider inset to match
 * the text.
 */
@Composable
private fun ProfileTabEntry(label: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // clickable precedes the padding, so the whole padded 24 by 16 dp row responds to taps,
        // not just the text.
        Text(
            label,
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 16.dp),
            color = LanroRaColors.textPrimary,
            fontSize = LanroRaType.body,
            fontWeight = FontWeight.Medium,
        )
        // Inset 24 dp on each side to line up with the label's padding.
        HorizontalDivider(color = LanroRaColors.divider, modifier = Modifier.padding(horizontal = 24.dp), thickness = 0.5.dp)
    }
}
