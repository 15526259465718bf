/*
 * Singleton error kind, shared through INSTANCE, whose string form is its own name.
 */
package unnamed;

public final class PageLimitExceeded extends ErrorKind {
    public static final PageLimitExceeded INSTANCE = new PageLimitExceeded();

    @Override
    public final String toString() {
        return "PageLimitExceeded";
    }
}
