/*
 * Captures an icon, a title, a color, an elevation, a modifier and two flag ints for a top bar
 * glyph. When called with a Composer and a changed mask, it draws the glyph through one of two
 * MainTopBarKt functions chosen by kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.lanrora.ui.screen.main.MainTopBarKt;

import kotlin.jvm.functions.Function2;

public final class TopBarIconLambda implements Function2 {
    public final int kind;
    /**
     * Typed as Object because it holds an ImageVector for kind 0 and a Painter for any other kind.
     * invoke casts it back, and a mismatch throws.
     */
    public final Object icon;
    public final String title;
    public final long color;
    public final float elevation;
    public final Modifier modifier;
    public final int flags;
    public final int changedFlags;

    /**
     * kind is last; every other value is forwarded in constructor order, before the composer and
     * the per-call mask.
     */
    public TopBarIconLambda(Object icon, String title, long color, float elevation, Modifier modifier, int flags, int changedFlags, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.title = title;
        this.color = color;
        this.elevation = elevation;
        this.modifier = modifier;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The two branches differ only in the icon's cast type and the function called.
        switch (kind) {
            case 0: {
                ImageVector icon = (ImageVector) this.icon;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return MainTopBarKt.glyphGlowIconVector(icon, title, color, elevation, modifier, flags, changedFlags, composer, changed);
            }
            default: {
                Painter icon = (Painter) this.icon;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return MainTopBarKt.glyphGlowIconPainter(icon, title, color, elevation, modifier, flags, changedFlags, composer, changed);
            }
        }
    }
}
