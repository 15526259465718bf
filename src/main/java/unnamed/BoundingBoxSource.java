/*
 * Mutable holder of four float edges; nothing requires left to stay at or below right.
 */
package unnamed;

public final class BoundingBoxSource {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
