/*
 * Zero-argument callback bound to a PremiumViewModel. When invoked, it runs one of four
 * PremiumScreenKt actions chosen by mode and returns that action's result.
 */
package unnamed;

import com.lanrora.ui.screen.payment.PremiumScreenKt;
import com.lanrora.viewmodel.PremiumViewModel;

import kotlin.jvm.functions.Function0;

public final class PremiumAction implements Function0 {
    public final int mode;
    public final PremiumViewModel viewModel;

    public PremiumAction(PremiumViewModel premiumViewModel, int i) {
        this.mode = i;
        this.viewModel = premiumViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        PremiumViewModel premiumViewModel = this.viewModel;
        // Modes 0, 1 and 2 each have their own action; 3 and every other value call
        // refreshPremiumPlans.
        switch (i) {
            case 0:
                return PremiumScreenKt.onScreenLaunch(premiumViewModel);
            case 1:
                return PremiumScreenKt.reloadPremiumData(premiumViewModel);
            case 2:
                return PremiumScreenKt.premiumScreenLoadAction(premiumViewModel);
            default:
                return PremiumScreenKt.refreshPremiumPlans(premiumViewModel);
        }
    }
}
