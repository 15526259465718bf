/*
 * Two-argument function that replays one of two lifecycle effect composables with captured keys,
 * lifecycle owner, effect callback and two changed values, adding the Composer and flags given at
 * invoke time.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleEffectLambda implements Function2 {
    public final int changed;
    public final int changedSecond;
    public final Function1 effect;
    public final Object[] keys;
    public final int kind;
    public final LifecycleOwner lifecycleOwner;

    public LifecycleEffectLambda(final Object[] keys, final LifecycleOwner lifecycleOwner, final Function1 effect, final int changed, final int changedSecond, final int kind) {
        this.kind = kind;
        this.keys = keys;
        this.lifecycleOwner = lifecycleOwner;
        this.effect = effect;
        this.changed = changed;
        this.changedSecond = changedSecond;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Kind 0 calls LifecycleEffectKt.h and any other value calls b; both receive the arguments
        // in the same order, so only the tag tells them apart.
        switch (this.kind) {
            default: {
                // The boxed Integer is unboxed for the call and throws NullPointerException if
                // null.
                return LifecycleEffectKt.b(this.keys, this.lifecycleOwner, this.effect, this.changed, this.changedSecond, (Composer)o, (Integer)o2);
            }
            case 0: {
                return LifecycleEffectKt.h(this.keys, this.lifecycleOwner, this.effect, this.changed, this.changedSecond, (Composer)o, (Integer)o2);
            }
        }
    }
}
