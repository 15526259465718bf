/*
 * Function0 adapter that, when invoked, passes one stored text-field selection state to one of
 * nine helpers across three classes and returns that helper's result. The integer code fixed at
 * construction chooses the helper.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt;

import kotlin.jvm.functions.Function0;

public final class SelectionStateGetter implements Function0 {
    /**
     * Codes 0 to 7 each map to their own helper; 8 and every other value, negative ones included,
     * fall to the default branch.
     */
    public final int type;
    public final TextFieldSelectionState state;

    public SelectionStateGetter(TextFieldSelectionState state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return switch (this.type) {
            case 0 -> BasicTextFieldKt.e(this.state);
            case 1 -> BasicTextFieldKt.k(this.state);
            case 2 -> BasicTextFieldKt.m(this.state);
            case 3 -> TextFieldSelectionState.g(this.state);
            case 4 -> TextFieldSelectionState.k(this.state);
            case 5 -> TextFieldSelectionState.c(this.state);
            case 6 -> TextFieldSelectionState_androidKt.a(this.state);
            case 7 -> TextFieldSelectionState_androidKt.c(this.state);
            default -> TextFieldSelectionState_androidKt.e(this.state);
        };
    }
}
