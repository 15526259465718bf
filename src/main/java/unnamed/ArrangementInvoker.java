/*
 * Adapts a vertical alignment and an integer kind into a two-argument function, so a caller can
 * pass one object where a Function2 is expected and let the kind pick the target call, with both
 * captured values fixed at construction.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.WrapContentElement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function2;

// Dispatches to one of several alignment functions, chosen by kind.
public final class ArrangementInvoker implements Function2 {
    public final int kind;
    public final Alignment.Vertical vertical;

    public ArrangementInvoker(Alignment.Vertical vertical, int kind) {
        this.kind = kind;
        this.vertical = vertical;
    }

    @Override
    public final Object invoke(Object arg, Object direction) {
        int kind = this.kind;
        Alignment.Vertical vertical = this.vertical;
        // Kinds 0 to 2 expect arg to be an Integer, while every other kind expects an IntSize, so
        // passing the wrong argument type for a kind fails with ClassCastException.
        switch (kind) {
            case 0:
                return Arrangement.d(vertical, (Integer) arg, (LayoutDirection) direction);
            case 1:
                return Arrangement.e(vertical, (Integer) arg, (LayoutDirection) direction);
            case 2:
                return Arrangement.Absolute.a(vertical, (Integer) arg, (LayoutDirection) direction);
            default:
                return ((WrapContentElement.Companion) null).c(vertical, (IntSize) arg, (LayoutDirection) direction);
        }
    }
}
