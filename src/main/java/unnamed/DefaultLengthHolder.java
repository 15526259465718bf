/*
 * JsonToken subclass carrying an int value, with a shared DEFAULT instance holding 6.
 */
package unnamed;

public final class DefaultLengthHolder
extends JsonToken {
    public static final DefaultLengthHolder DEFAULT = new DefaultLengthHolder(6);

    public DefaultLengthHolder(int value) {
        super(value);
    }
}
