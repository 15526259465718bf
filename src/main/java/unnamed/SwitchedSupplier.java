/*
 * No-argument callback that returns the value of one parameterless static function, picked by
 * selector, from app screen classes or from framework and library helpers. Nothing is cached here:
 * every invoke calls the function again and hands back its result as is.
 */
package unnamed;

import androidx.activity.compose.LocalActivityResultRegistryOwner;
import androidx.activity.compose.LocalFullyDrawnReporterOwner;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.ManagedRetainedValuesStoreKt;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner;
import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt;

import com.amplifyframework.predictions.aws.models.liveness.LivenessResponseStream;
import com.amplifyframework.ui.liveness.ui.LockPortraitOrientationKt;
import com.lanrora.ui.screen.main.LikesYouScreenKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.MainTopBarKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;

import kotlin.jvm.functions.Function0;

// One class serving many no-argument lambdas; the selector picks the body.
public final class SwitchedSupplier implements Function0 {
    /**
     * Only state; fixed at construction and read on every invoke.
     */
    public final int selector;

    public SwitchedSupplier(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selectors 0 to 2 come from the likes screen, 12 to 20 from the main screen and 21 to 26
        // from the top bar. Selectors 3 to 11 and 27 come from framework and library helpers.
        // Every place that constructs this class with a number depends on this exact mapping, so
        // renumbering a case changes what those callers receive.
        switch (this.selector) {
            case 0:
                return LikesYouScreenKt.profileTeaserCardContent();
            case 1:
                return LikesYouScreenKt.likesYouTabContent();
            case 2:
                return LikesYouScreenKt.likesYouTabCallback();
            case 3:
                return LivenessResponseStream.a();
            case 4:
                return LocalActivityResultRegistryOwner.a();
            case 5:
                return LocalFullyDrawnReporterOwner.a();
            case 6:
                return LocalLifecycleOwnerKt.a();
            case 7:
                return LocalNavigationEventDispatcherOwner.a();
            case 8:
                return LocalOnBackPressedDispatcherOwner.a();
            case 9:
                return LocalRetainedValuesStoreKt.b();
            case 10:
                return LocalSavedStateRegistryOwnerKt.a();
            case 11:
                return LockPortraitOrientationKt.d();
            case 12:
                return MainScreenKt.initialTabState();
            case 13:
                return MainScreenKt.initialDialogState();
            case 14:
                return MainScreenKt.initialSheetState();
            case 15:
                return MainScreenKt.initialFilterState();
            case 16:
                return MainScreenKt.initialSearchState();
            case 17:
                return MainScreenKt.initialSelectionState();
            case 18:
                return MainScreenKt.initialMenuState();
            case 19:
                return MainScreenKt.initialScrollState();
            case 20:
                return MainScreenKt.initialOverlayState();
            case 21:
                return MainTopBarKt.unitNoOpE();
            case 22:
                return MainTopBarKt.unitNoOpF();
            case 23:
                return MainTopBarKt.unitNoOpB();
            case 24:
                return MainTopBarKt.unitNoOpA();
            case 25:
                return MainTopBarKt.unitNoOpD();
            case 26:
                return MainTopBarKt.unitNoOpC();
            case 27:
                return ManagedRetainedValuesStoreKt.a();
            case 28:
                return MatchesHubScreenKt.newDefaultFilter();
            // Catch-all for 29 and for every value outside 0 to 28; a new selector needs its own
            // case above this one.
            default:
                return MatchesHubScreenKt.noOpAction();
        }
    }
}
