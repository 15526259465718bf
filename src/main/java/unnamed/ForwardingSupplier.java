/*
 * A zero-argument function whose invoke() either calls one factory or returns one fixed status
 * string, picked by the selector given at construction. Each instance always takes the same
 * branch, so this one class can act as many different suppliers. Only selectors 24 to 26 return
 * constants instead of calling out, and every value outside 0–28 goes to the final default case.
 */
package unnamed;

import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationRailKt;
import androidx.navigation.internal.NavBackStackEntryImpl;
import androidx.navigationevent.compose.NavigationEventHandlerKt;

import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.ui.screen.onboarding.OnboardingScreensKt;
import com.lanrora.ui.screen.settings.PassportScreenKt;
import com.lanrora.util.LanroRaMediaAuth;

import kotlin.jvm.functions.Function0;

public final class ForwardingSupplier implements Function0 {
    // Chooses which factory invoke() forwards to.
    public final int selector;

    public ForwardingSupplier(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selectors 0 through 28 each map to an explicit case, so any other value, including a
        // negative one, falls through to default.
        switch (this.selector) {
            case 0:
                return MatchesHubScreenKt.createFilterState();
            case 1:
                return MaterialThemeKt.e();
            case 2:
                return MaterialThemeKt.c();
            case 3:
                // No result is cached here, so each invoke calls buildApiHosts again.
                return LanroRaMediaAuth.buildApiHosts();
            case 4:
                return ModalBottomSheet_androidKt.a();
            case 5:
                return MomentFeedContentKt.createMomentDialogState();
            case 6:
                return MomentFeedContentKt.rememberPublishOptionsState();
            case 7:
                return MomentFeedContentKt.resetFeedState();
            case 8:
                return MomentFeedContentKt.createInitialValue();
            case 9:
                return NavBackStackEntryImpl.c();
            case 10:
                return NavBackStackEntryImpl.b();
            case 11:
                return NavigationBarKt.j();
            case 12:
                return NavigationEventHandlerKt.f();
            case 13:
                return NavigationEventHandlerKt.c();
            case 14:
                return NavigationEventHandlerKt.o();
            case 15:
                return NavigationEventHandlerKt.a();
            case 16:
                return NavigationEventHandlerKt.l();
            case 17:
                return NavigationEventHandlerKt.m();
            case 18:
                return NavigationEventHandlerKt.e();
            case 19:
                return NavigationEventHandlerKt.n();
            case 20:
                return NavigationEventHandlerKt.h();
            case 21:
                return NavigationEventHandlerKt.i();
            case 22:
                return NavigationRailKt.d();
            case 23:
                return OnboardingScreensKt.createBirthdayState();
            case 24:
                // Cases 24 to 26 return string literals, so repeated calls give the same interned
                // String and run no other code.
                return "operation started";
            case 25:
                return "operation completed successfully";
            case 26:
                return "operation failed";
            case 27:
                return OverscrollConfiguration_androidKt.a();
            case 28:
                return PassportScreenKt.noopUnitCallback();
            // The default case also covers every unknown selector, so an invalid value quietly
            // yields a search query state and does not throw.
            default:
                return PassportScreenKt.createSearchQueryState();
        }
    }
}
