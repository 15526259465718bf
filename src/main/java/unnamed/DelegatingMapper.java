/*
 * Forwards each apply to the BundleMapper that a FutureHolder holds at that moment.
 */
package unnamed;

public final class DelegatingMapper implements BundleMapper {
    public final FutureHolder mapper;
    public final Object value;

    public DelegatingMapper(FutureHolder futureHolder, Object value) {
        this.mapper = futureHolder;
        this.value = value;
    }

    @Override
    public final Object apply(Object input) {
        // A held value that is not a BundleMapper throws ClassCastException here.
        return ((BundleMapper) this.mapper.value).apply(input);
    }
}
