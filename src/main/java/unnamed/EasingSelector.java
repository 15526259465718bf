/*
 * An Easing whose transform hands the input fraction to one of seven curve functions chosen by
 * variant and returns that function's output unchanged.
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingFunctionsKt;
import androidx.compose.animation.core.EasingKt;

public final class EasingSelector implements Easing {
    // Selects which easing curve is applied.
    public final int variant;

    public EasingSelector(int i) {
        this.variant = i;
    }

    @Override // androidx.compose.animation.core.Easing
    public final float transform(float f) {
        // Variants 0 to 5 map to EasingFunctionsKt in the order a, e, f, b, d, c; any other value,
        // negative ones included, uses EasingKt.a.
        switch (this.variant) {
            case 0:
                return EasingFunctionsKt.a(f);
            case 1:
                return EasingFunctionsKt.e(f);
            case 2:
                return EasingFunctionsKt.f(f);
            case 3:
                return EasingFunctionsKt.b(f);
            case 4:
                return EasingFunctionsKt.d(f);
            case 5:
                return EasingFunctionsKt.c(f);
            default:
                return EasingKt.a(f);
        }
    }
}
