/*
 * Packs thirty one-argument operations behind a single Function1 type, with the operation chosen
 * by a kind fixed at construction. Each branch casts its argument, so the caller must pass the
 * type the chosen kind expects or get a ClassCastException. Some branches parse numbers from text.
 * Others push, replace or pop states on a JSON parse-state stack, which is kept in a List with its
 * top at the end. The rest forward to library entry points.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListMeasureKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.List;
import java.util.Map;

import kotlin.UByte;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.time.InstantKt;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonObject;

// Dispatches to one of many single-argument functions, chosen by kind.
public final class SwitchingFunction1 implements Function1 {
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return InstantKt.e((Character) obj);
            case 1:
                return InstantKt.c((Character) obj);
            case 2:
                return InstantKt.a((Character) obj);
            case 3:
                return InstantKt.f((Character) obj);
            case 4:
                return InstantKt.d((Character) obj);
            case 5:
                // The byte is rendered as unsigned, so (byte) -1 becomes "255" rather than "-1".
                return UByte.toString_impl(UByte.constructor_impl(((Byte) obj).byteValue()));
            case 6:
                String s = (String) obj;
                Integer intOrNull = StringsKt.toIntOrNull(s);
                // A plain integer parse is tried first. Text like "3.7" falls back to
                // Double.parseDouble and truncates toward zero to 3, and "1e10" clamps through the
                // cast to 2147483647. Text that is neither form throws NumberFormatException.
                return Integer.valueOf(intOrNull != null ? intOrNull.intValue() : (int) Double.parseDouble(s));
            case 7:
                String s2 = (String) obj;
                return Double.valueOf(Double.parseDouble(s2));
            case 8:
                String s3 = (String) obj;
                Long longOrNull = StringsKt.toLongOrNull(s3);
                // This is the long counterpart of kind 6: "3.7" gives 3, "1e20" clamps to
                // Long.MAX_VALUE, and non-numeric text throws NumberFormatException.
                return Long.valueOf(longOrNull != null ? longOrNull.longValue() : (long) Double.parseDouble(s3));
            case 9:
                return JsonElementSerializer.a((ClassSerialDescriptorBuilder) obj);
            case 10:
                List list = (List) obj;
                // Kinds 10 and 11 push a new state onto the end of the list, which acts as the
                // stack top.
                list.add(JsonParseState.ArrayFirstValueOrEnd);
                return Unit.INSTANCE;
            case 11:
                List list2 = (List) obj;
                list2.add(JsonParseState.ObjectFirstKeyOrEnd);
                return Unit.INSTANCE;
            case 12:
                List list3 = (List) obj;
                // Kinds 12, 14 and 17 swap the top state in place through JsonToken.replaceLast,
                // so the stack depth stays the same.
                JsonToken.replaceLast(list3, JsonParseState.ArrayNextValueOrEnd);
                return Unit.INSTANCE;
            case 13:
                // Wraps the text in backticks, so name becomes `name`.
                return "`" + ((String) obj) + '`';
            case 14:
                List list4 = (List) obj;
                JsonToken.replaceLast(list4, JsonParseState.ObjectNextKeyOrEnd);
                return Unit.INSTANCE;
            case 15:
                List list5 = (List) obj;
                // Kinds 15 and 16 both pop the top state, and on an empty list
                // CollectionsKt.removeLast throws NoSuchElementException.
                CollectionsKt.removeLast(list5);
                return Unit.INSTANCE;
            case 16:
                List list6 = (List) obj;
                CollectionsKt.removeLast(list6);
                return Unit.INSTANCE;
            case 17:
                List list7 = (List) obj;
                JsonToken.replaceLast(list7, JsonParseState.ObjectFieldValue);
                return Unit.INSTANCE;
            case 18:
                return JsonObject.g((Map.Entry) obj);
            case 19:
                return LazyGridIntervalContent.g((LazyGridItemSpanScope) obj);
            case 20:
                return LazyGridMeasureKt.c((Placeable.PlacementScope) obj);
            case 21:
                return LazyGridState.d((List) obj);
            case 22:
                return LazyGridStateKt.d((Integer) obj);
            case 23:
                return LazyGridStateKt.b((Integer) obj);
            case 24:
                return LazyListMeasureKt.a((Placeable.PlacementScope) obj);
            case 25:
                return LazyListScope.a((Integer) obj);
            case 26:
                return LazyListState.a((List) obj);
            case 27:
                return LazyStaggeredGridMeasureKt.b((Placeable.PlacementScope) obj);
            case 28:
                return LazyStaggeredGridState.b((List) obj);
            // Kind 29 and any other value land here and expect a TextFieldValue.
            default:
                return LegacyTextFieldState.d((TextFieldValue) obj);
        }
    }

    public SwitchingFunction1(int kind) {
        this.kind = kind;
    }
}
