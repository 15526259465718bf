/*
 * Singleton error kind whose text form is a fixed label.
 */
package unnamed;

public final class AccessDenied extends ErrorKind {
    public static final AccessDenied INSTANCE = new AccessDenied();

    @Override
    public final String toString() {
        return "TextractAccessDenied";
    }
}
