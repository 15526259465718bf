/*
 * Implements a one-argument function that forwards its argument to one of three static navigation
 * helpers; case 0 and the default take a NavOptionsBuilder, and case 1 takes a PopUpToBuilder.
 */
package com.lanrora.ui.navigation;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

public final class AppNavigationAction implements Function1 {
  // Selects which lambda body invoke() runs.
  public final int $kind;

  public AppNavigationAction(int kind) {
    this.$kind = kind;
  }

  @Override
  public final Object invoke(Object obj) {
    switch ($kind) {
      case 0:
        return AppNavigationKt$AppNavigation$2$1.applyNavOptions((NavOptionsBuilder) obj);
      case 1:
        return AppNavigationKt$AppNavigation$MainDestination$1$1.applyPopUpTo((PopUpToBuilder) obj);
      // Every $kind other than 0 or 1 lands here, not only 2.
      default:
        return AppNavigationKt$AppNavigation$MainDestination$1$1.applyNavOptions((NavOptionsBuilder) obj);
    }
  }
}
