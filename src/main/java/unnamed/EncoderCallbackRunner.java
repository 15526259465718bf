/*
 * Packs one encoder lifecycle notification into a Runnable so it can be run later by whatever
 * executes it; kind picks which EncoderCallback method fires.
 */
package unnamed;

import androidx.camera.video.internal.encoder.EncoderCallback;

public final class EncoderCallbackRunner implements Runnable {
    public final int kind;
    public final EncoderCallback callback;

    public EncoderCallbackRunner(EncoderCallback encoderCallback, int i) {
        this.kind = i;
        this.callback = encoderCallback;
    }

    @Override
    public final void run() {
        int i = this.kind;
        EncoderCallback encoderCallback = this.callback;
        // 0 calls onEncodeStop and 1 calls onEncodeStart; every other value, such as 2, calls
        // onEncodePaused.
        switch (i) {
            case 0:
                encoderCallback.onEncodeStop();
                return;
            case 1:
                encoderCallback.onEncodeStart();
                return;
            default:
                encoderCallback.onEncodePaused();
                return;
        }
    }
}
