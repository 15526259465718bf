/*
 * Asks the view model to refresh audio plan access, then shows a localized snackbar about checking
 * plan features.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.material3.SnackbarHostState

import com.lanrora.application.R
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.ExploreGroupsViewModel

internal suspend fun checkAudioPlanAccess(
    viewModel: ExploreGroupsViewModel,
    snackbarHostState: SnackbarHostState
) {
    viewModel.refreshAudioPlanAccess()
    // The call suspends until the snackbar is dismissed or times out.
    snackbarHostState.showSnackbar(AppStrings.get(R.string.verificando_os_recursos_do_seu_plano))
}
