/*
 * Re-invokes one of three dialog composables with a flag and two callbacks captured at
 * construction. It acts as the function a composer calls with itself and an int. Kinds 0 and 1
 * pick the two DirectMessageDialogs lambdas, and any other value picks the PremiumScreen one.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.DirectMessageDialogsKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable restart function; {@code kind} selects which dialog is called again.
 */
public final class DialogLambda implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Function0 firstCallback;
    public final Function0 secondCallback;

    public DialogLambda(boolean flag, Function0 firstCallback, Function0 secondCallback, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        // Both arguments are cast before the switch, so every kind needs a Composer and a non-null
        // Integer; a null int throws NullPointerException on unboxing. The flag and both callbacks
        // go to each target in the same order.
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        switch (kind) {
            case 0:
                return DirectMessageDialogsKt.DirectMessageDialogs$lambda$0(flag, firstCallback, secondCallback,
                        composer, intValue);
            case 1:
                return DirectMessageDialogsKt.DirectMessageDialogs$lambda$1(flag, firstCallback, secondCallback,
                        composer, intValue);
            default:
                return PremiumScreenKt.PremiumScreen$lambda$5(flag, firstCallback, secondCallback, composer,
                        intValue);
        }
    }
}
