/*
 * Function2 that captures every argument of a search bar call except the Composer and the int. On
 * invoke it appends those two and calls SearchBarKt.o or SearchBarKt.f with the full list. The
 * captured references are final and passed in the same order each time, so repeated invocations
 * differ only in the Composer and int the caller supplies.
 */
package unnamed;

import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupProperties;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SearchBarRenderer implements Function2 {
    public final int variant;
    public final SearchBarState state;
    public final Function2 content;
    public final Modifier modifier;
    public final Shape shape;
    public final SearchBarColors colors;
    public final float topSpace;
    public final float bottomPadding;
    public final PopupProperties properties;
    public final Function3 trailingContent;
    /**
     * flags and extraFlags go to the callee verbatim, after trailingContent, and are separate from
     * the int supplied at call time.
     */
    public final int flags;
    public final int extraFlags;

    public SearchBarRenderer(SearchBarState stateSource, Function2 contentSource, Modifier modifierSource, Shape shapeSource, SearchBarColors colorsSource, float topSpaceSource, float bottomPaddingSource, PopupProperties propertiesSource, Function3 trailingContentSource, int flagsSource, int extraFlagsSource, int classId) {
        this.variant = classId;
        this.state = stateSource;
        this.content = contentSource;
        this.modifier = modifierSource;
        this.shape = shapeSource;
        this.colors = colorsSource;
        this.topSpace = topSpaceSource;
        this.bottomPadding = bottomPaddingSource;
        this.properties = propertiesSource;
        this.trailingContent = trailingContentSource;
        this.flags = flagsSource;
        this.extraFlags = extraFlagsSource;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 selects o and any other value selects f. Both receive the same thirteen
        // arguments in the same order.
        return switch (this.variant) {
            case 0 -> {
                // The second call argument is unboxed, so a null or non-Integer value fails before
                // the callee runs.
                yield SearchBarKt.o(this.state, this.content, this.modifier, this.shape, this.colors, this.topSpace, this.bottomPadding, this.properties, this.trailingContent, this.flags, this.extraFlags, (Composer) obj, ((Integer) obj2).intValue());
            }
            default -> {
                yield SearchBarKt.f(this.state, this.content, this.modifier, this.shape, this.colors, this.topSpace, this.bottomPadding, this.properties, this.trailingContent, this.flags, this.extraFlags, (Composer) obj, ((Integer) obj2).intValue());
            }
        };
    }
}
