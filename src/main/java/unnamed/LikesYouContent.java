/*
 * Compose content lambda that captures a list, a selection set, four Function1 callbacks and a
 * dirty mask. On invoke it hands all of them, plus the Composer and the changed flags, to one of
 * two LikesYouScreenKt panes.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.LikesYouScreenKt;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LikesYouContent implements Function2 {
    public final int kind;
    public final int $$dirty;
    public final Function1 $onClick;
    public final Function1 $onLongClick;
    public final Function1 $onSwipe;
    public final Function1 $onToggle;
    public final List $items;
    public final Set $selection;

    /**
     * The constructor's last argument sets kind, while dirty is stored separately and passed
     * through unchanged.
     */
    public LikesYouContent(List messages, Set selectedSet, Function1 onMatchClick, Function1 onLongClick, Function1 onSwiped, Function1 onSelectionToggle, int dirty, int i) {
        this.kind = i;
        this.$items = messages;
        this.$selection = selectedSet;
        this.$onClick = onMatchClick;
        this.$onLongClick = onLongClick;
        this.$onSwipe = onSwiped;
        this.$onToggle = onSelectionToggle;
        this.$$dirty = dirty;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer2, Object changed) {
        Composer composer = (Composer) composer2;
        // The second argument is unboxed as an Integer, so it must be a non-null Integer.
        int intValue = ((Integer) changed).intValue();
        int i = this.kind;
        Set set = this.$selection;
        Function1 function1 = this.$onClick;
        Function1 function12 = this.$onLongClick;
        Function1 function13 = this.$onSwipe;
        Function1 function14 = this.$onToggle;
        int i2 = this.$$dirty;
        List list = this.$items;
        // kind 0 uses momentMessagesPane2 and any other kind uses momentMessagesPane; both receive
        // the same arguments in the same order.
        switch (i) {
            case 0:
                return LikesYouScreenKt.momentMessagesPane2(list, set, function1, function12, function13, function14, i2, composer, intValue);
            default:
                return LikesYouScreenKt.momentMessagesPane(list, set, function1, function12, function13, function14, i2, composer, intValue);
        }
    }
}
