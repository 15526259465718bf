/*
 * Zero-argument callback that evaluates one boolean static method of
 * SafeActivityEmbeddingComponentProvider against a stored provider. The stored variant chooses
 * which of twenty-one methods runs. Each call receives only the provider, so no other captured
 * value reaches it. Because Function0 returns Object, invoke returns the result boxed as a
 * Boolean.
 */
package unnamed;

import androidx.window.embedding.SafeActivityEmbeddingComponentProvider;

import kotlin.jvm.functions.Function0;

public final class EmbeddingFlagSupplier implements Function0 {
    /**
     * Fixed at construction. Values 0 to 19 pick distinct methods, and every other value,
     * including negatives, falls to C.
     */
    public final int variant;
    /**
     * The only argument handed to the selected method, and it is passed through unchanged.
     */
    public final SafeActivityEmbeddingComponentProvider provider;

    public EmbeddingFlagSupplier(SafeActivityEmbeddingComponentProvider provider, int classId) {
        this.variant = classId;
        this.provider = provider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        SafeActivityEmbeddingComponentProvider provider = this.provider;
        // Declared as a primitive boolean, so each branch must yield a plain result before the
        // shared return autoboxes it.
        boolean result;
        // Case order is the contract with whoever builds instances: variant 9 calls k0 and variant
        // 20 calls C. Shifting a case changes the result for every instance built with that
        // number.
        switch (i) {
            case 0:
                result = SafeActivityEmbeddingComponentProvider.w(provider);
                break;
            case 1:
                result = SafeActivityEmbeddingComponentProvider.E(provider);
                break;
            case 2:
                result = SafeActivityEmbeddingComponentProvider.Q(provider);
                break;
            case 3:
                result = SafeActivityEmbeddingComponentProvider.n(provider);
                break;
            case 4:
                result = SafeActivityEmbeddingComponentProvider.K(provider);
                break;
            case 5:
                result = SafeActivityEmbeddingComponentProvider.A(provider);
                break;
            case 6:
                result = SafeActivityEmbeddingComponentProvider.Z(provider);
                break;
            case 7:
                result = SafeActivityEmbeddingComponentProvider.s(provider);
                break;
            case 8:
                result = SafeActivityEmbeddingComponentProvider.d(provider);
                break;
            case 9:
                result = SafeActivityEmbeddingComponentProvider.k0(provider);
                break;
            case 10:
                result = SafeActivityEmbeddingComponentProvider.l(provider);
                break;
            case 11:
                result = SafeActivityEmbeddingComponentProvider.F(provider);
                break;
            case 12:
                result = SafeActivityEmbeddingComponentProvider.U(provider);
                break;
            case 13:
                result = SafeActivityEmbeddingComponentProvider.c0(provider);
                break;
            case 14:
                result = SafeActivityEmbeddingComponentProvider.L(provider);
                break;
            case 15:
                result = SafeActivityEmbeddingComponentProvider.b(provider);
                break;
            case 16:
                result = SafeActivityEmbeddingComponentProvider.j0(provider);
                break;
            case 17:
                result = SafeActivityEmbeddingComponentProvider.e(provider);
                break;
            case 18:
                result = SafeActivityEmbeddingComponentProvider.T(provider);
                break;
            case 19:
                result = SafeActivityEmbeddingComponentProvider.o(provider);
                break;
            // Catch-all branch: 20 is the first value that reaches it, but so do 21, -1 and any
            // other unlisted value.
            default:
                result = SafeActivityEmbeddingComponentProvider.C(provider);
                break;
        }
        return result;
    }
}
