/*
 * Runs one of two Recorder operations on a captured Recorder, packaged as a Runnable so the call
 * can be handed to anything that accepts one.
 */
package unnamed;

import androidx.camera.video.Recorder;

public final class RecorderTask implements Runnable {
    public final Recorder recorder;
    public final int kind;

    public RecorderTask(
            final Recorder recorder,
            final int kind
    ) {
        this.recorder = recorder;
        this.kind = kind;
    }

    @Override
    public void run() {
        final int kind = this.kind;
        final Recorder recorder = this.recorder;
        // Kind 0 calls tryServicePendingRecording, and any other kind calls the static helper g.
        if (kind == 0) {
            recorder.tryServicePendingRecording();
        } else {
            Recorder.g(recorder);
        }
    }
}
