/*
 * Function2 wrapper for two composable row bodies that take the same seven arguments. The
 * constructor that takes modifier first sets kind 1, and invoke sends it to
 * ProfileTabRedesignedKt.profileRowContent. The constructor that takes title first sets kind 0 and
 * goes to EventCreateSheetKt.dateTimeTapFieldUpdate. The fields are typed, so only the invoke
 * arguments are cast.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.lanrora.ui.screen.main.EventCreateSheetKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSheetLambda implements Function2 {

    /**
     * Fixed by the constructor to 0 or 1; any value other than 0 takes the default branch.
     */
    public final int kind;

    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final ImageVector icon;
    public final Function0 onClick;
    /**
     * mask and changed are handed to the target unchanged, and invoke adds a second changed value
     * from its own argument.
     */
    public final int mask;
    public final int changed;

    public ComposableSheetLambda(Modifier modifier, String title, String subtitle, ImageVector icon, Function0 onClick, int mask, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.onClick = onClick;
        this.mask = mask;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object _composer, Object _changed) {
        switch (this.kind) {
            case 0: {
                String title = this.title;
                String subtitle = this.subtitle;
                ImageVector icon = this.icon;
                Function0 onClick = this.onClick;
                Modifier modifier = this.modifier;
                int mask = this.mask;
                int changed = this.changed;
                // Both targets take modifier first, whatever order the constructor used.
                return EventCreateSheetKt.dateTimeTapFieldUpdate(modifier, title, subtitle, icon, onClick, mask, changed, (Composer) _composer, (Integer) _changed);
            }
            default: {
                Modifier modifier = this.modifier;
                String title = this.title;
                String subtitle = this.subtitle;
                ImageVector icon = this.icon;
                Function0 onClick = this.onClick;
                int mask = this.mask;
                int changed = this.changed;
                return ProfileTabRedesignedKt.profileRowContent(modifier, title, subtitle, icon, onClick, mask, changed, (Composer) _composer, (Integer) _changed);
            }
        }
    }

    /**
     * Only the parameter order, with modifier moved to fifth, tells this kind 0 constructor apart
     * from the kind 1 one at call sites.
     */
    public ComposableSheetLambda(String title, String subtitle, ImageVector icon, Function0 onClick, Modifier modifier, int mask, int changed) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.onClick = onClick;
        this.modifier = modifier;
        this.mask = mask;
        this.changed = changed;
    }
}
