/*
 * Captures a complete set of search bar arguments so a later two-argument call only has to supply
 * a Composer and an Integer. kind 0 forwards to SearchBarKt.b, and any other value forwards to
 * SearchBarKt.j. Both receive the same twelve stored values in the same order, followed by the
 * Composer and the unboxed Integer.
 */
package unnamed;

import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SearchBarLambda implements Function2 {
    public final int kind;
    public final Function3 content;
    public final Modifier modifier;
    public final Shape shape;
    public final SearchBarColors colors;
    public final float elevation;
    public final float shadowElevation;
    public final Function2 extraContent;
    public final DialogProperties properties;
    public final SearchBarState state;
    public final Function2 inputContent;
    public final int changed;
    public final int defaults;

    /**
     * Parameter order differs from field declaration order. The trailing Function3 becomes
     * content, and the last three ints are changed, defaults and kind, in that order.
     */
    public SearchBarLambda(SearchBarState searchBarState, Function2 function2, Modifier modifier, Shape shape, SearchBarColors searchBarColors, float f, float f2, Function2 function22, DialogProperties dialogProperties, Function3 function3, int i, int i2, int i3) {
        // kind is assigned first but plays no part in the stored arguments; it only chooses the
        // target in invoke.
        this.kind = i3;
        this.state = searchBarState;
        this.inputContent = function2;
        this.modifier = modifier;
        this.shape = shape;
        this.colors = searchBarColors;
        this.elevation = f;
        this.shadowElevation = f2;
        this.extraContent = function22;
        this.properties = dialogProperties;
        this.content = function3;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // A null second argument throws NullPointerException during unboxing, and a
                // non-Composer first argument throws ClassCastException, before either target
                // runs.
                return SearchBarKt.b(this.state, this.inputContent, this.modifier, this.shape, this.colors, this.elevation, this.shadowElevation, this.extraContent, this.properties, this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return SearchBarKt.j(this.state, this.inputContent, this.modifier, this.shape, this.colors, this.elevation, this.shadowElevation, this.extraContent, this.properties, this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
