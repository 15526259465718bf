/*
 * A two-argument composable lambda that receives a Composer and a boxed Integer. It routes them,
 * together with the changed value captured at construction, to one of eleven static content
 * functions picked by the variant.
 */
package unnamed;

import androidx.activity.compose.ReportDrawnKt;
import androidx.compose.runtime.Composer;

import com.amplifyframework.ui.liveness.ui.PhotosensitivityViewKt;
import com.amplifyframework.ui.liveness.ui.RecordingIndicatorKt;
import com.lanrora.ui.component.LanroRaBrandMarkKt;
import com.lanrora.ui.screen.main.PremiumPaywallKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;
import com.lanrora.ui.screen.settings.VerificationScreenKt;

import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {

    public final int variant;

    public final int changed;

    /**
     * The arguments come in the order (changed, variant), the reverse of the field order; swapping
     * them at a call site would select the wrong function.
     */
    public ComposableDispatcher(int i, int i2) {
        this.variant = i2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // The second argument is unboxed here, so passing null throws NullPointerException.
        int intValue = ((Integer) obj2).intValue();
        int i2 = this.changed;
        // Variants 0 to 9 each map to their own function; any other value, negatives included,
        // falls through to processingVerificationContent.
        switch (i) {
            case 0:
                return LanroRaBrandMarkKt.brandMarkContent(i2, composer, intValue);
            case 1:
                return PhotosensitivityViewKt.a(i2, composer, intValue);
            case 2:
                return PremiumPaywallKt.paywallContent(i2, composer, intValue);
            case 3:
                return PremiumScreenKt.showBoostTimingCard(i2, composer, intValue);
            case 4:
                return PremiumScreenKt.termosDaCompraText(i2, composer, intValue);
            case 5:
                return RecordingIndicatorKt.c(i2, composer, intValue);
            case 6:
                return RecordingIndicatorKt.e(i2, composer, intValue);
            case 7:
                return RecordingIndicatorKt.a(i2, composer, intValue);
            case 8:
                return ReportDrawnKt.d(i2, composer, intValue);
            case 9:
                return VerificationScreenKt.approvedVerificationContent(i2, composer, intValue);
            default:
                return VerificationScreenKt.processingVerificationContent(i2, composer, intValue);
        }
    }
}
