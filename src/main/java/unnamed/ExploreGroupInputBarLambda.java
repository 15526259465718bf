/*
 * Captures the twenty-eight arguments of an input bar so it can be called later as a two-argument
 * function of a Composer and a changed mask. The kind field picks which of three
 * ExploreGroupInputBarKt recompose functions invoke calls. Every branch passes the captured values
 * in the same order, then the composer and the unboxed mask, and returns that function's result.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.chat.ExploreGroupInputBarKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExploreGroupInputBarLambda implements Function2 {
    /**
     * Picks the target. 0 selects the variant ending in Other, 1 the variant with no suffix, and
     * any other value the variant ending in WithScope.
     */
    public final int kind;
    public final String text;
    public final Function1 onValueChange;
    public final Function0 onImeAction;
    public final Function0 onFocus;
    public final Function0 onBlur;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final int maxLines;
    public final float elevation;
    public final int shape;
    public final Function1 trailingAction;
    public final boolean isError;
    public final Function0 onLeadingTap;
    public final boolean hasPlaceholder;
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    public final Function0 onAction5;
    public final Function0 onAction6;
    public final Function0 onAction7;
    public final boolean visible;
    public final String placeholder;
    public final int imeAction;
    public final int keyboardType;
    /**
     * flags and changedFlags are fixed at construction and forwarded unchanged. They are separate
     * from the changed value that invoke receives on each call.
     */
    public final int flags;
    public final int changedFlags;

    /**
     * kind is the last parameter, after every value it forwards. A new captured value must go
     * before kind and in the same slot that the three target signatures use.
     */
    public ExploreGroupInputBarLambda(String text, Function1 onValueChange, Function0 onImeAction, Function0 onFocus, Function0 onBlur, boolean enabled, boolean readOnly, boolean singleLine, int maxLines, float elevation, int shape, Function1 trailingAction, boolean isError, Function0 onLeadingTap, boolean hasPlaceholder, Function0 onAction1, Function0 onAction2, Function0 onAction3, Function0 onAction4, Function0 onAction5, Function0 onAction6, Function0 onAction7, boolean visible, String placeholder, int imeAction, int keyboardType, int flags, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.onValueChange = onValueChange;
        this.onImeAction = onImeAction;
        this.onFocus = onFocus;
        this.onBlur = onBlur;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.elevation = elevation;
        this.shape = shape;
        this.trailingAction = trailingAction;
        this.isError = isError;
        this.onLeadingTap = onLeadingTap;
        this.hasPlaceholder = hasPlaceholder;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.onAction6 = onAction6;
        this.onAction7 = onAction7;
        this.visible = visible;
        this.placeholder = placeholder;
        this.imeAction = imeAction;
        this.keyboardType = keyboardType;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The three branches differ only in the function called, so any change to the forwarded
        // list has to be made in all of them.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                // The second invoke argument is cast to Integer and unboxed, so it must be a
                // non-null Integer or the call throws before reaching the target.
                int changed = (Integer) changedObj;
                return ExploreGroupInputBarKt.recomposeTelegramInputBarOther(text, onValueChange, onImeAction, onFocus, onBlur, enabled, readOnly, singleLine, maxLines, elevation, shape, trailingAction, isError, onLeadingTap, hasPlaceholder, onAction1, onAction2, onAction3, onAction4, onAction5, onAction6, onAction7, visible, placeholder, imeAction, keyboardType, flags, changedFlags, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return ExploreGroupInputBarKt.recomposeTelegramInputBar(text, onValueChange, onImeAction, onFocus, onBlur, enabled, readOnly, singleLine, maxLines, elevation, shape, trailingAction, isError, onLeadingTap, hasPlaceholder, onAction1, onAction2, onAction3, onAction4, onAction5, onAction6, onAction7, visible, placeholder, imeAction, keyboardType, flags, changedFlags, composer, changed);
            }
            default: {
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return ExploreGroupInputBarKt.recomposeTelegramInputBarWithScope(text, onValueChange, onImeAction, onFocus, onBlur, enabled, readOnly, singleLine, maxLines, elevation, shape, trailingAction, isError, onLeadingTap, hasPlaceholder, onAction1, onAction2, onAction3, onAction4, onAction5, onAction6, onAction7, visible, placeholder, imeAction, keyboardType, flags, changedFlags, composer, changed);
            }
        }
    }
}
