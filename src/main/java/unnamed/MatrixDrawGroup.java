/*
 * Draws a list of child operations as one unit, handing each the caller's gradient stops, integer
 * value and canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

public final class MatrixDrawGroup extends CanvasDrawOperation {
   public final ArrayList children;
   public final Matrix transform;

   public MatrixDrawGroup(ArrayList children, Matrix transform) {
      this.children = children;
      this.transform = transform;
   }

   @Override
   public final void draw(Matrix matrix, GradientStops stops, int value, Canvas canvas) {
      ArrayList children = this.children;
      // The size is read once before the loop, so the loop covers only the children present when
      // drawing starts.
      int size = children.size();
      int index = 0;

      // Children are drawn with this group's own transform, not the passed-in matrix.
      while(index < size) {
         Object child = children.get(index);
         index++;
         ((CanvasDrawOperation)child).draw(this.transform, stops, value, canvas);
      }

   }
}
