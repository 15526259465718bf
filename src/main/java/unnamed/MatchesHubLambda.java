/*
 * Adapts two composable functions that take the same flag and two ints to a two-argument function,
 * with kind picking which one runs. Kind 0 renders the matches hub content and every other kind
 * renders the screenshot protection content. Both receive enabled, firstValue and secondValue in
 * that order, followed by the Composer and the unboxed int.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.component.ScreenshotProtectionKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;

import kotlin.jvm.functions.Function2;

public final class MatchesHubLambda implements Function2 {
    public final boolean enabled;
    public final int kind;
    public final int firstValue;
    public final int secondValue;

    /**
     * kind comes last here even though the targets never receive it.
     */
    public MatchesHubLambda(boolean enabled, int firstValue, int secondValue, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        boolean enabled = this.enabled;
        int firstValue = this.firstValue;
        int secondValue = this.secondValue;
        Composer composer = (Composer) p1;
        // p2 must be a non-null Integer, or unboxing throws.
        int intValue = ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                return MatchesHubScreenKt.matchesHubContent(enabled, firstValue, secondValue, composer, intValue);
            default:
                return ScreenshotProtectionKt.screenshotProtectionContent(enabled, firstValue, secondValue, composer, intValue);
        }
    }
}
