/*
 * Captures the full argument set of a basic text field call so it can be replayed later as a
 * two-argument function taking a Composer and an Integer. The kind field picks the variant. 0
 * sends value as a String to BasicTextFieldKt.a, and any other number sends it as a TextFieldValue
 * to BasicTextFieldKt.i. Every other captured field is passed through unchanged, in the same order
 * for both targets.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BasicTextFieldComposable implements Function2 {
    /**
     * Only 0 is treated specially, so 1, 2 or -5 all take the TextFieldValue path in invoke.
     */
    public final int kind;
    /**
     * Typed as Object because its runtime type must match kind: a String for 0 and a
     * TextFieldValue otherwise, or invoke throws ClassCastException.
     */
    public final Object value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final VisualTransformation visualTransformation;
    public final Function1 onTextLayout;
    public final MutableInteractionSource interactionSource;
    public final Brush cursorBrush;
    public final Function3 decorationBox;
    /**
     * These three ints are forwarded verbatim ahead of the Composer and the int that invoke
     * receives; nothing here reads or alters them.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * kind comes last in the parameter list though it is the first field stored; assignment order
     * has no effect since every field is final and set once.
     */
    public BasicTextFieldComposable(Object value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines, VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource interactionSource, Brush cursorBrush, Function3 decorationBox, int changed, int changed1, int changed2, int kind) {
        this.kind = kind;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = onTextLayout;
        this.interactionSource = interactionSource;
        this.cursorBrush = cursorBrush;
        this.decorationBox = decorationBox;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        // obj must be a Composer and changedArg an Integer; a null changedArg throws
        // NullPointerException when it is unboxed.
        switch (this.kind) {
            case 0:
                return BasicTextFieldKt.a((String) this.value, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.visualTransformation, this.onTextLayout, this.interactionSource, this.cursorBrush, this.decorationBox, this.changed, this.changed1, this.changed2, (Composer) obj, ((Integer) changedArg).intValue());
            default:
                return BasicTextFieldKt.i((TextFieldValue) this.value, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.visualTransformation, this.onTextLayout, this.interactionSource, this.cursorBrush, this.decorationBox, this.changed, this.changed1, this.changed2, (Composer) obj, ((Integer) changedArg).intValue());
        }
    }
}
