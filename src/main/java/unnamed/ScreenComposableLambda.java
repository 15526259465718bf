/*
 * Composable two-argument lambda that carries two strings and renders one of nine screen pieces
 * chosen by kind. On invoke, the first argument is used as the Composer and the second is unboxed
 * to an int. Both are passed after the stored strings.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.tooling.PreviewActivity;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.chat.EGMessageContentKt;
import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;

import kotlin.jvm.functions.Function2;

public final class ScreenComposableLambda implements Function2 {
    /**
     * Selects the target: 0 to 7 each name one function, while 8 and any other value fall to the
     * settings document page.
     */
    public final int kind;
    /**
     * Passed first to every target, with secondary passed second, so swapping them changes which
     * text each target receives.
     */
    public final String primary;
    public final String secondary;

    public ScreenComposableLambda(String str, String str2, int i) {
        this.kind = i;
        this.primary = str;
        this.secondary = str2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A null second argument throws NullPointerException on unboxing, and a first argument
        // that is not a Composer throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ChatScreenKt.formattedMessageText(this.primary, this.secondary, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return EGMessageContentKt.codeBlockHeader(this.primary, this.secondary, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ExploreScreenKt.CommunityPlanDialog(this.primary, this.secondary, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return MainScreenKt.labeledValueText(this.primary, this.secondary, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return MatchesHubScreenKt.compactStatPill(this.primary, this.secondary, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return PremiumScreenKt.showSimplePaymentMethodDialog(this.primary, this.secondary, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return PreviewActivity.o(this.primary, this.secondary, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ProfileTabRedesignedKt.strengthStat(this.primary, this.secondary, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return SettingsScreenKt.documentPage(this.primary, this.secondary, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
