/*
 * Builds two lists together. nodes is replayed onto an Android Path through a Matrix by drawTo,
 * and commands holds line segments plus the arc turns between them. lastX, lastY and rotation
 * track the current point and heading.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathDataBuilder {
    public float startY;
    public float lastX;
    public float lastY;
    public float rotation;
    public float endRotation;
    public final ArrayList nodes = new ArrayList();
    public final ArrayList commands = new ArrayList();

    public PathDataBuilder() {
        reset(0.0f, 270.0f, 0.0f);
    }

    public final void rotateTo(float f) {
        float f2 = this.rotation;
        if (f2 == f) {
            return;
        }
        // Normalises the turn into the range 0 to 360: turning from 270 to 0 gives (0-270+360)%360
        // = 90, drawn as a 90 degree arc. Turns over 180 are skipped, and rotation stays
        // unchanged.
        float f3 = ((f - f2) + 360.0f) % 360.0f;
        if (f3 > 180.0f) {
            return;
        }
        ArcPathShape arcPathShape = new ArcPathShape(this.lastX, this.lastY, this.lastX, this.lastY);
        arcPathShape.startAngle = this.rotation;
        arcPathShape.sweepAngle = f3;
        this.commands.add(new ArcCommand(arcPathShape));
        this.rotation = f;
    }

    public final void drawTo(Matrix matrix, Path path) {
        ArrayList arrayList = this.nodes;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((PathOperation) arrayList.get(i)).applyToPath(matrix, path);
        }
    }

    public final void lineTo(float f, float f2) {
        LinePathTransform lineTransform = new LinePathTransform();
        lineTransform.lineX = f;
        lineTransform.lineY = f2;
        this.nodes.add(lineTransform);
        GradientLineDrawable lineOp = new GradientLineDrawable(lineTransform, this.lastX, this.lastY);
        // The heading after a line is its angle plus 270. rotateTo may add a turn arc first, and
        // rotation is then set directly even if that turn was skipped.
        float angle = lineOp.getAngle() + 270.0f;
        float angle2 = lineOp.getAngle() + 270.0f;
        rotateTo(angle);
        this.commands.add(lineOp);
        this.rotation = angle2;
        this.lastX = f;
        this.lastY = f2;
    }

    public final void reset(float f, float f2, float f3) {
        this.startY = f;
        this.lastX = 0.0f;
        this.lastY = f;
        this.rotation = f2;
        // For example, a start of 270 and a sweep of 180 give an endRotation of 90.
        this.endRotation = (f2 + f3) % 360.0f;
        this.nodes.clear();
        this.commands.clear();
    }
}
