/*
 * Converts an edge-based box into an origin-plus-size box and gives it value semantics through
 * equals, hashCode and toString.
 */
package unnamed;

public final class BoundingBox2 {
    public final float height;
    public final float left;
    public final float top;
    public final float width;

    /**
     * Size comes from edge differences: left 10, right 40, top 5 and bottom 25 give width 30 and
     * height 20, with left 10 and top 5 copied as is.
     */
    public BoundingBox2(BoundingBoxSource boundingBoxSource) {
        this.height = boundingBoxSource.bottom - boundingBoxSource.top;
        this.left = boundingBoxSource.left;
        this.top = boundingBoxSource.top;
        this.width = boundingBoxSource.right - boundingBoxSource.left;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BoundingBox2.class != obj.getClass()) {
            return false;
        }
        BoundingBox2 other = (BoundingBox2) obj;
        // Float.equals compares bit patterns, so NaN matches NaN while 0.0f and -0.0f count as
        // different.
        if (!Float.valueOf(this.height).equals(Float.valueOf(other.height)) || !Float.valueOf(this.left).equals(Float.valueOf(other.left)) || !Float.valueOf(this.top).equals(Float.valueOf(other.top)) || !Float.valueOf(this.width).equals(Float.valueOf(other.width))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds height, left and top through FloatMath.hashCombine, passing 31 each time, then
        // adds the hash of width; it uses the same four fields as equals.
        return Float.hashCode(this.width) + FloatMath.hashCombine(this.top, FloatMath.hashCombine(this.left, Float.hashCode(this.height) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String heightPart = "height=" + this.height + ",";
        String leftPart = "left=" + this.left + ",";
        String topPart = "top=" + this.top + ",";
        String widthPart = "width=" + this.width;
        // For the box above this yields BoundingBox(height=20.0,left=10.0,top=5.0,width=30.0).
        return "BoundingBox(" + heightPart + leftPart + topPart + widthPart + ")";
    }
}
