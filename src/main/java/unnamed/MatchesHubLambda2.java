/*
 * Binds four int values to one of two composables of the matches hub screen and renders that
 * composable when invoked with a Composer and an int. The same four ints are passed in the same
 * order to both targets, so a single instance can represent either call.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.MatchesHubScreenKt;

import kotlin.jvm.functions.Function2;

public final class MatchesHubLambda2 implements Function2 {
    // Selects which composable call invoke() forwards to.
    public final int kind;
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;

    /**
     * kind comes last, after the four values it will forward.
     */
    public MatchesHubLambda2(int first, int second, int third, int fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0 -> {
                Composer it = (Composer) arg1;
                int it2 = (int) arg2;
                return MatchesHubScreenKt.matchesHubHeader(this.first,
                        this.second,
                        this.third,
                        this.fourth,
                        it,
                        it2);
            }            default -> {
                // Every kind other than 0, not only 1, ends up here and renders the summary.
                Composer it = (Composer) arg1;
                int it2 = (int) arg2;
                return MatchesHubScreenKt.matchesHubSummary(this.first,
                        this.second,
                        this.third,
                        this.fourth,
                        it,
                        it2);
            }
        }
    }
}
