/*
 * Pairs two Compose State holders with an int kind and exposes them as a one-argument function.
 * Each call is routed to one of eleven handlers across the explore screen, the media editor, the
 * moment feed and a radio button draw routine. The argument's type depends on kind, and every
 * handler receives both states first, in the same order.
 */
package unnamed;

import androidx.compose.material3.RadioButtonKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.lanrora.ui.media.MediaStudioEditorKt;
import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.util.MomentEditState;

import kotlin.jvm.functions.Function1;

public final class StateLambda implements Function1 {
    /**
     * Argument type by kind: 0, 1, 7, 8 and 9 take a GraphicsLayerScope; 2 to 5 take a Float; 6
     * takes a MomentEditState; any other value takes a DrawScope.
     */
    public final int kind;
    public final State firstState;
    public final State secondState;

    public StateLambda(State state1, State state2, int i) {
        this.kind = i;
        this.firstState = state1;
        this.secondState = state2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ExploreScreenKt.exploreCardLayer(this.firstState, this.secondState, (GraphicsLayerScope) obj);
            case 1:
                return ExploreScreenKt.exploreBackdropLayer(this.firstState, this.secondState, (GraphicsLayerScope) obj);
            case 2:
                // Cases 2 to 5 unbox the argument, so a null Float throws NullPointerException.
                return MediaStudioEditorKt.onIntensityChange(this.firstState, this.secondState, ((Float) obj).floatValue());
            case 3:
                return MediaStudioEditorKt.onScaleChange(this.firstState, this.secondState, ((Float) obj).floatValue());
            case 4:
                return MediaStudioEditorKt.onRotationChange(this.firstState, this.secondState, ((Float) obj).floatValue());
            case 5:
                return MediaStudioEditorKt.onOpacityChange(this.firstState, this.secondState, ((Float) obj).floatValue());
            case 6:
                return MediaStudioEditorKt.onMomentEditStateChange(this.firstState, this.secondState, (MomentEditState) obj);
            case 7:
                return MomentFeedContentKt.momentCardLayer(this.firstState, this.secondState, (GraphicsLayerScope) obj);
            case 8:
                return MomentFeedContentKt.momentOverlayLayer(this.firstState, this.secondState, (GraphicsLayerScope) obj);
            case 9:
                return MomentFeedContentKt.momentCaptionLayer(this.firstState, this.secondState, (GraphicsLayerScope) obj);
            default:
                // Covers kind 10 and any value outside 0 to 9.
                return RadioButtonKt.a(this.firstState, this.secondState, (DrawScope) obj);
        }
    }
}
