/*
 * Wraps a CacheResponse in a no-argument Kotlin function. When the function is invoked, the kind
 * field picks which of two static CacheResponse helpers receives the response.
 */
package unnamed;

import coil.network.CacheResponse;

import kotlin.jvm.functions.Function0;

public final class CacheResponseSupplier implements Function0 {
    public final CacheResponse response;
    public final int kind;

    public CacheResponseSupplier(
            final CacheResponse response,
            final int kind
    ) {
        this.kind = kind;
        this.response = response;
    }

    @Override
    public Object invoke() {
        final int kind = this.kind;
        final CacheResponse response = this.response;
        // Kind 0 selects b. Any other value, not only 1, falls through to a.
        if (kind == 0) {
            return CacheResponse.b(response);
        } else {
            return CacheResponse.a(response);
        }
    }
}
