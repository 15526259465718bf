/*
 * Stores the arguments of one of two Compose calls so the call can be replayed later as a
 * Function2 taking a Composer and an Integer. Mode 0 replays an icon button call through
 * IconButtonKt.q, and mode 1 replays a range slider call through SliderKt.d. Several fields hold
 * different types depending on mode. Each constructor therefore fixes the mode, and the matching
 * invoke branch casts those shared fields back to the types that constructor stored. The saved
 * changed value and the incoming Integer are both passed to the target call.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SwitchingComposableLambda implements Function2 {
    public final int mode;
    public final Modifier modifier;
    /**
     * Holds the onClick Function0 in mode 0 and the RangeSliderState in mode 1.
     */
    public final Object callbackOrState;
    public final boolean enabled;
    /**
     * Interaction source of the icon button in mode 0, or of the start thumb in mode 1.
     */
    public final MutableInteractionSource interactionSource;
    /**
     * Shape in mode 0, and the end thumb's interaction source in mode 1.
     */
    public final Object shapeOrEndSource;
    /**
     * Button colors in mode 0, and the start thumb Function3 in mode 1.
     */
    public final Object colorsOrStartThumb;
    /**
     * Border stroke in mode 0, and the end thumb Function3 in mode 1.
     */
    public final Object borderOrEndThumb;
    /**
     * Button content Function2 in mode 0, and slider track Function3 in mode 1.
     */
    public final Function content;
    /**
     * Change flags captured at construction. They are forwarded unchanged, ahead of the Composer
     * and the Integer that invoke receives.
     */
    public final int changed;

    public SwitchingComposableLambda(Function0<Unit> onClick, Modifier modifier,
                                     boolean enabled, Shape shape, IconButtonColors colors, BorderStroke border,
                                     MutableInteractionSource interactionSource,
                                     Function2<? super Composer, ? super Integer, Unit> content, int $changed) {
        mode = 0;
        this.callbackOrState = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shapeOrEndSource = shape;
        this.colorsOrStartThumb = colors;
        this.borderOrEndThumb = border;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = $changed;
    }

    public SwitchingComposableLambda(Modifier modifier,
                                     RangeSliderState state,
                                     boolean enabled,
                                     MutableInteractionSource startInteractionSource,
                                     MutableInteractionSource endInteractionSource,
                                     Function3<? super RangeSliderState, ? super Composer, ? super Integer, Unit> startThumb,
                                     Function3<? super RangeSliderState, ? super Composer, ? super Integer, Unit> endThumb,
                                     Function3<? super RangeSliderState, ? super Composer, ? super Integer, Unit> track,
                                     int $changed) {
        mode = 1;
        this.modifier = modifier;
        this.callbackOrState = state;
        this.enabled = enabled;
        this.interactionSource = startInteractionSource;
        this.shapeOrEndSource = endInteractionSource;
        this.colorsOrStartThumb = startThumb;
        this.borderOrEndThumb = endThumb;
        this.content = track;
        this.changed = $changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Only mode 1 reads the shared fields as slider arguments. Every other mode, which the
        // constructors limit to 0, reads them as icon button arguments.
        switch (mode) {
            case 1 -> {
                var composer = (Composer) o;
                var changedFlags = (Integer) o2;
                return SliderKt.d(modifier, (RangeSliderState) callbackOrState,
                        enabled, interactionSource,
                        (MutableInteractionSource) shapeOrEndSource,
                        (Function3) colorsOrStartThumb, (Function3) borderOrEndThumb, (Function3) content,
                        changed, composer, changedFlags);
            }
            default -> {
                var composer = (Composer) o;
                var changedFlags = (Integer) o2;
                return IconButtonKt.q((Function0) callbackOrState, modifier, enabled,
                        (Shape) shapeOrEndSource, (IconButtonColors) colorsOrStartThumb, (BorderStroke) borderOrEndThumb,
                        interactionSource, (Function2) content,
                        changed, composer, changedFlags);
            }
        }
    }
}
