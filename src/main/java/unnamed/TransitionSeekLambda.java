/*
 * A one-argument callback over a SeekableTransitionState that receives a boxed Long and passes it,
 * together with the state, to one of two static SeekableTransitionState helpers chosen by kind.
 */
package unnamed;

import androidx.compose.animation.core.SeekableTransitionState;

import kotlin.jvm.functions.Function1;

public final class TransitionSeekLambda implements Function1 {

    public final int kind;

    public TransitionSeekLambda(SeekableTransitionState seekableTransitionState, int i) {
        this.kind = i;
        this.state = seekableTransitionState;
    }

    @Override
    public final Object invoke(Object playTimeNanos) {
        // Kind 0 calls c; any other kind calls b.
        switch (this.kind) {
            default:
                return SeekableTransitionState.b(this.state, (Long) playTimeNanos);
            case 0:
                return SeekableTransitionState.c(this.state, (Long) playTimeNanos);
        }
    }

    public final SeekableTransitionState state;
}
