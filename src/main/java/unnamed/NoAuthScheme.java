/*
 * Shared AuthScheme with scheme id smithy.api#noAuth. Resolving an identity ignores the request
 * and always returns the anonymous identity, and getTraits returns
 * ProtocolDispatcher.DEFAULT_FACTORY.
 */
package unnamed;

public final class NoAuthScheme implements AuthScheme {
    public static final NoAuthScheme INSTANCE;

    @Override
    public AuthIdentity resolveIdentity(AuthRequest authRequest) {
        return AnonymousIdentity.INSTANCE;
    }

    @Override
    public ShapeTraits getTraits() {
        return ProtocolDispatcher.DEFAULT_FACTORY;
    }

    static {
        NoAuthScheme noAuthScheme = new NoAuthScheme();
        INSTANCE = noAuthScheme;
    }

    @Override
    public String getSchemeId() {
        return "smithy.api#noAuth";
    }
}
