/*
 * Provides one shared NotSelected instance whose toString returns its class name.
 */
package unnamed;

public final class NotSelected extends HandlerRegistry {
    public static final NotSelected NOT_SELECTED = new NotSelected();

    @Override
    public final String toString() {
        return "NotSelected";
    }
}
