/*
 * Binds a boolean and a text-field decorator node into a one-argument callback. Variant 0 passes a
 * FillableData to TextFieldDecoratorModifierNode.x and returns its boolean. Variant 1 passes an
 * AnnotatedString to l, and any other variant passes one to c.
 */
package unnamed;

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.ui.autofill.FillableData;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;

public final class TextFieldDecoratorLambda implements Function1 {
    public final int variant;
    public final boolean flag;
    public final TextFieldDecoratorModifierNode node;

    public TextFieldDecoratorLambda(boolean z, TextFieldDecoratorModifierNode textFieldDecoratorModifierNode, int i) {
        this.variant = i;
        this.flag = z;
        this.node = textFieldDecoratorModifierNode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Declared as a primitive boolean, so case 0 autoboxes it to Boolean on return.
        boolean result;
        switch (this.variant) {
            case 0:
                result = TextFieldDecoratorModifierNode.x(this.flag, this.node, (FillableData) obj);
                return result;
            case 1:
                return TextFieldDecoratorModifierNode.l(this.flag, this.node, (AnnotatedString) obj);
            default:
                return TextFieldDecoratorModifierNode.c(this.flag, this.node, (AnnotatedString) obj);
        }
    }
}
