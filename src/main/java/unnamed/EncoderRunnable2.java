/*
 * Posts one of two EncoderImpl static calls with a captured long time value, kind 0 choosing
 * EncoderImpl.l and any other kind EncoderImpl.e.
 */
package unnamed;

import androidx.camera.video.internal.encoder.EncoderImpl;

public final class EncoderRunnable2 implements Runnable {
    public final int kind;
    public final EncoderImpl encoder;
    public final long time;

    /**
     * The encoder and time are captured here and passed unchanged when run executes.
     */
    public EncoderRunnable2(EncoderImpl encoderImpl, long time, int kind) {
        this.kind = kind;
        this.encoder = encoderImpl;
        this.time = time;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        long time = this.time;
        EncoderImpl encoderImpl = this.encoder;
        switch (kind) {
            case 0:
                EncoderImpl.l(encoderImpl, time);
                return;
            default:
                EncoderImpl.e(encoderImpl, time);
                return;
        }
    }
}
