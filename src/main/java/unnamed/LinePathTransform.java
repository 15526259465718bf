package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * The {@link PathOperation} that adds a line to ({@code lineX}, {@code lineY}) of a {@link Path}.
 */
public final class LinePathTransform extends PathOperation {
  public float lineX;
  public float lineY;

  /** Draws the line in the path's untransformed space, then transforms the path back. */
  @Override
  public final void apply(Matrix matrix, Path path) {
    Matrix inverse = this.scratchMatrix;
    matrix.invert(inverse);
    path.transform(inverse);
    // lineX and lineY are in untransformed space. The following transform maps the new point
    // together with the earlier segments.
    path.lineTo(lineX, lineY);
    path.transform(matrix);
  }
}
