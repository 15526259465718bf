/*
 * Captures the sixteen arguments of a matches hub screen composable. When invoked, it passes them,
 * along with the Composer and the unboxed Integer, into one of two screen functions chosen by
 * selector. Both branches receive every field in the same order, so the choice changes only which
 * function runs.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.viewmodel.MatchesViewModel;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MatchesHubLambda3 implements Function2 {
    /**
     * 0 runs matchesHubScreen; every other value, not only 1, runs MatchesHubScreen2.
     */
    public final int selector;
    public final MatchesViewModel viewModel;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Set selectedIds;
    public final int index;
    public final List items;
    /**
     * Filled from the constructor parameter v and passed seventh in both calls.
     */
    public final double threshold;
    public final Function0 onRefresh;
    public final Function1 onOpen;
    public final Function1 onClose;
    public final Function0 onReport;
    public final Function1 onBlock;
    public final Function1 onMessage;
    public final int columns;
    public final int rows;
    public final int spacing;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (selector) {
            case 0:
                return MatchesHubScreenKt.matchesHubScreen(viewModel, onSelect, onDismiss, selectedIds, index, items, threshold, onRefresh, onOpen, onClose, onReport, onBlock, onMessage, columns, rows, spacing, (Composer) p1, ((Integer) p2).intValue());
            default:
                return MatchesHubScreenKt.MatchesHubScreen2(viewModel, onSelect, onDismiss, selectedIds, index, items, threshold, onRefresh, onOpen, onClose, onReport, onBlock, onMessage, columns, rows, spacing, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * The final int i is the selector and is easy to confuse with columns, rows and spacing just
     * before it. Those three pass through untouched, while i is never forwarded.
     */
    public MatchesHubLambda3(MatchesViewModel viewModel, Function1 onSelect, Function1 onDismiss, Set selectedIds, int index, List items, double v, Function0 onRefresh, Function1 onOpen, Function1 onClose, Function0 onReport, Function1 onBlock, Function1 onMessage, int columns, int rows, int spacing, int i) {
        this.selector = i;
        this.viewModel = viewModel;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.selectedIds = selectedIds;
        this.index = index;
        this.items = items;
        this.threshold = v;
        this.onRefresh = onRefresh;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onReport = onReport;
        this.onBlock = onBlock;
        this.onMessage = onMessage;
        this.columns = columns;
        this.rows = rows;
        this.spacing = spacing;
    }
}
