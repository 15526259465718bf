/*
 * Function over a List bound to one LazyLayoutCacheWindow, with kind 0 delegating to
 * LazyGridState.Companion.d and any other kind to LazyListState.Companion.b.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LazyCacheLookup implements Function1 {
    public final int kind;
    public final LazyLayoutCacheWindow cacheWindow;

    public LazyCacheLookup(LazyLayoutCacheWindow lazyLayoutCacheWindow, int kind) {
        this.kind = kind;
        this.cacheWindow = lazyLayoutCacheWindow;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        LazyLayoutCacheWindow lazyLayoutCacheWindow = this.cacheWindow;
        // The argument is cast to List before the switch, so a non-list fails whichever kind is
        // set.
        List list = (List) obj;
        switch (kind) {
            case 0:
                return LazyGridState.Companion.d(lazyLayoutCacheWindow, list);
            default:
                return LazyListState.Companion.b(lazyLayoutCacheWindow, list);
        }
    }
}
