/*
 * Captures the arguments of a filter group or of the bottom bar so the call can run later as a
 * Function2 of a Composer and a boxed int. Each constructor fixes its variant and fills the shared
 * slots; value is passed as the String label for variant 0 and as the List of items for variant 1.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.FilterSheetKt;
import com.lanrora.ui.screen.main.ModernBottomBarKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SheetLambdaWrapper implements Function2 {
    public final int variant;
    public final Function callback;
    public final int changedFlags;
    /**
     * Passed as the target's second int flags argument, right after changedFlags.
     */
    public final int defaultFlags;
    public final boolean flag;
    public final int index;
    public final Object value;

    public SheetLambdaWrapper(String value, int index, boolean flag, Function3 callback, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.value = value;
        this.index = index;
        this.flag = flag;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                return FilterSheetKt.filterGroup((String) this.value, this.index, this.flag, (Function3) this.callback, this.changedFlags, this.defaultFlags, (Composer) arg1, ((Integer) arg2).intValue());
            default:
                // The bottom bar takes both flag ints before its callback and boolean, so the
                // slots go in a different order than in the filter group call.
                return ModernBottomBarKt.bottomBarContent((List) this.value, this.index, this.changedFlags, this.defaultFlags, (Function1) this.callback, this.flag, (Composer) arg1, ((Integer) arg2).intValue());
        }
    }

    public SheetLambdaWrapper(List value, int index, int changedFlags, int defaultFlags, Function1 callback, boolean flag) {
        this.variant = 1;
        this.value = value;
        this.index = index;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.callback = callback;
        this.flag = flag;
    }
}
