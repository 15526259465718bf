/*
 * Defers creation of a lazy layout state: each invoke passes arg0 and arg1 unchanged to a factory
 * picked by kind.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridStateKt;

import kotlin.jvm.functions.Function0;

public final class LazyStateFactory2 implements Function0 {
    public final int kind;
    public final int arg0;
    public final int arg1;

    /**
     * kind comes last in the parameters, so new LazyStateFactory2(0, 0, 1) selects the list
     * factory.
     */
    public LazyStateFactory2(int arg0, int arg1, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke() {
        // 0 uses LazyGridStateKt.e, 1 uses LazyListStateKt.a, and any other value uses
        // LazyStaggeredGridStateKt.a.
        switch (this.kind) {
            case 0:
                return LazyGridStateKt.e(this.arg0, this.arg1);
            case 1:
                return LazyListStateKt.a(this.arg0, this.arg1);
            default:
                return LazyStaggeredGridStateKt.a(this.arg0, this.arg1);
        }
    }
}
