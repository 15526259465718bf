/*
 * Binds a Match and two MutableState holders into a no-argument function. classId 0 calls
 * MatchesHubScreenKt.L0 and any other value calls h1, each with the three captured values in
 * constructor order.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.data.model.Match;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;

import kotlin.jvm.functions.Function0;

public final class MatchCallback implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int classId;
    public final Match match;
    public final MutableState firstState;
    public final MutableState secondState;

    /**
     * classId is the last parameter here, while CheckboxCallback takes it first, so check the
     * argument order at each construction site.
     */
    public MatchCallback(Match match, MutableState mutableState, MutableState mutableState2, int i) {
        this.classId = i;
        this.match = match;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return MatchesHubScreenKt.L0(this.match, this.firstState, this.secondState);
            default:
                return MatchesHubScreenKt.h1(this.match, this.firstState, this.secondState);
        }
    }
}
