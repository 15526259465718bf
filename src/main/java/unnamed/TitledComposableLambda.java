/*
 * Captures three strings and a count. Given a Composer and a changed mask, it renders them through
 * ExploreScreenKt.CreateCommunityBenefitContent when kind is 0, or through
 * PremiumScreenKt.boostTip otherwise.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;

import kotlin.jvm.functions.Function2;

public final class TitledComposableLambda implements Function2 {
    public final int kind;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final int count;

    /**
     * The parameter order differs from the call order. Here count and kind sit between the first
     * and second strings, while both targets take the three strings first and the count after
     * them.
     */
    public TitledComposableLambda(String firstText, int count, int kind, String secondText, String thirdText) {
        this.kind = kind;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return ExploreScreenKt.CreateCommunityBenefitContent(firstText, secondText, thirdText, count, composer, changed);
            }
            default: {
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return PremiumScreenKt.boostTip(firstText, secondText, thirdText, count, composer, changed);
            }
        }
    }
}
