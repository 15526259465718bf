/*
 * Captures a flag and three values so Compose can later call one of four functions with a
 * receiver, the composer and the change flags; variant picks the function, and the casts in invoke
 * fix which type each slot must hold.
 */
package unnamed;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.selection.ToggleableKt;
import androidx.compose.foundation.text.TextFieldScrollKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.state.ToggleableState;

import com.lanrora.ui.screen.profile.PhotoGalleryScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Lambda taking a receiver, composer and change flags.
 *
 * <p>{@code variant} selects the inner composable call:
 * <ul>
 *   <li>0: clickable modifier (String, Role, Function0)
 *   <li>1: photo gallery content (List, Long, MutableState)
 *   <li>2: text field scroll modifier (scroller position, overscroll, interactions)
 *   <li>other: toggleable modifier (ToggleableState, Role, Function0)
 * </ul>
 */
public final class ScreenSectionLambda implements Function3 {
    public final int variant;
    public final Object firstArg;
    public final boolean flag;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Both constructors fill identical fields and differ only in whether the boolean or the first
     * object comes first, letting a caller match the order of the callee it targets.
     */
    public ScreenSectionLambda(Object firstArg, boolean flag, Object secondArg, Object thirdArg, int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.flag = flag;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    public ScreenSectionLambda(boolean flag, Object firstArg, Object secondArg, Object thirdArg, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object changed) {
        Composer c = (Composer) composer;
        // changed is unboxed before the switch, so a null or non-Integer value fails whichever
        // variant is set.
        int flags = (Integer) changed;
        switch (variant) {
            // flag goes first for variants 0 and 1, and second, after firstArg, for variant 2 and
            // the default branch.
            case 0:
                return ClickableKt.b(flag, (String) firstArg,
                        (Role) secondArg, (Function0) thirdArg, (Modifier) modifier, c, flags);
            case 1:
                // Only this variant casts the receiver to ColumnScope instead of Modifier, and
                // secondArg to Long.
                return PhotoGalleryScreenKt.renderAccessGrantsContent(flag, (List) firstArg,
                        (Long) secondArg, (MutableState) thirdArg, (ColumnScope) modifier, c, flags);
            case 2:
                return TextFieldScrollKt.b((TextFieldScrollerPosition) firstArg, flag,
                        (OverscrollEffect) secondArg, (MutableInteractionSource) thirdArg,
                        (Modifier) modifier, c, flags);
            // Any variant outside 0 to 2 lands here.
            default:
                return ToggleableKt.a((ToggleableState) firstArg, flag,
                        (Role) secondArg, (Function0) thirdArg, (Modifier) modifier, c, flags);
        }
    }
}
