/*
 * Zero-argument function that picks one fixed factory or value by the integer chosen at
 * construction, so a single class can stand in for many no-argument lambdas. Each call to invoke
 * re-runs the selected branch, and nothing is cached here. Cases 22 to 28 return fixed message
 * strings instead of calling a factory.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.ShortNavigationBarKt;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.viewmodel.SettingsViewModel;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class ConstantSupplier implements Function0 {
    /**
     * Selector read on every invoke call; it cannot change after construction because the field is
     * final.
     */
    public final int kind;

    public ConstantSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 to 28 each map to one supplier; any other value, negative or larger, falls
        // through to the default branch.
        switch (this.kind) {
            case 0:
                return SaveableStateRegistryKt.a();
            case 1:
                return SavedStateRegistryImpl.b();
            case 2:
                return SearchBarDefaults.i();
            case 3:
                return SelectionContainerKt.e();
            case 4:
                return SelectionRegistrarKt.a();
            case 5:
                return SettingsScreenKt.createDialogState();
            case 6:
                return SettingsScreenKt.createExpandedState();
            case 7:
                return SettingsScreenKt.createSelectionState();
            case 8:
                return SettingsScreenKt.createInputState();
            case 9:
                return SettingsViewModel.createInitialState();
            case 10:
                return SettingsViewModel.createEmptyState();
            case 11:
                return SettingsViewModel.createDefaultState();
            case 12:
                return SettingsViewModel.createIdleState();
            case 13:
                return SettingsViewModel.createPendingState();
            case 14:
                return SettingsViewModel.createResetState();
            case 15:
                return SettingsViewModel.createClearedState();
            case 16:
                return SettingsViewModel.createBlankState();
            case 17:
                return ShapesKt.a();
            case 18:
                return ShortNavigationBarKt.a();
            case 19:
                // A new empty insertion-ordered map is created on every call, so no two callers
                // share one instance through this case.
                return new LinkedHashMap();
            case 20:
                return SnackbarHostKt.b();
            case 21:
                return SpanStyleKt.a();
            case 22:
                // Cases 22 to 28 return string literals, which are the same interned objects on
                // each call.
                return "Attempting to load token from file using legacy format";
            case 23:
                return "token refresh failed";
            case 24:
                int status = RequestCancellation.state;
                return "request cancelled";
            case 25:
                return "retrieving assumed credentials";
            case 26:
                return "sts refused to grant assumed role credentials";
            case 27:
                return "retrieving assumed credentials via web identity";
            case 28:
                return "sts refused to grant assumed role credentials from web identity";
            default:
                // The default case also covers kind 29 and above, so an unexpected selector yields
                // this value rather than throwing.
                return SurfaceKt.a();
        }
    }
}
