/*
 * Wraps composable button content as a Function2 that takes a Composer and a boxed int. It
 * forwards the two click handlers and two strings captured at construction to one of two
 * ExploreScreenKt functions.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.ExploreScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExploreButtonContent implements Function2 {

    public final int kind;

    public final Function0 onPrimaryClick;

    public final String title;

    public final Function0 onSecondaryClick;

    public final String subtitle;

    public ExploreButtonContent(Function0 function0, Function0 function02, String str, String str2, int i) {
        this.kind = i;
        this.onPrimaryClick = function0;
        this.onSecondaryClick = function02;
        this.title = str;
        this.subtitle = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 renders primaryButtonContent, and every other value renders
        // secondaryButtonContent. Both receive the same arguments in the same order.
        switch (this.kind) {
            case 0:
                return ExploreScreenKt.primaryButtonContent(this.onPrimaryClick, this.onSecondaryClick, this.title, this.subtitle, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ExploreScreenKt.secondaryButtonContent(this.onPrimaryClick, this.onSecondaryClick, this.title, this.subtitle, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
