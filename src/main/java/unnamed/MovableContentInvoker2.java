/*
 * Wraps a MovableContent as a three-argument function: invoke casts the second argument to
 * Composer, unboxes the third as the changed-flags int, and passes both with the stored content
 * and the first argument to MovableContentKt.b when variant is 0, or to MovableContentKt.g for any
 * other variant.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentKt;

import kotlin.jvm.functions.Function3;

public final class MovableContentInvoker2 implements Function3 {
    public final int variant;
    public final MovableContent content;

    public MovableContentInvoker2(MovableContent movableContent, int variant) {
        this.variant = variant;
        this.content = movableContent;
    }

    @Override
    public final Object invoke(Object parameter, Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        // A null changed argument throws NullPointerException on unboxing.
        int changedFlags = (Integer) changed;
        switch (this.variant) {
            case 0:
                return MovableContentKt.b(this.content, parameter, currentComposer, changedFlags);
            default:
                return MovableContentKt.g(this.content, parameter, currentComposer, changedFlags);
        }
    }
}
