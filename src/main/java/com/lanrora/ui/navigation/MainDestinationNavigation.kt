/*
 * Opens the permission setup route and removes Main and every entry above it from the back stack.
 */
package com.lanrora.ui.navigation

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

private fun navigateToPermissionSetup(navController: NavHostController) {
    navController.navigate(Screen.PermissionSetup.route) {
        mainDestinationOptions()
    }
}

private fun NavOptionsBuilder.mainDestinationOptions() {
    // Because popUpTo is inclusive, Main itself is dropped too, and launchSingleTop stops a second
    // copy stacking on top.
    popUpTo(Screen.Main.route) { popUpToInclusiveOptions() }
    launchSingleTop = true
}

private fun PopUpToBuilder.popUpToInclusiveOptions() {
    inclusive = true
}
