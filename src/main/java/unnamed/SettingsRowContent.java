/*
 * Bundles a settings view model and four state holders as a three-argument composable lambda. When
 * invoked, the first argument is a layout scope, the second the Composer and the third an Integer.
 * classId 0 calls SettingsScreenKt.A with a ColumnScope, and any other value calls p0 with a
 * LazyItemScope.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function3;

public final class SettingsRowContent implements Function3 {
    // Selects which lambda body invoke() runs.
    public final int classId;
    public final State firstState;
    public final SettingsViewModel viewModel;
    public final State secondState;
    public final MutableState extraState;
    public final MutableState state;

    /**
     * Parameter order is a MutableState, the view model, two read-only States, a second
     * MutableState and then classId. The fields are forwarded in that same order.
     */
    public SettingsRowContent(MutableState mutableState, SettingsViewModel settingsViewModel, State state, State state2, MutableState mutableState2, int i) {
        this.classId = i;
        this.state = mutableState;
        this.viewModel = settingsViewModel;
        this.firstState = state;
        this.secondState = state2;
        this.extraState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.classId;
        // The third argument is unboxed first, so both branches fail on a null or non-Integer
        // value.
        int intValue = ((Integer) obj3).intValue();
        MutableState mutableState = this.state;
        // The locals are named in reverse, but the calls still pass firstState before secondState,
        // matching the constructor.
        State state = this.secondState;
        State state2 = this.firstState;
        MutableState mutableState2 = this.extraState;
        SettingsViewModel settingsViewModel = this.viewModel;
        switch (i) {
            case 0:
                return SettingsScreenKt.A(mutableState, settingsViewModel, state2, state, mutableState2, (ColumnScope) obj, (Composer) obj2, intValue);
            default:
                return SettingsScreenKt.p0(mutableState, settingsViewModel, state2, state, mutableState2, (LazyItemScope) obj, (Composer) obj2, intValue);
        }
    }
}
