/*
 * Adapts one of three composable calls to a two-argument function that takes a Composer and an
 * int. The constructor used decides which call. Each constructor fixes kind at 0, 1 or 2 and
 * stores the captured int, long and payload. invoke casts its two arguments and forwards them
 * together with those captured values.
 */
package unnamed;

import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.PremiumPaywallKt;

import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    /**
     * Set only by the constructors: 0 for the String overload, 1 for the FloatProducer one and 2
     * for the Function2 one; payload's runtime type always matches the cast that kind's branch
     * applies.
     */
    public final int kind;
    public final int number;
    public final long value;
    public final Object payload;

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return PremiumPaywallKt.invokePaywallMetricContent(this.number, this.value, (String)this.payload, composer, n);
            }
            case 1: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return PullToRefreshKt.d((FloatProducer)this.payload, this.value, this.number, composer, n);
            }
        }
        // Kind 2, or any other value reaching here, goes to the text-field call, which casts
        // payload to Function2.
        Composer composer = (Composer)object;
        int n = (Integer)object2;
        return TextFieldImplKt.d(this.value, (Function2)this.payload, this.number, composer, n);
    }

    public ComposableLambdaWrapper(int n, long l, String string) {
        this.kind = 0;
        this.number = n;
        this.value = l;
        this.payload = string;
    }

    public ComposableLambdaWrapper(FloatProducer floatProducer, long l, int n) {
        this.kind = 1;
        this.payload = floatProducer;
        this.value = l;
        this.number = n;
    }

    public ComposableLambdaWrapper(long l, Function2 function2, int n) {
        this.kind = 2;
        this.value = l;
        this.payload = function2;
        this.number = n;
    }
}
