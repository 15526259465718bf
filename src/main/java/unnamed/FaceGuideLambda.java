/*
 * Stores the face-guide arguments and two int values so they can be passed on later through a
 * two-argument function that takes only a Composer and an Integer. kind 0 forwards to
 * FaceGuideKt.a, and any other value forwards to FaceGuideKt.b, both with identical argument
 * lists.
 */
package unnamed;

import android.graphics.RectF;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.amplifyframework.ui.liveness.ui.FaceGuideKt;
import com.amplifyframework.ui.liveness.ui.helper.VideoViewportSize;

import kotlin.jvm.functions.Function2;

public final class FaceGuideLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final RectF bounds;
    public final VideoViewportSize viewportSize;
    public final long colorValue;
    /**
     * Passed before the Composer. In the constructor it is the fifth parameter, with defaults
     * sixth and kind last.
     */
    public final int changed;
    public final int defaults;

    public FaceGuideLambda(Modifier modifier, RectF rectF, VideoViewportSize videoViewportSize, long j, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier;
        this.bounds = rectF;
        this.viewportSize = videoViewportSize;
        this.colorValue = j;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null or non-Integer second argument throws before either target runs.
        switch (this.kind) {
            case 0:
                return FaceGuideKt.a(this.modifier, this.bounds, this.viewportSize, this.colorValue, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return FaceGuideKt.b(this.modifier, this.bounds, this.viewportSize, this.colorValue, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
