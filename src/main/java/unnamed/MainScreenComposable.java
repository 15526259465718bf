/*
 * Captures the arguments of main-screen list content so Compose can call it later as a
 * two-argument function of a composer and an int. The constructor stores an item list, a map, two
 * single-argument callbacks, a no-argument callback and a slot count. invoke passes all six,
 * unchanged and in that order, to one of three main-screen functions picked by kind, followed by
 * the composer and the int.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.MainScreenKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainScreenComposable implements Function2 {
    public final int kind;
    public final List items;
    public final Map itemMap;
    public final Function1 onPrimary;
    public final Function1 onSecondary;
    public final Function0 onAction;
    public final int slotCount;

    public MainScreenComposable(List items, Map itemMap, Function1 onPrimary, Function1 onSecondary, Function0 onAction, int slotCount, int kind) {
        this.kind = kind;
        this.items = items;
        this.itemMap = itemMap;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onAction = onAction;
        this.slotCount = slotCount;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer currentComposer = (Composer)obj;
                // The second argument is unboxed from Integer and forwarded as the last parameter
                // in every branch, whatever its local name.
                int changed = (Integer)obj2;
                return MainScreenKt.itemListContent(this.items, this.itemMap, this.onPrimary, this.onSecondary, this.onAction, this.slotCount, currentComposer, changed);
            case 1:
                Composer composer = (Composer)obj;
                int idx = (Integer)obj2;
                return MainScreenKt.itemGroupContent(this.items, this.itemMap, this.onPrimary, this.onSecondary, this.onAction, this.slotCount, composer, idx);
            // Every kind other than 0 or 1 falls here, so an unexpected kind renders the section
            // content instead of failing.
            default:
                Composer composer2 = (Composer)obj;
                int idx2 = (Integer)obj2;
                return MainScreenKt.itemSectionContent(this.items, this.itemMap, this.onPrimary, this.onSecondary, this.onAction, this.slotCount, composer2, idx2);
        }
    }
}
