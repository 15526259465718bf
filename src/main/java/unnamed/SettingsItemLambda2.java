/*
 * Turns settings content into a three-argument function. The captured view model, click callback
 * and three mutable states are forwarded along with the call's scope, Composer and boxed int. Kind
 * 0 treats the first argument as a ColumnScope for settingsColumnContent; any other kind treats it
 * as a LazyItemScope for settingsLazyItemContent.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SettingsItemLambda2 implements Function3 {

   /**
    * Must match the scope the caller passes, or the cast in invoke throws ClassCastException.
    */
   public final int kind;
    public final SettingsViewModel viewModel;
    public final Function0 onClick;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public SettingsItemLambda2(SettingsViewModel settingsViewModel, Function0 function0, MutableState state1, MutableState state2, MutableState state3, int i) {
        this.kind = i;
        this.viewModel = settingsViewModel;
        this.onClick = function0;
        this.firstState = state1;
        this.secondState = state2;
        this.thirdState = state3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return SettingsScreenKt.settingsColumnContent(this.viewModel, this.onClick, this.firstState, this.secondState, this.thirdState, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return SettingsScreenKt.settingsLazyItemContent(this.viewModel, this.onClick, this.firstState, this.secondState, this.thirdState, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
