/*
 * Holds a flag, a long and a content object and draws one of five small composables with them when
 * invoked. Kinds 0 to 3 treat content as a String, and any other kind treats it as a State. The
 * two constructors differ only in parameter order and in the declared type of content.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.main.EventsScreenKt;
import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;

import kotlin.jvm.functions.Function2;

public final class LongStringComposable implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Object content;
    public final long longValue;

    /**
     * Takes content first and kind second, and content is always a String on this path.
     */
    public LongStringComposable(String str, int i, long j, boolean z) {
        this.kind = i;
        this.flag = z;
        this.content = str;
        this.longValue = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        boolean z = this.flag;
        Object obj3 = this.content;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        long j = this.longValue;
        switch (i) {
            case 0:
                return ChatScreenKt.verificationNotice(z, j, (String) obj3, composer, intValue);
            case 1:
                return ExploreScreenKt.exploreChipText(z, j, (String) obj3, composer, intValue);
            case 2:
                return MatchesHubScreenKt.renderStatusLabel(z, j, (String) obj3, composer, intValue);
            case 3:
                return PremiumScreenKt.planBenefitDiffRowCell(z, j, (String) obj3, composer, intValue);
            default:
                // Every branch passes flag, long and content in that order; only this branch casts
                // content to State.
                return EventsScreenKt.liveTogglePill(z, j, (State) obj3, composer, intValue);
        }
    }

    /**
     * A State content can only come through this constructor, since the other one accepts a
     * String.
     */
    public LongStringComposable(boolean z, long j, Object obj, int i) {
        this.kind = i;
        this.flag = z;
        this.longValue = j;
        this.content = obj;
    }
}
