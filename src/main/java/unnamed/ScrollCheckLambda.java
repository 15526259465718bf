/*
 * Zero-argument callback that returns a Boolean computed from a text field's scroller position.
 * classId chooses which of two static helpers on the scrollable-state class receives that
 * position.
 */
package unnamed;

import androidx.compose.foundation.text.TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1;
import androidx.compose.foundation.text.TextFieldScrollerPosition;

import kotlin.jvm.functions.Function0;

public final class ScrollCheckLambda implements Function0 {
    public final int classId;
    public final TextFieldScrollerPosition position;

    public ScrollCheckLambda(TextFieldScrollerPosition textFieldScrollerPosition, int i) {
        this.classId = i;
        this.position = textFieldScrollerPosition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // classId 0 calls b and any other value calls a; the primitive result is boxed with
        // Boolean.valueOf so it can be returned as Object.
        switch (this.classId) {
            case 0:
                return Boolean.valueOf(TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1.b(this.position));
            default:
                return Boolean.valueOf(TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1.a(this.position));
        }
    }
}
