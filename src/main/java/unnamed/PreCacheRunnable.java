/*
 * Packs two long values and a target object into a Runnable. When run, it passes them to
 * EncoderImpl.k for variant 0, or to PreCacheHelper.b otherwise.
 */
package unnamed;

import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.media3.exoplayer.source.preload.PreCacheHelper;

public final class PreCacheRunnable implements Runnable {
    public final int variant;
    public final long primaryValue;
    /**
     * Cast in run to EncoderImpl or PreCacheHelper according to variant; a target of the other
     * type throws ClassCastException.
     */
    public final Object target;
    public final long secondaryValue;

    /**
     * Parameter order is variant, primary, secondary, target. Run passes primary before secondary,
     * so swapping the longs here swaps them in the call.
     */
    public PreCacheRunnable(int variant, long primaryValue, long secondaryValue, Object target) {
        this.variant = variant;
        this.target = target;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int variant = this.variant;
        long secondaryValue = this.secondaryValue;
        long primaryValue = this.primaryValue;
        Object target = this.target;
        switch (variant) {
            case 0:
                EncoderImpl.k((EncoderImpl) target, primaryValue, secondaryValue);
                return;
            default:
                PreCacheHelper.b((PreCacheHelper) target, primaryValue, secondaryValue);
                return;
        }
    }
}
