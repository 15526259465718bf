/*
 * Defers one of two toggles on a seeking selection until the lambda runs with no arguments. Kind 0
 * calls toggleCouples and any other kind calls toggleFriendsDuo, each receiving the change
 * callback and the captured selection.
 */
package unnamed;

import com.lanrora.ui.component.SeekingPickerKt;
import com.lanrora.ui.component.SeekingSelection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SeekingPickerAction implements Function0 {
    public final int kind;
    public final Function1 onChange;
    public final SeekingSelection selection;

    public SeekingPickerAction(Function1 onChange, SeekingSelection selection, int kind) {
        this.kind = kind;
        this.onChange = onChange;
        // The selection is fixed at construction, so a selection made later does not reach this
        // lambda.
        this.selection = selection;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        SeekingSelection selection = this.selection;
        Function1 onChange = this.onChange;
        switch (kind) {
            case 0:
                return SeekingPickerKt.toggleCouples(onChange, selection);
            default:
                return SeekingPickerKt.toggleFriendsDuo(onChange, selection);
        }
    }
}
