/*
 * Two-argument Compose callback bound to a PremiumViewModel. Index 0 calls PremiumScreenKt.z0 and
 * any other value calls X, each with the composer and the unboxed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.payment.PremiumScreenKt;
import com.lanrora.viewmodel.PremiumViewModel;

import kotlin.jvm.functions.Function2;

public final class ScreenComposable implements Function2 {
    public final int index;

    public final PremiumViewModel viewModel;

    public ScreenComposable(PremiumViewModel premiumViewModel, int i) {
        this.index = i;
        this.viewModel = premiumViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                // A null second argument fails at intValue, and a non-Integer fails at the cast.
                return PremiumScreenKt.z0(this.viewModel, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return PremiumScreenKt.X(this.viewModel, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
