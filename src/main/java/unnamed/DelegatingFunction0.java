/*
 * No-argument function that captures a Function1 callback and a float. When invoked, it passes
 * both to one of three top-level helpers chosen by kind and returns that helper's result.
 */
package unnamed;

import com.lanrora.ui.media.MediaStudioEditorKt;
import com.lanrora.ui.media.PainelDeVideoKt;
import com.lanrora.ui.screen.chat.EGMessageContentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DelegatingFunction0 implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final float amount;

    public DelegatingFunction0(Function1 function1, float f, int i) {
        this.kind = i;
        this.callback = function1;
        this.amount = f;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        float f = this.amount;
        Function1 function1 = this.callback;
        // kind 0 and kind 1 pick fixed helpers; any other value, negatives included, falls through
        // to the default helper.
        switch (i) {
            case 0:
                return EGMessageContentKt.invokeSpeedCallback(function1, f);
            case 1:
                return MediaStudioEditorKt.brushSizeChanged(function1, f);
            default:
                return PainelDeVideoKt.invokeFloatCallback(function1, f);
        }
    }
}
