/*
 * Adapts two settings-screen composables to a three-argument function, with kind choosing which
 * one runs. Kind 0 expects a ColumnScope and renders column content. Any other kind expects a
 * LazyItemScope and renders list-item content. Both pass the dismiss callback, view model, result
 * launcher and two states, in that order, followed by the scope, the Composer and the unboxed int.
 */
package unnamed;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SettingsItemLambda implements Function3 {
    public final int kind;
    /**
     * Passed through without being called here; the target composable decides when to invoke it.
     */
    public final Function0 onDismiss;
    public final ManagedActivityResultLauncher launcher;
    public final MutableState firstState;
    public final MutableState secondState;
    public final SettingsViewModel viewModel;

    /**
     * kind is the last constructor argument, but it only affects routing and is never forwarded.
     */
    public SettingsItemLambda(Function0 onDismiss, SettingsViewModel viewModel, ManagedActivityResultLauncher launcher, MutableState firstState, MutableState secondState, int kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.viewModel = viewModel;
        this.launcher = launcher;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The first argument's expected type depends on kind, so building a kind-0 instance for a
        // lazy list item fails with a cast exception on first invoke.
        switch (this.kind) {
            case 0:
                ColumnScope columnScope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                return SettingsScreenKt.settingsColumnContent(this.onDismiss, this.viewModel, this.launcher, this.firstState, this.secondState, columnScope, composer, intValue);
            default:
                // Every kind other than 0 lands here, including negatives.
                LazyItemScope lazyItemScope = (LazyItemScope) p1;
                Composer composer2 = (Composer) p2;
                int intValue2 = ((Integer) p3).intValue();
                return SettingsScreenKt.settingsItemContent(this.onDismiss, this.viewModel, this.launcher, this.firstState, this.secondState, lazyItemScope, composer2, intValue2);
        }
    }
}
