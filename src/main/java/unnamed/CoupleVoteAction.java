/*
 * Captures a couple swipe vote, its option list, a selection state and two callbacks as a
 * no-argument function; invoke hands all five to MainScreenKt.coupleVoteSheet when classId is 0
 * and to MainScreenKt.coupleVoteOptions otherwise, returning that call's result.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.data.model.CoupleSwipeVote;
import com.lanrora.ui.screen.main.MainScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CoupleVoteAction implements Function0 {
    public final int classId;
    public final CoupleSwipeVote vote;
    public final MutableState selection;
    public final List options;
    public final Function0 onDismiss;
    public final Function1 onChange;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any classId other than 0, including negative values, reaches the second branch; both
        // branches receive the same arguments in the same order.
        switch (this.classId) {
            case 0:
                return MainScreenKt.coupleVoteSheet(this.onChange, this.vote, this.options, this.onDismiss, this.selection);
            default:
                return MainScreenKt.coupleVoteOptions(this.onChange, this.vote, this.options, this.onDismiss, this.selection);
        }
    }

    public CoupleVoteAction(Function1 onChange, CoupleSwipeVote coupleSwipeVote, List options, Function0 onDismiss, MutableState selection, int classId) {
        this.classId = classId;
        this.onChange = onChange;
        this.vote = coupleSwipeVote;
        this.options = options;
        this.onDismiss = onDismiss;
        this.selection = selection;
    }
}
