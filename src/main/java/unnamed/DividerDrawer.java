/*
 * Draw callback that passes a captured width and color to one of two divider drawing routines in
 * DividerKt, chosen by kind.
 */
package unnamed;

import androidx.compose.material3.DividerKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class DividerDrawer implements Function1 {
    public final int kind;
    public final long color;
    public final float width;

    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0: {
                DrawScope drawScope = (DrawScope)object;
                return DividerKt.c(this.width, this.color, drawScope);
            }
        }
        // Any kind other than 0 uses the d routine.
        DrawScope drawScope = (DrawScope)object;
        return DividerKt.d(this.width, this.color, drawScope);
    }

    public DividerDrawer(float f, long l, int n) {
        this.kind = n;
        this.width = f;
        this.color = l;
    }
}
