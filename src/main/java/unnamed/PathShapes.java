/*
 * Static helpers that append short fixed sequences of Compose PathBuilder commands, plus a few
 * unrelated string, vector and callback utilities. The append helpers return void and only mutate
 * the builder passed in. The create methods start a fresh builder with moveTo and return it. Calls
 * on one builder must follow drawing order, since each command continues from the previous end
 * point, and relative commands measure from that point.
 */
package unnamed;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowKt;

public abstract class PathShapes {

    /**
     * Relative steps, then an absolute finish. From (2,3) with 4, 5, -4, 3, the pen goes to (6,3),
     * (6,8), (2,8), then (2,3), and close joins back to the subpath start.
     */
    public static void appendStepClose(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineTo(f4);
        pathBuilder.close();
    }

    public static void appendCloseAndMove(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.close();
        pathBuilder.moveTo(f3, f4);
    }

    /**
     * horizontalLineTo keeps the current y. The first segment stays level with the previous end
     * point, and the last stays level with the diagonal's end at f3.
     */
    public static void appendZigZag(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.lineTo(f2, f3);
        pathBuilder.horizontalLineTo(f4);
    }

    public static void appendHorizontalThenLine(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.lineToRelative(f3, f4);
    }

    /**
     * createLineVerticalPath(0,0,4,2,3) moves to (0,0), draws to (4,2), then draws down to (4,5).
     */
    public static PathBuilder createLineVerticalPath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.lineTo(f3, f4);
        pathBuilder.verticalLineToRelative(f5);
        return pathBuilder;
    }

    /**
     * The index counts from the end: i = 1 removes the last element, and i = size removes the
     * first. i must lie between 1 and the current size.
     */
    public static Object removeFromEnd(MutableVector mutableVector, int i) {
        return mutableVector.removeAt(mutableVector.getSize() - i);
    }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * Returns the builder's whole content, including anything appended before this call, not only
     * str and c.
     */
    public static String appendCharAndBuild(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Each getClass call only forces a null check, throwing NullPointerException for a null
     * argument. The arguments are otherwise unused, and the returned builder is empty.
     */
    public static StringBuilder newCheckedBuilder(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, CharSequence charSequence4, Function2 function2) {
        charSequence.getClass();
        charSequence2.getClass();
        charSequence3.getClass();
        charSequence4.getClass();
        function2.getClass();
        return new StringBuilder();
    }

    /**
     * Same null checks on the first four arguments. buildPrefix is not checked and becomes the
     * builder's initial content.
     */
    public static StringBuilder newBuilderWithSuffix(CharSequence charSequence, CharSequence continuePseudoNext, CharSequence connector, Function2 mutator, CharSequence buildPrefix) {
        charSequence.getClass();
        continuePseudoNext.getClass();
        connector.getClass();
        mutator.getClass();
        return new StringBuilder().append(buildPrefix);
    }

    /**
     * Finishes the current subpath and returns the node list for every command added to this
     * builder so far.
     */
    public static List closeAndGetNodes(PathBuilder pathBuilder, float f, float f2) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineTo(f2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * FlowKt.noImpl runs first, and the exception is created and returned only if that call
     * returns.
     */
    public static KotlinNothingValueException noImplementation() {
        FlowKt.noImpl();
        return new KotlinNothingValueException();
    }

    /**
     * Adds in int before boxing, so 2 and 3 pass 5, and a sum past Integer.MAX_VALUE wraps to a
     * negative value.
     */
    public static void invokeWithSum(int i, int i2, Function1 thisMarker) {
        thisMarker.invoke(i + i2);
    }

    public static void appendRelativeLineClose(PathBuilder state, float first, float second, float swapMask) {
        state.horizontalLineToRelative(first);
        state.lineToRelative(second, swapMask);
        state.close();
    }

    public static void appendZigZagRelative(PathBuilder state, float length, float swapMask, float index, float stat) {
        state.horizontalLineToRelative(length);
        state.lineTo(swapMask, index);
        state.horizontalLineToRelative(stat);
    }

    /**
     * A null argument returns immediately, and any non-null value goes on to Checks.fail.
     */
    public static void failIfNotNull(Object arrayOfSize) {
        if (arrayOfSize == null) {
            return;
        }
        Checks.fail();
    }

    /**
     * Appends in argument order, float-string-float-string: 1.5, "x", 2.0, " y" adds "1.5x2.0 y".
     */
    public static void appendFloatsAndStrings(StringBuilder arrayOfSize, float string, String padChar, float padCount, String info) {
        arrayOfSize.append(string);
        arrayOfSize.append(padChar);
        arrayOfSize.append(padCount);
        arrayOfSize.append(info);
    }

    /**
     * One relative move, then two absolute ones: from (1,1) with 3, 4, 0 it reaches (4,1), (4,4),
     * then (0,4).
     */
    public static PathBuilder createHorizontalVerticalPath(float x0, float y0, float x1, float y1, float y2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x0, y0);
        pathBuilder.horizontalLineToRelative(x1);
        pathBuilder.verticalLineTo(y1);
        pathBuilder.horizontalLineTo(y2);
        return pathBuilder;
    }

    /**
     * Closes first, then begins a new subpath at (f,f2) and draws a vertical line to y = f3 at
     * that x.
     */
    public static void closeAndMoveVertical(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.close();
        pathBuilder.moveTo(f, f2);
        pathBuilder.verticalLineTo(f3);
    }

    public static void appendHorizontalVerticalClose(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineTo(f4);
        pathBuilder.close();
    }

    public static void appendMoveRelativeSteps(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.moveTo(f, f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.horizontalLineToRelative(f4);
    }

    public static void appendVerticalCloseAndMove(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineTo(f);
        pathBuilder.horizontalLineTo(f2);
        pathBuilder.close();
        pathBuilder.moveTo(f3, f4);
    }

    public static void appendVerticalHorizontalRelative(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineTo(f);
        pathBuilder.horizontalLineTo(f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.horizontalLineToRelative(f4);
    }

    public static void appendRelativeVerticalHorizontal(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.horizontalLineTo(f4);
    }

    /**
     * All absolute: createStepPath(0,0,10,5,2) visits (0,0), (10,0), (10,5), (2,5) and leaves the
     * path open.
     */
    public static PathBuilder createStepPath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineTo(f4);
        pathBuilder.horizontalLineTo(f5);
        return pathBuilder;
    }

    public static void appendVerticalLineAndClose(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineTo(f);
        pathBuilder.lineTo(f2, f3);
        pathBuilder.close();
    }

    public static void appendMoveHorizontalVertical(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineTo(f4);
    }

    /**
     * Closing before moveTo keeps the previous subpath separate from the one started at (f,f2).
     */
    public static void appendCloseMoveRelative(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.close();
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineToRelative(f4);
    }

    public static void appendRelativeCloseAndMove(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.close();
        pathBuilder.moveTo(f3, f4);
    }

    public static void appendStepRelativeClose(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineTo(f4);
        pathBuilder.close();
    }
}
