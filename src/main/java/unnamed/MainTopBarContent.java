/*
 * Carries the full set of sixteen top-bar arguments (a count, daily limits, eight click handlers,
 * three booleans and three ints) so the bar can be handed around as a Function2 of Composer and
 * boxed int. invoke forwards every field in the same fixed order to one of two MainTopBarKt
 * functions, chosen by variant.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.data.model.DailyLimits;
import com.lanrora.ui.screen.main.MainTopBarKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MainTopBarContent implements Function2 {

    public final boolean showBadge;

    public final int count;

    public final Function0 onFilterClick;

    public final int variant;

    public final Function0 onProfileClick;

    public final Function0 onNotifyClick;

    public final Function0 onHelpClick;

    public final Function0 onSettingsClick;

    public final boolean showDot;

    public final Function0 onSearchClick;

    public final Function0 onMenuClick;

    public final boolean enabled;

    public final DailyLimits limits;

    public final Function0 onBackClick;

    public final int flags;

    public final int iconRes;

    public final int titleRes;

    /**
     * The parameter order differs from the field declaration order. The last int becomes variant
     * rather than a bar argument, while i2, i3 and i4 map to titleRes, iconRes and flags in that
     * order.
     */
    public MainTopBarContent(int i, DailyLimits dailyLimits, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, boolean z, Function0 function06, boolean z2, Function0 function07, boolean z3, Function0 function08, int i2, int i3, int i4, int i5) {
        this.variant = i5;
        this.count = i;
        this.limits = dailyLimits;
        this.onFilterClick = function0;
        this.onSearchClick = function02;
        this.onMenuClick = function03;
        this.onProfileClick = function04;
        this.onSettingsClick = function05;
        this.showBadge = z;
        this.onBackClick = function06;
        this.showDot = z2;
        this.onNotifyClick = function07;
        this.enabled = z3;
        this.onHelpClick = function08;
        this.titleRes = i2;
        this.iconRes = i3;
        this.flags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 builds mainTopBar, and any other value builds topBarActions. Both calls take
        // the identical argument list, so adding a field means changing the constructor and both
        // calls together.
        switch (this.variant) {
            case 0:
                // The caller's Composer and boxed int go last, after the sixteen captured values.
                // A non-Integer second argument throws ClassCastException.
                return MainTopBarKt.mainTopBar(this.count, this.limits, this.onFilterClick, this.onSearchClick, this.onMenuClick, this.onProfileClick, this.onSettingsClick, this.showBadge, this.onBackClick, this.showDot, this.onNotifyClick, this.enabled, this.onHelpClick, this.titleRes, this.iconRes, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return MainTopBarKt.topBarActions(this.count, this.limits, this.onFilterClick, this.onSearchClick, this.onMenuClick, this.onProfileClick, this.onSettingsClick, this.showBadge, this.onBackClick, this.showDot, this.onNotifyClick, this.enabled, this.onHelpClick, this.titleRes, this.iconRes, this.flags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
