/*
 * Captures six MutableState values and two lists from the main screen and renders them either
 * inside a Column or as a lazy-list item. The three invoke arguments are a scope, a Composer and
 * an Integer. kind decides whether the scope is cast to ColumnScope or LazyItemScope and which
 * MainScreenKt function receives it. Both targets take the captured values in constructor order,
 * followed by scope, Composer and int.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.main.MainScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class MainScreenItemContent implements Function3 {
    public final int kind;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final List firstList;
    public final MutableState fifthState;
    public final List secondList;
    public final MutableState sixthState;

    /**
     * The selector comes last, and the two lists sit fifth and seventh among the captured values,
     * between the states.
     */
    public MainScreenItemContent(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, List list, MutableState mutableState5, List list2, MutableState mutableState6, int i) {
        this.kind = i;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.firstList = list;
        this.fifthState = mutableState5;
        this.secondList = list2;
        this.sixthState = mutableState6;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        MutableState mutableState = this.firstState;
        MutableState mutableState2 = this.secondState;
        MutableState mutableState3 = this.thirdState;
        MutableState mutableState4 = this.fourthState;
        List list = this.firstList;
        MutableState mutableState5 = this.fifthState;
        List list2 = this.secondList;
        MutableState mutableState6 = this.sixthState;
        // Kind 0 means a Column parent; any other value expects a LazyItemScope, and a ColumnScope
        // passed there fails the cast.
        switch (i) {
            case 0:
                ColumnScope columnScope = (ColumnScope) obj;
                return MainScreenKt.renderMainScreenColumn(mutableState, mutableState2, mutableState3, mutableState4, list, mutableState5, list2, mutableState6, columnScope, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                return MainScreenKt.renderMainScreenLazy(mutableState, mutableState2, mutableState3, mutableState4, list, mutableState5, list2, mutableState6, lazyItemScope, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
