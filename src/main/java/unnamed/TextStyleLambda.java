/*
 * Stores a color, a text style, a content lambda and a flag int. When invoked, it passes them with
 * the Composer and the unboxed Integer to ProvideContentColorTextStyleKt.a for variant 0, or to
 * TextFieldImplKt.e for any other variant.
 */
package unnamed;

import androidx.compose.material3.internal.ProvideContentColorTextStyleKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class TextStyleLambda implements Function2 {
    public final int variant;
    /**
     * Held as a primitive long and passed unchanged to both targets.
     */
    public final long color;
    public final TextStyle textStyle;
    public final Function2 content;
    /**
     * Passed as the int before the Composer; it is separate from the Integer that invoke receives.
     */
    public final int changed;

    public TextStyleLambda(long color, TextStyle textStyle, Function2 content, int changed, int variant) {
        this.variant = variant;
        this.color = color;
        this.textStyle = textStyle;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                return ProvideContentColorTextStyleKt.a(this.color, this.textStyle, this.content, this.changed, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return TextFieldImplKt.e(this.color, this.textStyle, this.content, this.changed, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
