/*
 * Defers one of two static ExperimentalBitmapProcessor calls, each taking the processor and a
 * captured index, so either can be posted wherever a Runnable is accepted.
 */
package unnamed;

import androidx.media3.effect.ExperimentalBitmapProcessor;

public final class BitmapProcessorRunnable implements Runnable {
    public final int kind;
    public final ExperimentalBitmapProcessor processor;
    public final int index;

    /**
     * Arguments arrive as processor, index, kind, which differs from field order. Swapping the two
     * ints still compiles but changes both the branch and the index.
     */
    public BitmapProcessorRunnable(ExperimentalBitmapProcessor experimentalBitmapProcessor, int index, int kind) {
        this.kind = kind;
        this.processor = experimentalBitmapProcessor;
        this.index = index;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int index = this.index;
        ExperimentalBitmapProcessor experimentalBitmapProcessor = this.processor;
        switch (kind) {
            case 0:
                ExperimentalBitmapProcessor.j(experimentalBitmapProcessor, index);
                return;
            // Any kind other than 0 takes this branch.
            default:
                ExperimentalBitmapProcessor.g(experimentalBitmapProcessor, index);
                return;
        }
    }
}
