/*
 * Stateless static helpers that shorten repeated call chains. Most append a fixed run of
 * PathBuilder commands: plain names take absolute coordinates, while Relative names offset from
 * the current point. The create methods start a new builder with moveTo, and the build methods
 * close the path and return getNodes. The rest assemble strings with StringBuilder, make Kotlin
 * pairs, restore a draw context or route a saved-state error. Helpers that take a builder add to
 * its existing commands, so the call order on one builder decides the shape.
 */
package unnamed;

import android.util.Size;

import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.savedstate.SavedStateReaderKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.KotlinNothingValueException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public abstract class PathBuilderHelpers {

    /**
     * From (0,0) with 4, 6, 2, -1, the pen visits (4,0), (4,6) and (6,6), and ends at (6,5). The
     * first two moves are absolute and the last two relative.
     */
    public static void appendHorizontalVerticalSegments(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineToRelative(f4);
    }

    /**
     * Example: 0, 0, 10, 5, -10 moves to (0,0), then goes to (0,10), (5,10) and back up to (5,0).
     * The path is left open.
     */
    public static PathBuilder createStepPath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.horizontalLineToRelative(f4);
        pathBuilder.verticalLineToRelative(f5);
        return pathBuilder;
    }

    /**
     * All three moves are relative, so the same arguments draw the same step wherever the pen
     * currently is.
     */
    public static void appendRelativeSteps(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.verticalLineToRelative(f3);
    }

    /**
     * close draws back to the start of the current subpath, which may be earlier than the point
     * this call began from.
     */
    public static void appendClosedElbow(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.horizontalLineTo(f4);
        pathBuilder.close();
    }

    /**
     * The addition happens before the final multiply; for example, 2, 3, 1, 0.5 gives (6+1)*0.5 =
     * 3.5.
     */
    public static float computeScaledOffset(float f, float f2, float f3, float f4) {
        return (f * f2 + f3) * f4;
    }

    /**
     * The diagonal is relative to the start point, but the final vertical move goes to the
     * absolute y f5.
     */
    public static PathBuilder createDiagonalPath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.lineToRelative(f3, f4);
        pathBuilder.verticalLineTo(f5);
        return pathBuilder;
    }

    /**
     * Output order is str, i, capturedValue, i2, appended to whatever the builder already holds,
     * and the whole buffer is returned. An empty builder with 3, 4, "w=", ",h=" yields "w=3,h=4".
     */
    public static String appendTwoNumbers(int i, int i2, String str, String capturedValue, StringBuilder stringBuilder) {
        stringBuilder.append(str);
        stringBuilder.append(i);
        stringBuilder.append(capturedValue);
        stringBuilder.append(i2);
        return stringBuilder.toString();
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    /**
     * The builder starts with suffix, so 42, "id=", ";" gives "id=42;", with the value written in
     * decimal.
     */
    public static StringBuilder buildStringFromSource(long value, String suffix, String boundary) {
        return new StringBuilder(suffix).append(value).append(boundary);
    }

    /**
     * previousValue keeps its appended text and is not cleared. Its whole content is copied into
     * lastValue, and a fresh builder seeded with resetValue is returned for the caller to continue
     * with.
     */
    public static StringBuilder flushAndRestart(StringBuilder previousValue, String putValue, char append, StringBuilder lastValue, String resetValue) {
        previousValue.append(putValue);
        previousValue.append(append);
        lastValue.append(previousValue.toString());
        return new StringBuilder(resetValue);
    }

    /**
     * getClass on each argument throws a NullPointerException if that argument is null. The
     * iterator returned is the sequence's own.
     */
    public static Iterator iterator(Sequence sequence, Function1 startFrom) {
        sequence.getClass();
        startFrom.getClass();
        return sequence.iterator();
    }

    /**
     * getNodes returns every command on the builder, including those added before this call.
     */
    public static List buildClosedNodes(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineTo(f);
        pathBuilder.lineTo(f2, f3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * As in the SVG S command, the first control point mirrors the previous curve's second one. f
     * and f2 set the second control point, and f3 and f4 set the end point.
     */
    public static List buildReflectiveCurveNodes(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.reflectiveCurveTo(f, f2, f3, f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * The message goes to SavedStateReaderKt.keyOrValueNotFoundError. A
     * KotlinNothingValueException is created and returned only if that call returns normally.
     */
    public static KotlinNothingValueException keyNotFoundError(String message) {
        SavedStateReaderKt.keyOrValueNotFoundError(message);
        return new KotlinNothingValueException();
    }

    /**
     * The table name becomes the pair's first element and the Size its second; for example, 640,
     * 480, "a" gives ("a", 640x480).
     */
    public static Pair pairWithSize(int width, int height, String tableName) {
        return TuplesKt.to(tableName, new Size(width, height));
    }

    /**
     * The canvas restore runs before the size is reset, so it expects a matching earlier save on
     * that canvas.
     */
    public static void restoreAndResize(DrawContext context, long size) {
        context.getCanvas().restore();
        context.setSize_uvyYCjk(size);
    }

    /**
     * Only the first move is absolute. From (3,0) with 5, 2, -5, the pen goes to (3,5), then
     * (5,5), then (5,0).
     */
    public static void appendVerticalStep(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineTo(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.verticalLineToRelative(f3);
    }

    /**
     * The middle segment is a relative diagonal by (f2, f3), bracketed by two relative horizontal
     * runs.
     */
    public static void appendZigzag(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.lineToRelative(f2, f3);
        pathBuilder.horizontalLineToRelative(f4);
    }

    /**
     * The entry's key is not used. valueAccumulator takes its place as the pair's first element,
     * and the pair is appended to the end of the list.
     */
    public static void addEntryPair(Map.Entry entry, String valueAccumulator, ArrayList tableName) {
        tableName.add(TuplesKt.to(valueAccumulator, entry.getValue()));
    }

    /**
     * Unlike the other create methods, the last segment uses lineTo, so it ends at the absolute
     * point (f4, f5).
     */
    public static PathBuilder createStepLinePath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.lineTo(f4, f5);
        return pathBuilder;
    }

    /**
     * A relative drop is followed by an absolute x and an absolute y before closing. Nodes from
     * earlier calls are included in the result.
     */
    public static List buildClosedStepNodes(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineTo(f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * From (2,2) with 8, 10, 2, 2, the pen visits (10,2), (10,10), (2,10) and (2,2) before
     * closing. This traces a rectangle only when the start point matches the last point.
     */
    public static List buildRectNodes(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineTo(f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Three segments make a triangle: a relative vertical run, a line to the absolute point (f2,
     * f3), then close.
     */
    public static void appendClosedTriangle(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.lineTo(f2, f3);
        pathBuilder.close();
    }

    /**
     * After close, moveTo starts a new subpath at (f3, f4), so a following close returns there,
     * not to the earlier start.
     */
    public static void appendClosedStepAndMove(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.close();
        pathBuilder.moveTo(f3, f4);
    }

    /**
     * Starts at (f, f2), draws a relative diagonal by (f3, f4), then a relative vertical run of
     * f5.
     */
    public static PathBuilder createLineStepPath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.lineToRelative(f3, f4);
        pathBuilder.verticalLineToRelative(f5);
        return pathBuilder;
    }

    /**
     * Two relative runs, then a line to the absolute point (f3, f4) before closing.
     */
    public static List buildClosedDiagonalNodes(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.lineTo(f3, f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * The first run is relative and the next two are absolute; close then completes the outline.
     */
    public static void appendClosedZigzag(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.close();
    }

    /**
     * Closes the current subpath at absolute y f, then opens a new one at (f2, f3) with a relative
     * vertical run. That new subpath is left open for later commands.
     */
    public static void appendSubpathStart(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineTo(f);
        pathBuilder.close();
        pathBuilder.moveTo(f2, f3);
        pathBuilder.verticalLineToRelative(f4);
    }

    /**
     * Vertical run, then diagonal, both relative to the start point (f, f2).
     */
    public static PathBuilder createStepDiagonalPath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.lineToRelative(f4, f5);
        return pathBuilder;
    }

    /**
     * Every move is relative, and the builder is not closed.
     */
    public static void appendHorizontalSteps(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.horizontalLineToRelative(f3);
    }
}
