/*
 * Function1 that runs one of two TransitionKt helpers on a captured Transition, passing along the
 * DisposableEffectScope it is invoked with.
 */
package unnamed;

import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class DisposableTransitionEffect implements Function1 {
    public final int kind;
    public final Transition transition;

    public DisposableTransitionEffect(Transition transition, int i) {
        this.kind = i;
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 selects the i helper, and any other kind selects f.
        switch (this.kind) {
            case 0:
                return TransitionKt.i(this.transition, (DisposableEffectScope) obj);
            default:
                return TransitionKt.f(this.transition, (DisposableEffectScope) obj);
        }
    }
}
