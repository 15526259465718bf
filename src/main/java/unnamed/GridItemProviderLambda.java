/*
 * Wraps a grid state and a second state so a no-argument call can pass both, grid state first,
 * either to shouldLoadMoreProfiles (variant 0) or to LazyGridItemProviderKt.b (variant 1).
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridItemProviderKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.State;

import com.lanrora.ui.screen.main.ExploreScreenKt;

import kotlin.jvm.functions.Function0;

/**
 * Lambda reading a grid state together with another state; {@code variant}
 * selects the function that is called.
 */
public final class GridItemProviderLambda implements Function0 {
    public final LazyGridState gridState;
    public final State visibleState;
    public final int variant;

    /** shouldLoadMoreProfiles predicate. */
    public GridItemProviderLambda(LazyGridState gridState, State visibleState) {
        // Both constructors take the same two types and differ only in parameter order, which is
        // how a caller picks the variant; they fill the same fields.
        this.variant = 0;
        this.gridState = gridState;
        this.visibleState = visibleState;
    }

    /** Item-provider selector. */
    public GridItemProviderLambda(State visibleState, LazyGridState gridState) {
        this.variant = 1;
        this.visibleState = visibleState;
        this.gridState = gridState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // Argument order is identical in both branches whichever constructor built the
                // object.
                return ExploreScreenKt.shouldLoadMoreProfiles(gridState, visibleState);
            default:
                return LazyGridItemProviderKt.b(gridState, visibleState);
        }
    }
}
