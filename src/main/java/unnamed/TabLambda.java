/*
 * Holds every argument of a tab composable call and replays them when invoked as a Function2 with
 * a Composer and an Integer flag value. The constructor chosen fixes classId: the first sets 0 and
 * routes invoke to TabKt.a, and the second sets 1 and routes to TabKt.c. Both targets receive the
 * same fields in the same order, followed by the Composer and the unboxed flags, so only the
 * constructors' parameter order and classId differ.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabLambda implements Function2 {
    public final int classId;
    public final boolean selected;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function2 text;
    public final Function2 icon;
    /**
     * Both colors are stored as long values, the packed form Compose uses for Color, and are
     * passed through without conversion.
     */
    public final long selectedContentColor;
    public final long unselectedContentColor;
    public final MutableInteractionSource interactionSource;
    /**
     * changed and changedDefault go to the target untouched, after the interaction source and
     * before the Composer.
     */
    public final int changed;
    public final int changedDefault;

    public TabLambda(boolean selected, Function0 onClick, Modifier modifier, boolean enabled, Function2 text, Function2 icon, long selectedContentColor, long unselectedContentColor, MutableInteractionSource interactionSource, int changed, int changedDefault) {
        this.classId = 0;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.text = text;
        this.icon = icon;
        this.selectedContentColor = selectedContentColor;
        this.unselectedContentColor = unselectedContentColor;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    /**
     * Takes text and icon before modifier and enabled, unlike the first constructor, and sets
     * classId 1 so that invoke calls TabKt.c.
     */
    public TabLambda(boolean selected, Function0 onClick, Function2 text, Function2 icon, Modifier modifier, boolean enabled, long selectedContentColor, long unselectedContentColor, MutableInteractionSource interactionSource, int changed, int changedDefault) {
        this.classId = 1;
        this.selected = selected;
        this.onClick = onClick;
        this.text = text;
        this.icon = icon;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selectedContentColor = selectedContentColor;
        this.unselectedContentColor = unselectedContentColor;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        // Fields are copied into locals first, and both branches use the same values.
        int id = this.classId;
        boolean isEnabled = this.enabled;
        boolean isSelected = this.selected;
        Function2 iconContent = this.icon;
        Function0 clickAction = this.onClick;
        switch (id) {
            case 0:
                return TabKt.a(isSelected, clickAction, this.modifier, isEnabled, this.text, iconContent, this.selectedContentColor, this.unselectedContentColor, this.interactionSource, this.changed, this.changedDefault, (Composer) composer, ((Integer) flags).intValue());
            // Reached for classId 1, the only other value either constructor sets.
            default:
                return TabKt.c(isSelected, clickAction, this.modifier, isEnabled, this.text, iconContent, this.selectedContentColor, this.unselectedContentColor, this.interactionSource, this.changed, this.changedDefault, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}
