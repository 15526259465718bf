/*
 * Binds a track index, two float bounds and four state holders. On each four-argument invoke it
 * unboxes the arguments as Floats and hands everything to a transform, bounds or offset routine
 * picked by selector. The captured values are passed first in a fixed order, and the four floats
 * come last.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.lanrora.ui.media.MediaStudioEditorKt;

import kotlin.jvm.functions.Function4;

public final class MediaTimelineLambda implements Function4 {
    public final int selector;
    public final int trackIndex;
    public final State offsetState;
    public final float minX;
    public final float maxX;
    public final MutableState widthState;
    public final MutableState heightState;
    public final State zoomState;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (selector) {
            case 0:
                // Each argument must be a non-null Float; anything else throws ClassCastException
                // or NullPointerException during unboxing.
                return MediaStudioEditorKt.applyTrackTransform(trackIndex, offsetState, minX, maxX, widthState, heightState, zoomState, ((Float) p1).floatValue(), ((Float) p2).floatValue(), ((Float) p3).floatValue(), ((Float) p4).floatValue());
            case 1:
                return MediaStudioEditorKt.applyTrackBounds(trackIndex, offsetState, minX, maxX, widthState, heightState, zoomState, ((Float) p1).floatValue(), ((Float) p2).floatValue(), ((Float) p3).floatValue(), ((Float) p4).floatValue());
            default:
                return MediaStudioEditorKt.applyTrackOffset(trackIndex, offsetState, minX, maxX, widthState, heightState, zoomState, ((Float) p1).floatValue(), ((Float) p2).floatValue(), ((Float) p3).floatValue(), ((Float) p4).floatValue());
        }
    }

    /**
     * The leading int i is the track index and the trailing i2 is the selector: 0 means transform,
     * 1 means bounds and anything else means offset.
     */
    public MediaTimelineLambda(int i, State state, float f, float f2, MutableState mutableState, MutableState mutableState2, State state2, int i2) {
        this.selector = i2;
        this.trackIndex = i;
        this.offsetState = state;
        this.minX = f;
        this.maxX = f2;
        this.widthState = mutableState;
        this.heightState = mutableState2;
        this.zoomState = state2;
    }
}
