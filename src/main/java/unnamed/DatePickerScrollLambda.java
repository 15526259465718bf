/*
 * Bundles a lazy list state and a coroutine scope into a no-argument callback. invoke passes both
 * to one of four static helpers chosen by mode: modes 0 and 1 go to DatePickerKt, mode 2 goes to
 * DateRangePickerKt.c, and any other value goes to DateRangePickerKt.h.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DateRangePickerKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class DatePickerScrollLambda implements Function0 {
    public final int mode;
    public final LazyListState listState;
    public final CoroutineScope coroutineScope;

    public DatePickerScrollLambda(CoroutineScope coroutineScope, LazyListState listState, int mode) {
        this.mode = mode;
        this.coroutineScope = coroutineScope;
        this.listState = listState;
    }

    /**
     * Differs from the other constructor only in parameter order. Both store the same three
     * fields, so callers can pass either the scope or the list state first.
     */
    public DatePickerScrollLambda(LazyListState listState, CoroutineScope coroutineScope, int mode) {
        this.mode = mode;
        this.listState = listState;
        this.coroutineScope = coroutineScope;
    }

    @Override
    public Object invoke() {
        return switch (mode) {
            case 0 -> DatePickerKt.r(listState, coroutineScope);
            case 1 -> DatePickerKt.B(listState, coroutineScope);
            case 2 -> DateRangePickerKt.c(listState, coroutineScope);
            default -> DateRangePickerKt.h(listState, coroutineScope);
        };
    }
}
