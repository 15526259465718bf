/*
 * One Function2 class stands in for two composable lambdas, and the constructor used decides
 * which. The ActivityFilter constructor sets kind 0, and the TextStyle constructor sets kind 1.
 * Both share three untyped slots (first, second, third) whose meaning depends on kind, plus
 * enabled, selected and mask. invoke casts the slots back and forwards them with the composer and
 * the changed argument.
 */
package unnamed;

import androidx.compose.material3.NavigationItemColors;
import androidx.compose.material3.NavigationItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import com.lanrora.data.model.ActivityFilter;
import com.lanrora.ui.screen.main.LikesYouScreenKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableScreenLambda2 implements Function2 {

    /**
     * Set only by the constructors, to 0 or 1; invoke treats any non-zero value like 1.
     */
    public final int kind;

    public final boolean enabled;

    public final boolean selected;

    public final int mask;

    /**
     * Kind 0 keeps filter, onSelect and counts here; kind 1 keeps style, colors and icon.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ComposableScreenLambda2(ActivityFilter filter, Function1 onSelect, Map counts, boolean enabled, boolean selected, int mask) {
        this.kind = 0;
        this.first = filter;
        this.second = onSelect;
        this.third = counts;
        this.enabled = enabled;
        this.selected = selected;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object _composer, Object _changed) {
        switch (this.kind) {
            case 0: {
                ActivityFilter filter = (ActivityFilter) this.first;
                Function1 onSelect = (Function1) this.second;
                Map counts = (Map) this.third;
                boolean enabled = this.enabled;
                boolean selected = this.selected;
                int mask = this.mask;
                // Each cast must match what this kind's constructor stored, or a
                // ClassCastException follows.
                return LikesYouScreenKt.activityFilterRowContent(filter, onSelect, counts, enabled, selected, mask, (Composer) _composer, (Integer) _changed);
            }
            default: {
                boolean enabled = this.enabled;
                TextStyle style = (TextStyle) this.first;
                NavigationItemColors colors = (NavigationItemColors) this.second;
                boolean selected = this.selected;
                Function2 icon = (Function2) this.third;
                int mask = this.mask;
                return NavigationItemKt.o(enabled, style, colors, selected, icon, mask, (Composer) _composer, (Integer) _changed);
            }
        }
    }

    public ComposableScreenLambda2(boolean enabled, TextStyle style, NavigationItemColors colors, boolean selected, Function2 icon, int mask) {
        this.kind = 1;
        this.enabled = enabled;
        this.first = style;
        this.second = colors;
        this.selected = selected;
        this.third = icon;
        this.mask = mask;
    }
}
