/*
 * Wraps one of two composable calls as a two-argument function that takes the Composer and an
 * Integer. Both modes share loosely typed fields: ui, text and onAction hold either payment-dialog
 * arguments or bottom-sheet arguments. invoke casts them back according to mode, so each
 * constructor sets the mode that matches what it stored.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.payment.PremiumScreenKt;
import com.lanrora.viewmodel.PremiumViewModel;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PremiumPixPaymentLambda implements Function2 {

    /**
     * Sets mode 1, the dialog path; here text is a String and onAction a Function0.
     */
    public PremiumPixPaymentLambda(PremiumViewModel.PixPaymentUi pixPaymentUi, String text, long value, Function0 onDismiss, Function0 onAction, int flags) {
        this.mode = 1;
        this.ui = pixPaymentUi;
        this.text = text;
        this.value = value;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (mode) {
            case 0:
                // In mode 0, ui holds the sheet properties, text an Animatable and onAction a
                // Function2, and each is cast back in the order the sheet call expects.
                return ModalBottomSheet_androidKt.d((Function0) this.onDismiss, this.value, (ModalBottomSheetProperties) this.ui, (Animatable) this.text, (Function2) this.onAction, this.flags, (Composer) composer, ((Integer) changed).intValue());
            default:
                // Every non-zero mode reaches the payment dialog; only the constructor that takes
                // the payment UI sets mode 1.
                return PremiumScreenKt.showPixPaymentDialog((PremiumViewModel.PixPaymentUi) this.ui, (String) this.text, this.value, (Function0) this.onDismiss, (Function0) this.onAction, this.flags, (Composer) composer, ((Integer) changed).intValue());

        }
    }
    public final int flags;
    public final Function onAction;
    public final Function0 onDismiss;
    public final Object text;
    public final long value;
    public final int mode;
    public final Object ui;
    /**
     * Sets mode 0 and reuses the dialog's fields: the Animatable goes into text and the content
     * into onAction.
     */
    public PremiumPixPaymentLambda(Function0 onDismiss, long value, ModalBottomSheetProperties properties, Animatable animatable, Function2 content, int flags) {
        this.mode = 0;
        this.onDismiss = onDismiss;
        this.value = value;
        this.ui = properties;
        this.text = animatable;
        this.onAction = content;
        this.flags = flags;
    }
}
