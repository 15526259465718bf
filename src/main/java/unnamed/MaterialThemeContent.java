/*
 * Captures MaterialTheme arguments so the theme call can be rerun later as a Function2 receiving a
 * Composer and a change mask. invoke unboxes the mask and forwards the color scheme, motion
 * scheme, shapes, typography, content and the two stored integers. Kind 0 sends them to
 * MaterialThemeKt.a, and any other kind sends them to MaterialThemeKt.b.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MaterialThemeContent implements Function2 {
    public final int kind;
    public final ColorScheme colorScheme;
    public final Shapes shapes;
    public final Typography typography;
    public final Function2 content;
    /**
     * Fixed at construction and replayed unchanged on every invoke. The change mask arriving as
     * obj2, by contrast, is new on each call.
     */
    public final int changedA;
    public final int changedB;
    public final MotionScheme motionScheme;

    /**
     * motionScheme arrives second but is declared last among the fields. Assignment is by name, so
     * the declaration order does not matter.
     */
    public MaterialThemeContent(ColorScheme colorScheme, MotionScheme motionScheme, Shapes shapes, Typography typography, Function2 content, int changedA, int changedB, int kind) {
        this.kind = kind;
        this.colorScheme = colorScheme;
        this.motionScheme = motionScheme;
        this.shapes = shapes;
        this.typography = typography;
        this.content = content;
        this.changedA = changedA;
        this.changedB = changedB;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return MaterialThemeKt.a(colorScheme, motionScheme, shapes, typography, content, changedA, changedB, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return MaterialThemeKt.b(colorScheme, motionScheme, shapes, typography, content, changedA, changedB, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
