/*
 * Provides a shared JsonToken singleton, built with the value 6, as instance.
 */
package unnamed;

public final class DefaultCategory extends JsonToken {
    public static final DefaultCategory instance = new DefaultCategory(6);

    public DefaultCategory(int i) {
        super(i);
    }
}
