/*
 * Deferred call bound to one SafeWindowLayoutComponentProvider. invoke runs one of seven static
 * methods on that class, picked by kind, and returns its result unchanged. Kind 0 maps to c, 1 to
 * d, 2 to g, 3 to e, 4 to a, 5 to b, and 6 or any other value to f.
 */
package unnamed;

import androidx.window.layout.SafeWindowLayoutComponentProvider;

import kotlin.jvm.functions.Function0;

public final class WindowLayoutCheck implements Function0 {

    public final SafeWindowLayoutComponentProvider provider;

    /**
     * Read on each invoke; any value outside 0 to 5 runs f.
     */
    public final int kind;

    /**
     * The provider is stored as passed, with no null check.
     */
    public WindowLayoutCheck(SafeWindowLayoutComponentProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                SafeWindowLayoutComponentProvider provider = this.provider;
                return SafeWindowLayoutComponentProvider.c(provider);
            }
            case 1: {
                SafeWindowLayoutComponentProvider provider = this.provider;
                return SafeWindowLayoutComponentProvider.d(provider);
            }
            case 2: {
                SafeWindowLayoutComponentProvider provider = this.provider;
                return SafeWindowLayoutComponentProvider.g(provider);
            }
            case 3: {
                SafeWindowLayoutComponentProvider provider = this.provider;
                return SafeWindowLayoutComponentProvider.e(provider);
            }
            case 4: {
                SafeWindowLayoutComponentProvider provider = this.provider;
                return SafeWindowLayoutComponentProvider.a(provider);
            }
            case 5: {
                SafeWindowLayoutComponentProvider provider = this.provider;
                return SafeWindowLayoutComponentProvider.b(provider);
            }
            default: {
                SafeWindowLayoutComponentProvider provider = this.provider;
                return SafeWindowLayoutComponentProvider.f(provider);
            }
        }
    }
}
