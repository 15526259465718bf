/*
 * Wraps a TextDragObserver in a no-argument function that passes it to one of two functions in
 * LongPressTextDragObserverKt, chosen by kind.
 */
package unnamed;

import androidx.compose.foundation.text.LongPressTextDragObserverKt;
import androidx.compose.foundation.text.TextDragObserver;

import kotlin.jvm.functions.Function0;

public final class DragObserverAction implements Function0 {
    public final int kind;
    public final TextDragObserver observer;

    public DragObserverAction(TextDragObserver textDragObserver, int i) {
        this.kind = i;
        this.observer = textDragObserver;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        TextDragObserver textDragObserver = this.observer;
        // Kind 0 selects d, and any other value selects b; the chosen call's result is returned
        // unchanged.
        switch (i) {
            case 0:
                return LongPressTextDragObserverKt.d(textDragObserver);
            default:
                return LongPressTextDragObserverKt.b(textDragObserver);
        }
    }
}
