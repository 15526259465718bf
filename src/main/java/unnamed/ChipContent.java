/*
 * Captures a chip's full set of styling arguments so Compose can call the chip's composable body
 * as a Function2 taking a Composer and an integer change mask. Nothing is computed here. invoke
 * casts its two arguments and forwards all eleven stored values, in a fixed order, to one of two
 * ChipKt functions. Kind 0 selects ChipKt.b, and every other value selects ChipKt.e.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class ChipContent implements Function2 {
    public final int kind;
    public final Function2 content;
    public final TextStyle textStyle;
    /**
     * Colors are kept as raw long values, the packed form Compose uses for Color, so they pass
     * through without boxing.
     */
    public final long containerColor;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function2 supportingContent;
    public final long contentColor;
    public final long disabledColor;
    public final float elevation;
    public final PaddingValues padding;
    /**
     * Forwarded unchanged as the chip's line limit; no range check happens here.
     */
    public final int maxLines;

    public ChipContent(Function2 content, TextStyle textStyle, long containerColor, Function2 leadingContent, Function2 trailingContent, Function2 supportingContent, long contentColor, long disabledColor, float elevation, PaddingValues padding, int maxLines, int kind) {
        this.kind = kind;
        this.content = content;
        this.textStyle = textStyle;
        this.containerColor = containerColor;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.supportingContent = supportingContent;
        this.contentColor = contentColor;
        this.disabledColor = disabledColor;
        this.elevation = elevation;
        this.padding = padding;
        this.maxLines = maxLines;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // obj2 is unboxed, so a null change mask throws NullPointerException, and a non-Composer
        // obj throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ChipKt.b(content, textStyle, containerColor, leadingContent, trailingContent, supportingContent, contentColor, disabledColor, elevation, padding, maxLines, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ChipKt.e(content, textStyle, containerColor, leadingContent, trailingContent, supportingContent, contentColor, disabledColor, elevation, padding, maxLines, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
