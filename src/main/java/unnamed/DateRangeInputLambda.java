/*
 * Binds a Function2 callback and one fixed Long, then on invoke passes both, plus the incoming
 * Long, to DateRangeInputKt.c for variant 0 or to DateRangeInputKt.a otherwise.
 */
package unnamed;

import androidx.compose.material3.DateRangeInputKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DateRangeInputLambda implements Function1 {
    public final int variant;
    public final Function2 callback;
    /**
     * Stored boxed, so it may be null and is passed on as is; the incoming argument is also cast
     * to Long, never unboxed.
     */
    public final Long value;

    public DateRangeInputLambda(Function2 function2, Long l, int i) {
        this.variant = i;
        this.callback = function2;
        this.value = l;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Long l2 = (Long) obj;
                return DateRangeInputKt.c(this.callback, this.value, l2);
            default:
                Long l4 = (Long) obj;
                return DateRangeInputKt.a(this.callback, this.value, l4);
        }
    }
}
