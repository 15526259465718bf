/*
 * Packs two callbacks into one Function2. Given a Composer and an int, it forwards both callbacks
 * and both arguments to one of six composable functions, chosen by kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.chat.AudioRecordingPaywallKt;
import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.PremiumPaywallKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchFunction2 implements Function2 {
    /**
     * 0 and 1 pick the audio recording paywall content and surface, 2 the explore verification
     * prompt, and 3 and 4 the incoming and waiting dialogs. Any other value, negative included,
     * picks the boost balance buttons.
     */
    public final int kind;
    public final Function0 primary;
    public final Function0 secondary;

    public SwitchFunction2(Function0 primary, Function0 secondary, int i) {
        this.kind = i;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // p2 must be a non-null Integer, or unboxing throws NullPointerException; its int value is
        // passed on unchanged.
        int intValue = ((Integer) p2).intValue();
        switch (this.kind) {
            case 0:
                return AudioRecordingPaywallKt.AudioRecordingPaywallSurfaceContent(this.primary, this.secondary, composer, intValue);
            case 1:
                return AudioRecordingPaywallKt.AudioRecordingPaywallSurface(this.primary, this.secondary, composer, intValue);
            case 2:
                return ExploreScreenKt.verificationPrompt(this.primary, this.secondary, composer, intValue);
            case 3:
                return MatchesHubScreenKt.renderIncomingDialog(this.primary, this.secondary, composer, intValue);
            case 4:
                return MatchesHubScreenKt.renderWaitingDialog(this.primary, this.secondary, composer, intValue);
            default:
                return PremiumPaywallKt.invokeBoostBalanceButtons(this.primary, this.secondary, composer, intValue);
        }
    }
}
