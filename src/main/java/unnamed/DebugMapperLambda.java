/*
 * One Function1 class serves thirty mapping callbacks, chosen by the variant given at
 * construction. invoke casts the argument to the type each case needs and returns the mapped
 * value. Most cases forward to library static helpers for work data, data stores, date pickers,
 * camera debug output, coroutine debug probes, drag gestures and drawer state. Cases 12, 13, 14,
 * 15 and 18 instead build their result inline: trimming strings, lowercasing map keys, extracting
 * or joining pair parts, and formatting a quoted key-value field.
 */
package unnamed;

import android.content.Context;

import androidx.camera.camera2.pipe.core.Debug;
import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.foundation.gestures.Draggable2DElement;
import androidx.compose.foundation.gestures.Draggable2DKt;
import androidx.compose.foundation.gestures.DraggableElement;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerType;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Velocity;
import androidx.datastore.DataStoreDelegateKt;
import androidx.work.Data;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

public final class DebugMapperLambda implements Function1 {
    /**
     * Any value outside 0 to 28 reaches the default branch, which casts the argument to Float for
     * DrawerState.a.
     */
    public final int variant;

    public DebugMapperLambda(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return Data.a((Map.Entry) obj);
            case 1:
                return DataStoreDelegateKt.b((Context) obj);
            case 2:
                return DataStoreDelegateKt.a((Context) obj);
            case 3:
                return DatePickerKt.a((Integer) obj);
            case 4:
                return DatePickerKt.k((Integer) obj);
            case 5:
                return DatePickerKt.y((SemanticsPropertyReceiver) obj);
            case 6:
                return DatePickerKt.d((SemanticsPropertyReceiver) obj);
            case 7:
                return DateRangePickerKt.g((SemanticsPropertyReceiver) obj);
            case 8:
                return Debug.c((Pair) obj);
            case 9:
                return Debug.a((Pair) obj);
            case 10:
                return Debug.b(obj);
            case 11:
                return DebugProbesImpl.a((DebugProbesImpl.CoroutineOwner) obj);
            case 12:
                String value = (String) obj;
                // Strips leading and trailing whitespace, so "  gzip " becomes "gzip".
                return StringsKt.trim((CharSequence) value).toString();
            case 13:
                Map.Entry it = (Map.Entry) obj;
                String name = (String) it.getKey();
                // Locale.ROOT makes the lowercasing independent of the device language, so
                // "Content-Type" always becomes "content-type", even under a Turkish locale where
                // default lowercasing maps "I" differently.
                String lowerCase2 = name.toLowerCase(Locale.ROOT);
                // Returns a Pair of the lowercased key and the untouched value; a null key throws
                // NullPointerException at toLowerCase.
                return TuplesKt.to(lowerCase2, it.getValue());
            case 14:
                Pair it2 = (Pair) obj;
                // Yields only the pair's first component, typed as a CharSequence.
                return (CharSequence) it2.getFirst();
            case 15:
                Pair it3 = (Pair) obj;
                Set<String> set2 = HttpHeaderConstants.hopByHopHeaders;
                String r = CollectionsKt.r((Iterable) it3.getSecond(), ",", null, null, 0, new CascadingMatcherFactory(29), 30);
                // Joins the pair's first element, a colon and the string built from the second
                // element. For example, "Accept" with a built string of "text/html" gives
                // "Accept:text/html".
                return ((String) it3.getFirst()) + ":" + r;
            case 16:
                return DefaultSingleRowTopAppBarOverride.d((SemanticsPropertyReceiver) obj);
            case 17:
                return DefaultTwoRowsTopAppBarOverride.d((SemanticsPropertyReceiver) obj);
            case 18:
                Map.Entry it4 = (Map.Entry) obj;
                // Quotes the key and appends the value's string form after a colon, so key name
                // with a value printing as 5 yields "name":5.
                return "\"" + ((String) it4.getKey()) + "\":" + ((JsonValue) it4.getValue());
            case 19:
                // Variants 19 to 22 and 25 all take an Offset and differ only in the drag helper
                // they call.
                return DragGestureDetectorKt.r((Offset) obj);
            case 20:
                return DragGestureDetectorKt.q((Offset) obj);
            case 21:
                return DragGestureDetectorKt.g((Offset) obj);
            case 22:
                return DragGestureDetectorKt.j((Offset) obj);
            case 23:
                return DragGestureDetectorKt.m((PointerInputChange) obj);
            case 24:
                return Draggable2DElement.a((PointerType) obj);
            case 25:
                return Draggable2DKt.a((Offset) obj);
            case 26:
                return Draggable2DKt.c((Velocity) obj);
            case 27:
                return DraggableElement.a((PointerType) obj);
            case 28:
                return DrawerState.b((DrawerValue) obj);
            default:
                // Reached for variant 29 and any unlisted value; the argument must then be a
                // Float.
                return DrawerState.a((Float) obj);
        }
    }
}
