/*
 * No-argument callback bound to a NavHostController. The index selects one of ten AppNavigationKt
 * functions, each given only the controller, and invoke returns that function's result.
 */
package unnamed;

import androidx.navigation.NavHostController;

import com.lanrora.ui.navigation.AppNavigationKt;

import kotlin.jvm.functions.Function0;

public final class NavHostAction implements Function0 {
    public final int index;

    /**
     * Every branch receives this same controller instance.
     */
    public final NavHostController navController;

    public NavHostAction(NavHostController navHostController, int i) {
        this.index = i;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke() {
        NavHostController navHostController = this.navController;
        // Indices 0 through 8 map to fixed functions. Any other value, including negatives and 9
        // or more, falls to c0.
        switch (this.index) {
            case 0:
                return AppNavigationKt.P(navHostController);
            case 1:
                return AppNavigationKt.g2(navHostController);
            case 2:
                return AppNavigationKt.e(navHostController);
            case 3:
                return AppNavigationKt.Z1(navHostController);
            case 4:
                return AppNavigationKt.d1(navHostController);
            case 5:
                return AppNavigationKt.x0(navHostController);
            case 6:
                return AppNavigationKt.I2(navHostController);
            case 7:
                return AppNavigationKt.z1(navHostController);
            case 8:
                return AppNavigationKt.q0(navHostController);
            default:
                return AppNavigationKt.c0(navHostController);
        }
    }
}
