/*
 * Packs two booleans and a selector into one Function1 so a single class serves two callers:
 * variant 0 casts the argument to FrameMetadata and forwards it with both flags to Controller3A.a,
 * and every other variant casts it to GraphicsLayerScope and forwards it to
 * SwipeCardDeckKt.applyCardGraphicsLayer.
 */
package unnamed;

import androidx.camera.camera2.pipe.FrameMetadata;
import androidx.camera.camera2.pipe.graph.Controller3A;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import com.lanrora.ui.screen.main.SwipeCardDeckKt;

import kotlin.jvm.functions.Function1;

public final class LambdaAdapter implements Function1 {
    public final int variant;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public LambdaAdapter(int variant, boolean firstFlag, boolean secondFlag) {
        this.variant = variant;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        boolean secondFlag = this.secondFlag;
        boolean firstFlag = this.firstFlag;
        // An argument of the wrong type for the chosen variant fails with ClassCastException.
        switch (variant) {
            case 0:
                return Controller3A.a(firstFlag, secondFlag, (FrameMetadata) obj);
            default:
                return SwipeCardDeckKt.applyCardGraphicsLayer(firstFlag, secondFlag, (GraphicsLayerScope) obj);
        }
    }
}
