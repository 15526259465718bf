/*
 * Appends an elliptical arc to a path that lives in another coordinate space. The arc is bounded
 * by four fixed edges and runs from startAngle through sweepAngle degrees. The path is mapped
 * through the inverse of the given matrix, the arc is added in this shape's frame, and the whole
 * path is mapped back.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcPathShape extends PathSegment {
    /**
     * One rectangle is shared by every instance and refilled before each arcTo, so appending
     * allocates nothing.
     */
    public static final RectF bounds = new RectF();
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;
    public float startAngle;
    public float sweepAngle;

    public ArcPathShape(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // Moves the path into local coordinates, appends the arc, then maps it back.
    @Override
    public final void appendToPath(Matrix matrix, Path path) {
        Matrix inverse = this.inverseMatrix;
        matrix.invert(inverse);
        path.transform(inverse);
        float right = this.right;
        float bottom = this.bottom;
        RectF rectF = bounds;
        rectF.set(this.left, this.top, right, bottom);
        // With forceMoveTo false, a straight line joins the path's current point to the arc's
        // start.
        path.arcTo(rectF, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }
}
