/*
 * Exposes one of two Boolean checks from SearchBarKt on a captured Animatable as a Function0,
 * boxing the primitive result so it fits the Object return type.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.material3.SearchBarKt;

import kotlin.jvm.functions.Function0;

public final class AnimatableBooleanInvoker implements Function0 {
    public final int kind;
    public final Animatable animatable;

    public AnimatableBooleanInvoker(Animatable animatable, int i) {
        this.kind = i;
        this.animatable = animatable;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Animatable animatable = this.animatable;
        switch (i) {
            case 0:
                return Boolean.valueOf(SearchBarKt.t(animatable));
            // Every kind other than 0 lands here, not only 1.
            default:
                return Boolean.valueOf(SearchBarKt.d(animatable));
        }
    }
}
