/*
 * Paints a gradient strip along the segment that runs from the stored start point to the line's
 * end point. angleDegrees measures the segment's direction. drawGradient builds an axis-aligned
 * rectangle as long as the segment, maps it onto the segment with a copy of the caller's matrix,
 * fills it with a three-color gradient that runs across the strip, and draws it inside a
 * save/restore pair.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientLineDrawable extends CanvasDrawOperation {
    public final LinePathTransform line;
    public final float startX;
    public final float startY;

    public GradientLineDrawable(LinePathTransform linePathTransform, float f, float f2) {
        this.line = linePathTransform;
        this.startX = f;
        this.startY = f2;
    }

    /**
     * Result always lies between -180 and 180; start (0,0) with line end (10,10) gives 45. Equal x
     * values give ±90.
     */
    public final float angleDegrees() {
        LinePathTransform linePathTransform = this.line;
        float f = linePathTransform.lineX;
        float f2 = this.startX;
        float f3 = f - f2;
        float f4 = linePathTransform.lineY;
        float f5 = this.startY;
        return (float) Math.toDegrees(Math.atan2(f4 - f5, f3));
    }

    @Override
    public final void drawGradient(Matrix matrix, GradientStops gradientStops, int i, Canvas canvas) {
        LinePathTransform linePathTransform = this.line;
        // This is the segment length; start (0,0) and end (3,4) give 5.
        float hypot = (float) Math.hypot(linePathTransform.lineY - this.startY, linePathTransform.lineX - this.startX);
        RectF rectF = new RectF(0.0f, 0.0f, hypot, 0.0f);
        // Copying leaves the caller's matrix unchanged.
        Matrix matrix2 = new Matrix(matrix);
        // With pre-concatenation the rectangle is rotated first and then translated, so its origin
        // lands on the start point.
        matrix2.preTranslate(this.startX, this.startY);
        matrix2.preRotate(angleDegrees());
        // Extend the strip by i above the line.
        rectF.bottom += i;
        // With i = 4 the rectangle goes from (0,0,len,4) to top -4 and bottom 0, and its length
        // stays the same.
        rectF.offset(0.0f, -i);
        // This static array is shared by all instances, and its first three entries are
        // overwritten before each shader is built.
        int[] iArr = GradientStops.colors;
        iArr[0] = gradientStops.startColor;
        iArr[1] = gradientStops.middleColor;
        iArr[2] = gradientStops.endColor;
        Paint paint = gradientStops.paint;
        float f = rectF.left;
        // The gradient keeps x fixed and runs from top to bottom, so the color changes across the
        // strip's thickness, not along its length; CLAMP holds the end colors beyond the stops.
        paint.setShader(new LinearGradient(f, rectF.top, f, rectF.bottom, iArr, GradientStops.positions, Shader.TileMode.CLAMP));
        // save/restore keeps the concatenated rotation from reaching later drawing on the same
        // canvas.
        canvas.save();
        canvas.concat(matrix2);
        canvas.drawRect(rectF, paint);
        canvas.restore();
    }
}
