/*
 * One-argument callback that forwards a String, together with a captured PremiumViewModel and
 * three MutableState holders, to one of two functions in PremiumScreenKt. The id chooses the
 * function: id 0 goes to onPaymentMethodChosen$lambda$5 and every other id to
 * submitPremiumCode$lambda$7.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.payment.PremiumScreenKt;
import com.lanrora.viewmodel.PremiumViewModel;

import kotlin.jvm.functions.Function1;

public final class PremiumInputLambda implements Function1 {
    public final int id;
    public final PremiumViewModel viewModel;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public PremiumInputLambda(PremiumViewModel premiumViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.id = i;
        this.viewModel = premiumViewModel;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to String, so another type fails with ClassCastException while null
        // passes through. The three states keep the same order in both calls.
        switch (this.id) {
            case 0:
                return PremiumScreenKt.onPaymentMethodChosen$lambda$5(this.viewModel, this.firstState, this.secondState, this.thirdState, (String) obj);
            default:
                return PremiumScreenKt.submitPremiumCode$lambda$7(this.viewModel, this.firstState, this.secondState, this.thirdState, (String) obj);
        }
    }
}
