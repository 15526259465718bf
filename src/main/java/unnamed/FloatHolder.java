/*
 * Mutable holder of a nullable Float, null at start, and a flag, false at start.
 */
package unnamed;

public final class FloatHolder {
    public Float value;
    public boolean enabled;
}
