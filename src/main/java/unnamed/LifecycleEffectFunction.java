/*
 * Two-argument function that takes a Composer and an Integer change mask and forwards three keys,
 * a LifecycleOwner, a Function1 block and two int flags to one of two LifecycleEffectKt functions
 * chosen by selector, returning that function's result. The keys are plain Objects and reach the
 * target unchanged, nulls included.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleEffectFunction implements Function2 {
    public final int selector;
    public final Object keyOne;
    public final Object keyTwo;
    public final Object keyThree;
    public final LifecycleOwner owner;
    public final Function1 block;
    public final int flagsA;
    public final int flagsB;

    public LifecycleEffectFunction(Object keyOne, Object keyTwo, Object keyThree,
                                   LifecycleOwner lifecycleOwner,
                                   Function1 block, int flagsA, int flagsB,
                                   int selector) {
        this.selector = selector;
        this.keyOne = keyOne;
        this.keyTwo = keyTwo;
        this.keyThree = keyThree;
        this.owner = lifecycleOwner;
        this.block = block;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Selector 0 goes to LifecycleEffectKt.d and every other value goes to k. Both branches
        // pass the same captured values in the same order, so the selector alone decides the
        // target.
        switch (this.selector) {
            case 0: {
                Object keyOne = this.keyOne;
                Object keyTwo = this.keyTwo;
                Object keyThree = this.keyThree;
                LifecycleOwner owner = this.owner;
                Function1 block = this.block;
                int flagsA = this.flagsA;
                int flagsB = this.flagsB;
                // The Composer and change mask are cast inside each branch; a null changedArg
                // throws NullPointerException on unboxing, and a non-Integer throws
                // ClassCastException.
                Composer composer = (Composer)composerArg;
                int changed = (Integer)changedArg;
                return LifecycleEffectKt.d(keyOne, keyTwo, keyThree, owner, block, flagsA, flagsB, composer, changed);
            }
            default: 
                Object keyOne = this.keyOne;
                Object keyTwo = this.keyTwo;
                Object keyThree = this.keyThree;
                LifecycleOwner owner = this.owner;
                Function1 block = this.block;
                int flagsA = this.flagsA;
                int flagsB = this.flagsB;
                Composer composer = (Composer)composerArg;
                int changed = (Integer)changedArg;
                return LifecycleEffectKt.k(keyOne, keyTwo, keyThree, owner, block, flagsA, flagsB, composer, changed);
        }
    }
}
