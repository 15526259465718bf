/*
 * Binds a match, a click callback and a position into a two-argument function whose caller
 * supplies only the Composer and an Integer. kind 0 routes to MainScreenKt.matchCardItem, and
 * every other value routes to MatchesHubScreenKt.freshMatchCard.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.data.model.Match;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MatchCardLambda implements Function2 {
    public final int kind;
    public final Match match;
    public final Function0 onClick;
    public final int position;

    public MatchCardLambda(Match match, Function0 onClick, int position, int kind) {
        super();
        this.kind = kind;
        this.match = match;
        this.onClick = onClick;
        this.position = position;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch(this.kind) {
            case 0:
                // The Integer is unboxed, so a null changed argument throws NullPointerException.
                return MainScreenKt.matchCardItem(this.match, this.onClick, this.position, ((Composer)composer), ((int)(((Integer)changed))));
            default:
                return MatchesHubScreenKt.freshMatchCard(this.match, this.onClick, this.position, ((Composer)composer), ((int)(((Integer)changed))));
        }
    }
}
