/*
 * Mutable holder of four nullable Float values with no behavior.
 */
package unnamed;

public final class FloatBounds {
    public Float first;
    public Float second;
    public Float third;
    public Float fourth;
}
