package com.lanrora.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanrora.ui.screen.onboarding.BirthdayScreen
import com.lanrora.ui.screen.onboarding.IntentionScreen
import com.lanrora.ui.screen.onboarding.OrientationSelectionScreen
import com.lanrora.ui.screen.onboarding.ThemePickerScreen
import com.lanrora.util.AppTheme
import com.lanrora.viewmodel.OnboardingViewModel

// Tela: Orientacao sexual.
@Composable
private fun orientationScreen(
    controller: NavHostController,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // Looks up the flow's parent entry so every onboarding screen shares one OnboardingViewModel.
    // This throws if the flow route is not on the back stack. The lookup is repeated only when
    // this screen's entry changes.
    val backEntry = remember(entry) { controller.getBackStackEntry(Screen.OnboardingFlow.route) }
    // Scoped to the flow entry, so answers survive moving between screens and are cleared when the
    // flow is popped.
    val vm: OnboardingViewModel = hiltViewModel(backEntry)
    val selected by vm.orientation.collectAsState()
    val wantsCouples by vm.wantsCouples.collectAsState()
    val wantsFriendsDuo by vm.wantsFriendsDuo.collectAsState()
    val coupleComposition by vm.coupleComposition.collectAsState()
    val gender by vm.gender.collectAsState()
    OrientationSelectionScreen(
        selectedOrientations = selected,
        onToggleOrientation = vm::toggleOrientation,
        wantsCouples = wantsCouples,
        onWantsCouplesChange = { vm.setWantsCouples(it) },
        wantsFriendsDuo = wantsFriendsDuo,
        onWantsFriendsDuoChange = { vm.setWantsFriendsDuo(it) },
        coupleComposition = coupleComposition,
        onCoupleCompositionChange = { vm.setCoupleComposition(it) },
        userGender = gender,
        onContinue = { controller.navigate(Screen.OnboardingIntention.route) },
        onBack = { controller.popBackStack() },
    )
}

// Tela: Data de nascimento.
@Composable
private fun birthdayScreen(
    controller: NavHostController,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    val backEntry = remember(entry) { controller.getBackStackEntry(Screen.OnboardingFlow.route) }
    val vm: OnboardingViewModel = hiltViewModel(backEntry)
    val birthday by vm.birthday.collectAsState()
    BirthdayScreen(
        birthday = birthday,
        onBirthdaySelected = vm::selectBirthday,
        onContinue = { controller.navigate(Screen.OnboardingGender.route) },
        onBack = { controller.popBackStack() },
        onError = { vm.setError(it) },
    )
}

// Tela: Intencao.
@Composable
private fun intentionScreen(
    controller: NavHostController,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    val backEntry = remember(entry) { controller.getBackStackEntry(Screen.OnboardingFlow.route) }
    val vm: OnboardingViewModel = hiltViewModel(backEntry)
    val intention by vm.intention.collectAsState()
    val isLoading by vm.isLoading.collectAsState()
    val error by vm.error.collectAsState()
    IntentionScreen(
        selectedIntention = intention,
        onSelectIntention = vm::selectIntention,
        onContinue = { controller.navigate(Screen.OnboardingTheme.route) },
        onBack = { controller.popBackStack() },
        isLoading = isLoading,
        error = error,
    )
}

// Tela: Temas.
@Composable
private fun themeScreen(
    controller: NavHostController,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    val backEntry = remember(entry) { controller.getBackStackEntry(Screen.OnboardingFlow.route) }
    val vm: OnboardingViewModel = hiltViewModel(backEntry)
    val context = LocalContext.current
    val modoSalvo = AppTheme.carregar(context)
    // Keyed to nothing, so only the value loaded on first composition is used. Later loads are
    // ignored.
    var modo by remember { mutableStateOf(modoSalvo) }
    // Quem nunca escolheu nada cai no padrao claro, nao herda o sistema.
    if (modo == AppTheme.Mode.SISTEMA) {
        // Writing state during composition triggers one extra recomposition. It does not repeat,
        // because the value is no longer SISTEMA.
        modo = AppTheme.Mode.CLARO
    }
    val isLoading by vm.isLoading.collectAsState()
    val progressLabel by vm.progressLabel.collectAsState()
    val error by vm.error.collectAsState()

    // Continue pops the whole flow, inclusive, only once completeSetup calls back. This removes
    // every onboarding screen and the shared view model.
    ThemePickerScreen(
        selectedMode = modo,
        onThemeSelected = { novo ->
            if (!isLoading) {
                // Taps are ignored while setup is running, so the shown mode cannot change
                // mid-save.
                modo = novo
            }
        },
        onContinue = { vm.completeSetup { controller.popBackStack(Screen.OnboardingFlow.route, inclusive = true) } },
        onBack = { controller.popBackStack() },
        isLoading = isLoading,
        progressLabel = progressLabel,
        error = error,
    )
}
