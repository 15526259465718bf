/*
 * A two-argument Compose content callback that carries a seed, a count and two strings, and
 * forwards them with the composer and change flags to either the explore header or the main top
 * bar. The (String, String, long, int) constructor sets kind 0 and the (long, int, String, String)
 * constructor sets kind 1. Argument order alone therefore selects the target, while both targets
 * receive the values in the same order.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.main.MainTopBarKt;

import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda4 implements Function2 {

    public final int kind;

    public ScreenContentLambda4(String title, String subtitle, long seed, int count) {
        kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.seed = seed;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Kind 0 renders exploreHeaderContent; any other kind renders mainTopBarContent.
        switch (kind) {
            default:
                Composer barComposer = (Composer) composerObject;
                int barChanged = (int) changedObject;
                return MainTopBarKt.mainTopBarContent(seed, count, title, subtitle, barComposer, barChanged);
            case 0:
                Composer exploreComposer = (Composer) composerObject;
                int exploreChanged = (int) changedObject;
                return ExploreScreenKt.exploreHeaderContent(seed, count, title, subtitle, exploreComposer, exploreChanged);
        }
    }

    public final long seed;
    public final int count;
    public final String title;
    public final String subtitle;

    public ScreenContentLambda4(long seed, int count, String title, String subtitle) {
        kind = 1;
        this.seed = seed;
        this.count = count;
        this.title = title;
        this.subtitle = subtitle;
    }
}
