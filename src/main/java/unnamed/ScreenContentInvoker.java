/*
 * Composable content function holding seven captured arguments: kind 0 calls
 * DirectMessageDialogsKt.MessageDialogContent, and any other kind calls
 * PremiumScreenKt.PlanOptionCard. Both receive the same arguments in the same order, followed by
 * the Composer and the change mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.DirectMessageDialogsKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentInvoker implements Function2 {
    public final int kind;
    public final String text;
    public final long value;
    public final String secondText;
    public final String thirdText;
    public final boolean flag;
    public final Function0 action;
    public final int flags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is the boxed Compose change mask; it is unboxed and passed last,
        // separately from the captured flags field.
        int intValue = ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                return DirectMessageDialogsKt.MessageDialogContent(this.text, this.value, this.secondText, this.thirdText, this.flag, this.action, this.flags, (Composer) composerArg, intValue);
            default:
                return PremiumScreenKt.PlanOptionCard(this.text, this.value, this.secondText, this.thirdText, this.flag, this.action, this.flags, (Composer) composerArg, intValue);
        }
    }

    /**
     * Kind comes last so that the seven content arguments keep the order both targets take.
     */
    public ScreenContentInvoker(String text, long value, String secondText, String thirdText, boolean flag, Function0 action, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.value = value;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.flag = flag;
        this.action = action;
        this.flags = flags;
    }
}
