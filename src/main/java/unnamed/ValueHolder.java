/*
 * Holds a mutable boolean flag and an int value in public fields.
 */
package unnamed;

public final class ValueHolder {
    public boolean enabled;
    public int value;
}
