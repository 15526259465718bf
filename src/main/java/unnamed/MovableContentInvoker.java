/*
 * A three-argument composable lambda that casts its arguments to Triple, Composer and Integer. It
 * forwards them, with the captured Function5, to MovableContentKt.i when the variant is 0 and to
 * MovableContentKt.f otherwise.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContentKt;

import kotlin.Triple;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class MovableContentInvoker implements Function3 {

    public final int variant;

    public final Function5 content;

    public MovableContentInvoker(int i, Function5 function5) {
        this.variant = i;
        this.content = function5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        Triple triple = (Triple) obj;
        Composer composer = (Composer) obj2;
        // The third argument is unboxed here, so passing null throws NullPointerException.
        int intValue = ((Integer) obj3).intValue();
        Function5 function5 = this.content;
        switch (i) {
            case 0:
                return MovableContentKt.i(function5, triple, composer, intValue);
            default:
                return MovableContentKt.f(function5, triple, composer, intValue);
        }
    }
}
