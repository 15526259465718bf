/*
 * Single-method test of whether an int lies in some range.
 */
package unnamed;

public interface RangeCheck {
    boolean isInRange(int value);
}
