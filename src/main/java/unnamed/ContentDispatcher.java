/*
 * Adapts one Function1, the mapper, into a two-argument Function2 whose branch is fixed by the
 * selector passed at construction. Selector 0 builds a KeyedItem from two strings, 1 forwards to a
 * lazy grid helper, 2 and every other value forward to Updater helpers, each time with the mapper
 * first.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentDispatcher implements Function2 {
    public final int selector;
    public final Function1 mapper;

    public ContentDispatcher(Function1 function1, int i) {
        this.selector = i;
        this.mapper = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.selector;
        Function1 function1 = this.mapper;
        // Arguments are cast without checks, so a caller that passes the wrong types for its
        // selector gets a ClassCastException.
        switch (i) {
            case 0: {
                String first = (String) obj;
                String second = (String) obj2;
                // The getClass calls throw NullPointerException for a null string before the
                // KeyedItem is built.
                first.getClass();
                second.getClass();
                return new KeyedItem(function1, first, second, null);
            }
            case 1:
                return LazyGridIntervalContent.h(function1, (LazyGridItemSpanScope) obj, (Integer) obj2);
            case 2:
                return Updater.b(function1, obj, (Unit) obj2);
            default:
                return Updater.a(function1, obj, (Unit) obj2);
        }
    }
}
