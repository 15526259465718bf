/*
 * Two-argument function that replays a composable call with arguments captured at construction,
 * taking a Composer and an int of flags when invoked. Each of three constructors stores its
 * arguments into the same generic slots and sets a kind tag. Invoke reads the slots back, casts
 * them to that kind's types and calls the matching function: IconButtonKt.e,
 * restartEmailVerificationDialog or BasicTooltipKt.b. The captured changed value is passed through
 * next to the fresh flags.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;

import com.lanrora.ui.screen.auth.EmailVerificationDialogKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ComposeLambdaWrapper3 implements Function2 {
    public final int kind;
    /**
     * Generic slots whose meaning depends on kind: first is a Modifier for kind 2, a popup
     * position provider for kind 0 and a String for kind 1.
     */
    public final Object first;
    public final Function0 action;
    public final boolean flag;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Kinds 0 and 2 store a Function2 body here, kind 1 a Function0 second action; invoke casts it
     * back to match.
     */
    public final Function content;
    /**
     * Captured at construction and passed on unchanged; the per-call flags come from invoke's
     * second argument instead.
     */
    public final int changed;

    public ComposeLambdaWrapper3(Modifier modifier, Function0 onClick, boolean enabled, Shape shape, IconButtonColors colors, MutableInteractionSource interactionSource, Function2 body, int changed) {
        this.kind = 2;
        this.first = modifier;
        this.action = onClick;
        this.flag = enabled;
        this.second = shape;
        this.third = colors;
        this.fourth = interactionSource;
        this.content = body;
        this.changed = changed;
    }

    public ComposeLambdaWrapper3(final PopupPositionProvider popupPositionProvider, final TooltipState tooltipState, final Function0 function0, final CoroutineScope coroutineScope, final boolean enabled, final MutableState state, final Function2 body, final int changed) {
        this.kind = 0;
        this.first = popupPositionProvider;
        this.second = tooltipState;
        this.action = function0;
        this.third = coroutineScope;
        this.flag = enabled;
        this.fourth = state;
        this.content = body;
        this.changed = changed;
    }

    /**
     * The Function1 goes into fourth and the second Function0 into content, making kind 1 the only
     * case where content is not a Function2.
     */
    public ComposeLambdaWrapper3(String str, boolean enabled, String str2, String str3, final Function1 onChange, final Function0 function0, final Function0 secondAction, final int changed) {
        this.kind = 1;
        this.first = str;
        this.flag = enabled;
        this.second = str2;
        this.third = str3;
        this.fourth = onChange;
        this.action = function0;
        this.content = secondAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Only kinds 0, 1 and 2 are ever set, and 2 takes the default branch. The first argument
        // must be a Composer and the second a boxed Integer, which throws NullPointerException on
        // unboxing if null.
        switch (this.kind) {
            default: {
                final Composer composer = (Composer)o;
                final int flags = (Integer)o2;
                return IconButtonKt.e((Modifier)this.first, this.action, this.flag, (Shape)this.second, (IconButtonColors)this.third, (MutableInteractionSource)this.fourth, (Function2)this.content, this.changed, composer, flags);
            }
            case 1: {
                final Composer composer2 = (Composer)o;
                final int flags = (Integer)o2;
                final String str = (String)this.first;
                return EmailVerificationDialogKt.restartEmailVerificationDialog(str, this.flag, (String)this.second, (String)this.third, (Function1)this.fourth, this.action, (Function0)this.content, this.changed, composer2, flags);
            }
            case 0: {
                final Composer composer3 = (Composer)o;
                final int flags = (Integer)o2;
                return BasicTooltipKt.b((PopupPositionProvider)this.first, (TooltipState)this.second, this.action, (CoroutineScope)this.third, this.flag, (MutableState)this.fourth, (Function2)this.content, this.changed, composer3, flags);
            }
        }
    }
}
