/*
 * Singleton media-type marker, shared through INSTANCE, whose string form is its own name.
 */
package unnamed;

public final class NativePdf extends MediaType {
    public static final NativePdf INSTANCE = new NativePdf();

    @Override
    public final String toString() {
        return "NativePdf";
    }
}
