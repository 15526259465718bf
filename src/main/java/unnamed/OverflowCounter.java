/*
 * Function0 that returns, boxed as an Integer, an int taken from a flow column overflow scope;
 * variant 0 reads it through one static accessor of the scope class and any other variant through
 * another.
 */
package unnamed;

import androidx.compose.foundation.layout.FlowColumnOverflowScopeImpl;

import kotlin.jvm.functions.Function0;

public final class OverflowCounter implements Function0 {
    public final int variant;
    public final FlowColumnOverflowScopeImpl scope;

    public OverflowCounter(FlowColumnOverflowScopeImpl scope, int variant) {
        this.variant = variant;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Integer.valueOf(FlowColumnOverflowScopeImpl.b(this.scope));
            default:
                return Integer.valueOf(FlowColumnOverflowScopeImpl.a(this.scope));
        }
    }
}
