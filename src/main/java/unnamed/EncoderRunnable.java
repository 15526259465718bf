/*
 * A Runnable that, when run, calls one of six static EncoderImpl methods on the encoder it was
 * built with, chosen by variant. The instance keeps no other state, so running it again repeats
 * the same call on the same encoder.
 */
package unnamed;

import androidx.camera.video.internal.encoder.EncoderImpl;

public final class EncoderRunnable implements Runnable {
    // Selects which encoder action is run.
    public final int variant;
    public final EncoderImpl encoder;

    public EncoderRunnable(EncoderImpl encoderImpl, int i) {
        this.variant = i;
        this.encoder = encoderImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.variant;
        EncoderImpl target = this.encoder;
        // Variants 0 to 4 each have a branch; any other value runs EncoderImpl.i.
        switch (i) {
            case 0:
                EncoderImpl.h(target);
                return;
            case 1:
                EncoderImpl.b(target);
                return;
            case 2:
                EncoderImpl.a(target);
                return;
            case 3:
                EncoderImpl.q(target);
                return;
            case 4:
                EncoderImpl.c(target);
                return;
            default:
                EncoderImpl.i(target);
                return;
        }
    }
}
