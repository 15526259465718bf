/*
 * Static helpers that shorten repeated Compose, logging and path-building call sequences. Path
 * helpers either start a new PathBuilder or append commands to one the caller owns. Those ending
 * in close or getNodes finish a shape, and the others leave it open for more commands. Two helpers
 * wrap calls that raise errors and return an exception so that Java callers can throw it.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;
import androidx.media3.common.util.Log;
import androidx.sqlite.SQLite;

import com.lanrora.util.AppStrings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function1;

public abstract class UiHelpers {
    /**
     * Stores the Boolean on the given sequence, but returns the properties of newInstance, which
     * need not be the same sequence.
     */
    public static final ValueElementSequence setInspectorProperty(boolean z, ValueElementSequence valueElementSequence, String name, InspectorInfo newInstance) {
        valueElementSequence.set(name, Boolean.valueOf(z));
        return newInstance.getProperties();
    }

    public static final StringBuilder newStringBuilder(String str) {
        StringBuilder stringBuilderSb = new StringBuilder();
        stringBuilderSb.append(str);
        return stringBuilderSb;
    }

    /**
     * The third argument is the tag, and the message is str directly followed by mode.
     */
    public static void logWarning(String str, String mode, String native_) {
        Log.w(native_, new StringBuilder(str).append(mode).toString());
    }

    /**
     * The measure policy is written through the first composer and the composition locals through
     * the second.
     */
    public static final void setNodeMeasurePolicyAndLocals(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer composer2, CompositionLocalMap compositionLocalMap) {
        Updater.set_impl_2(composer, measurePolicy, companion.getSetMeasurePolicy());
        Updater.set_impl_2(composer2, compositionLocalMap, companion.getSetResolvedCompositionLocals());
    }

    /**
     * The current node is ended before the spacer is emitted, so the spacer is not added inside
     * that node; its width is f in dp.
     */
    public static final void endNodeAndSpacer(Composer composer, float f, Modifier.Companion companion, Composer composer2, int i) {
        composer.endNode();
        SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(f)), composer2, i);
    }


    /**
     * The text comes from the string table by id i with the format arguments objArr, and i2 is the
     * Toast duration.
     */
    public static final void showToast(AppStrings appStrings, int i, Object[] objArr, Context context, int i2) {
        Toast.makeText(context, appStrings.get(i, objArr), i2).show();
    }

    public static PathBuilder newPathAt(float f, float f2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        return pathBuilder;
    }

    public static final MeasurePolicy rowMeasurePolicy(float f, Arrangement arrangement, Alignment.Vertical vertical, Composer composer, int i) {
        // Children in the row are spaced f dp apart; the arrangement parameter is used only to
        // build that spacing.
        return RowKt.rowMeasurePolicy(arrangement.spacedBy_0680j_4(Dp.constructor_impl(f)), vertical, composer, i);
    }

    /**
     * Moves to (f, f2), goes right by f3 and down by f4, then to absolute x f5, and closes; for
     * example, (0, 0), 10, 5, 0 traces a 10 by 5 rectangle.
     */
    public static List closedPathNodes(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineToRelative(f4);
        pathBuilder.horizontalLineTo(f5);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Computes (f3 - f*f2) / f4; for example, 2, 3, 10, 2 gives (10 - 6) / 2 = 2, and an f4 of
     * zero gives infinity or NaN rather than an exception.
     */
    public static float solveLinearX(float f, float f2, float f3, float f4) {
        return (f3 - (f * f2)) / f4;
    }

    public static void putStringAndInt(HashMap hashMap, String str, Integer num, int i, String str2) {
        // A null num is stored as it is; if str equals str2, the second put overwrites the first.
        hashMap.put(str, num);
        hashMap.put(str2, Integer.valueOf(i));
    }

    public static void moveAndVerticalLine(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.moveTo(f, f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.horizontalLineTo(f4);
    }

    /**
     * The getClass calls only force a NullPointerException for a null argument; function1 is never
     * invoked.
     */
    public static Iterator checkedIterator(Iterable iterable, Function1 function1) {
        iterable.getClass();
        function1.getClass();
        return iterable.iterator();
    }

    /**
     * The returned exception lets a Java caller write throw before the call so the path ends; it
     * is created only if the runtime-error call returns.
     */
    public static KotlinNothingValueException throwComposeRuntimeError(String str) {
        ComposerKt.composeRuntimeError(str);
        return new KotlinNothingValueException();
    }

    public static List closedLinePathNodes(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.lineTo(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void appendVerticalLineSegment(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.lineTo(f2, f3);
        pathBuilder.horizontalLineToRelative(f4);
    }

    /**
     * Unlike closedPathNodes, every step here is relative and the builder is returned for more
     * use; for example, (2, 2), 8, 4, -8 gives an 8 by 4 rectangle.
     */
    public static PathBuilder closedRectanglePath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineToRelative(f4);
        pathBuilder.horizontalLineToRelative(f5);
        pathBuilder.close();
        return pathBuilder;
    }

    public static void appendHorizontalLineSegment(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.lineToRelative(f2, f3);
        pathBuilder.horizontalLineToRelative(f4);
    }

    /**
     * The first int is stored under str and the second under str2, with the map argument placed
     * between them.
     */
    public static void putTwoInts(int i, HashMap hashMap, String str, int i2, String str2) {
        hashMap.put(str, Integer.valueOf(i));
        hashMap.put(str2, Integer.valueOf(i2));
    }

    public static void appendRelativeZigzagClose(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.lineTo(f2, f3);
        pathBuilder.horizontalLineToRelative(f4);
        pathBuilder.close();
    }

    /**
     * The path is left open with no close, so the caller must finish the shape; f3 and f5 are
     * absolute x values and f4 is a relative y offset.
     */
    public static PathBuilder horizontalPathBuilder(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineToRelative(f4);
        pathBuilder.horizontalLineTo(f5);
        return pathBuilder;
    }

    public static void appendRelativeVerticalLine(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.close();
    }

    public static void appendStepPath(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineTo(f4);
    }

    /**
     * Same pattern as throwComposeRuntimeError, with i as the SQLite error code and str as the
     * message.
     */
    public static KotlinNothingValueException throwSQLiteException(int i, String str) {
        SQLite.throwSQLiteException(i, str);
        return new KotlinNothingValueException();
    }

    /**
     * Appends to the caller's builder and closes it, so the returned nodes include every earlier
     * command in that builder.
     */
    public static List closeHorizontalNodes(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void appendHorizontalVerticalStep(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.horizontalLineTo(f3);
    }

    public static void appendVerticalZigzag(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineTo(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.verticalLineTo(f3);
    }

    public static void appendHorizontalVerticalLine(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.horizontalLineToRelative(f3);
    }

    public static void appendRelativeVerticalClosed(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.close();
    }

    public static void appendRelativeHorizontalClosed(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.close();
    }
}
