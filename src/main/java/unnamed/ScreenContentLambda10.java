/*
 * Captures a long and a text so Compose can recompose one of seven small labelled pieces across
 * four screens, given only a Composer and a change mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.EventsScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.SwipeCardDeckKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;

import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda10 implements Function2 {
    public final int variant;
    public final long value;
    public final String text;

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Cases 0 to 5 each name a callee; any other variant reaches the swipe card label.
        switch (this.variant) {
            case 0:
                return EventsScreenKt.eventColorTagRestart(this.value, this.text, ((Composer)p0), ((Integer)p1).intValue());
            case 1:
                return EventsScreenKt.eventColorLabelRestart(this.value, this.text, ((Composer)p0), ((Integer)p1).intValue());
            case 2:
                return MatchesHubScreenKt.matchColorLabelRestart(this.value, this.text, ((Composer)p0), ((Integer)p1).intValue());
            case 3:
                return PremiumScreenKt.premiumColorTagRestart(this.value, this.text, ((Composer)p0), ((Integer)p1).intValue());
            case 4:
                return PremiumScreenKt.premiumColorLabelRestart(this.value, this.text, ((Composer)p0), ((Integer)p1).intValue());
            case 5:
                return PremiumScreenKt.premiumColorBadgeRestart(this.value, this.text, ((Composer)p0), ((Integer)p1).intValue());
            default:
                return SwipeCardDeckKt.swipeColorLabelRestart(this.value, this.text, ((Composer)p0), ((Integer)p1).intValue());
        }
    }

    /**
     * This two-argument constructor always sets variant 6, which has no case, so invoke takes the
     * default branch: new ScreenContentLambda10(v, t) renders the swipe card label.
     */
    public ScreenContentLambda10(long value, String text) {
        this.variant = 6;
        this.value = value;
        this.text = text;
    }

    /**
     * Argument order differs from the other constructor: text comes before value, then the
     * variant.
     */
    public ScreenContentLambda10(String text, long value, int variant) {
        this.variant = variant;
        this.text = text;
        this.value = value;
    }
}
