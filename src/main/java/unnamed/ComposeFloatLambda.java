/*
 * One-argument function object that stores three floats and a target, and when invoked forwards
 * them plus its argument to one of three Compose helpers. A kind tag set by whichever constructor
 * ran picks the helper. Kind 0 holds a SheetState for BottomSheetScaffoldKt.h, kind 1 holds a
 * Placeable for HorizontalCenterOpticallyKt.c, and kind 2 holds a rounded corner shape for
 * applyBackgroundCardLayer.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.HorizontalCenterOpticallyKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.internal.DraggableAnchorsConfig;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.Placeable;

import com.lanrora.ui.screen.main.SwipeCardDeckKt;

import kotlin.jvm.functions.Function1;

public final class ComposeFloatLambda implements Function1 {
    /**
     * Selects the branch in invoke; each constructor fixes it, so the target's runtime type
     * matches the cast in that branch.
     */
    public final int kind;
    public final float first;
    public final float second;
    public final float third;
    public final Object target;

    public ComposeFloatLambda(final float first, final float second, final float third, final Placeable target) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.target = target;
    }

    /**
     * The shape comes before the third float here, unlike the other two constructors.
     */
    public ComposeFloatLambda(final float first, final float second, final RoundedCornerShape target, final float third) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.target = target;
        this.third = third;
    }

    public ComposeFloatLambda(final SheetState target, final float first, final float second, final float third) {
        this.kind = 0;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final float third = this.third;
        final Object target = this.target;
        final float second = this.second;
        final float first = this.first;
        // The argument must suit the branch: a draggable anchors config for kind 0, a placement
        // scope for kind 1 and a graphics layer scope otherwise, or the cast throws
        // ClassCastException.
        switch (kind) {
            default: {
                return SwipeCardDeckKt.applyBackgroundCardLayer(first, second, (RoundedCornerShape)target, third, (GraphicsLayerScope)o);
            }
            case 1: {
                return HorizontalCenterOpticallyKt.c(first, second, third, (Placeable)target, (Placeable.PlacementScope)o);
            }
            case 0: {
                return BottomSheetScaffoldKt.h((SheetState)target, first, second, third, (DraggableAnchorsConfig)o);
            }
        }
    }
}
