/*
 * A zero-argument callback that passes its captured ComponentDialog to the static
 * ComponentDialog.a when the variant is 0, or to ComponentDialog.c for any other variant, and
 * returns the result.
 */
package unnamed;

import androidx.activity.ComponentDialog;

import kotlin.jvm.functions.Function0;

public final class ComponentDialogAction implements Function0 {
    public final int variant;
    public final ComponentDialog dialog;

    public ComponentDialogAction(ComponentDialog componentDialog, int i) {
        this.variant = i;
        this.dialog = componentDialog;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        ComponentDialog componentDialog = this.dialog;
        switch (i) {
            case 0:
                return ComponentDialog.a(componentDialog);
            default:
                return ComponentDialog.c(componentDialog);
        }
    }
}
