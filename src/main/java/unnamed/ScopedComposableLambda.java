/*
 * Holds the captured values of two different three-argument composable lambdas in shared generic
 * fields, and which constructor was used fixes classId. Invoking casts the stored fields back to
 * their types and forwards them, together with a scope, the Composer and an Integer, to
 * MainTopBarKt or PremiumScreenKt.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.TooltipScope;
import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.MainTopBarKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ScopedComposableLambda implements Function3 {
    // Selects which lambda body invoke() runs.
    public final int classId;
    public final long value;
    public final int index;
    public final Object first;
    public final Object second;

    /**
     * The long-first constructor sets classId 0 and stores two Strings for the MainTopBarKt call,
     * which receives a TooltipScope.
     */
    public ScopedComposableLambda(long j, int i, String str, String str2) {
        this.classId = 0;
        this.value = j;
        this.index = i;
        this.first = str;
        this.second = str2;
    }

    /**
     * The int-first constructor sets classId 1 and stores a Function1 and a List. Any classId
     * other than 0 takes this branch.
     */
    public ScopedComposableLambda(int i, Function1 function1, List list, long j) {
        this.classId = 1;
        this.index = i;
        this.first = function1;
        this.second = list;
        this.value = j;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.classId;
        int i2 = this.index;
        long j = this.value;
        Object obj4 = this.second;
        Object obj5 = this.first;
        // The third argument is unboxed inline, so a null or non-Integer value throws in either
        // branch.
        switch (i) {
            case 0:
                return MainTopBarKt.a(j, i2, (String) obj5, (String) obj4, (TooltipScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return PremiumScreenKt.P(i2, (Function1) obj5, (List) obj4, j, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
