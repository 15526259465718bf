/*
 * Wraps one of two calls on an ExperimentalBitmapProcessor as a Callable so it can be submitted to
 * an executor.
 */
package unnamed;

import androidx.media3.effect.ExperimentalBitmapProcessor;

import java.util.concurrent.Callable;

public final class ProcessorCallable implements Callable {
    public final int variant;
    public final ExperimentalBitmapProcessor processor;

    public ProcessorCallable(ExperimentalBitmapProcessor processor, int variant) {
        this.variant = variant;
        this.processor = processor;
    }

    @Override
    public final Object call() {
        // Variant 0 calls k and any other value calls a, each with the captured processor.
        switch (this.variant) {
            case 0: {
                return ExperimentalBitmapProcessor.k(this.processor);
            }
            default: {
                return ExperimentalBitmapProcessor.a(this.processor);
            }
        }
    }
}
