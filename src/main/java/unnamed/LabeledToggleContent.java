/*
 * Captures a title, subtitle, checked flag, change callback and an int, and exposes them as a
 * two-argument composable lambda. When invoked, the first argument is the Composer and the second
 * is an Integer passed through as the last parameter. classId decides whether FilterSheetKt,
 * MomentFeedContentKt or OnboardingScreensKt handles the call.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.FilterSheetKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.ui.screen.onboarding.OnboardingScreensKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabeledToggleContent implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int classId;
    public final boolean checked;
    public final Function1 onChange;
    public final int changed;
    public final String title;
    public final String subtitle;

    /**
     * Title comes before subtitle here and in every target call, so swapping the two strings at a
     * construction site swaps them everywhere.
     */
    public LabeledToggleContent(String str, String str2, boolean z, Function1 function1, int i, int i2) {
        this.classId = i2;
        this.title = str;
        this.subtitle = str2;
        this.checked = z;
        this.onChange = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        // The second argument is unboxed before the switch, so a null or non-Integer value fails
        // for every classId.
        int intValue = ((Integer) obj2).intValue();
        String str = this.subtitle;
        String str2 = this.title;
        boolean z = this.checked;
        int i2 = this.changed;
        Function1 function1 = this.onChange;
        switch (i) {
            case 0:
                return FilterSheetKt.G(str2, str, z, function1, i2, (Composer) obj, intValue);
            case 1:
                return MomentFeedContentKt.s(str2, str, z, function1, i2, (Composer) obj, intValue);
            default:
                return OnboardingScreensKt.Q(str2, str, z, function1, i2, (Composer) obj, intValue);
        }
    }
}
