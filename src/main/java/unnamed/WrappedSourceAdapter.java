/*
 * Thin subclass of BaseDelegate that only forwards its handler to the parent constructor.
 */
package unnamed;

public final class WrappedSourceAdapter extends BaseDelegate {
    public WrappedSourceAdapter(ResultHandler handler) {
        super(handler);
    }
}
