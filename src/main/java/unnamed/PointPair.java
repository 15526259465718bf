/*
 * Mutable holder for a horizontal and a vertical float offset, both starting at 0.
 */
package unnamed;

public final class PointPair {
    public float offsetX;
    public float offsetY;
}
