/*
 * Lets CallbackToFutureAdapter attach its completer to one of four encoder helpers chosen by kind.
 * The chosen helper receives the same AtomicReference together with the completer. Whatever the
 * helper returns is handed back to the adapter as the resolver's result.
 */
package unnamed;

import androidx.camera.video.internal.encoder.BufferCopiedEncodedData;
import androidx.camera.video.internal.encoder.EncodedDataImpl;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class CompleterResolver implements CallbackToFutureAdapter.Resolver {

    public final AtomicReference reference;
    public final int kind;

    public CompleterResolver(
            final AtomicReference reference,
            final int kind
    ) {
        this.kind = kind;
        this.reference = reference;
    }

    @Override
    public Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        final int kind = this.kind;
        final AtomicReference reference = this.reference;
        // Kinds 0, 1 and 2 map to BufferCopiedEncodedData.e, EncodedDataImpl.e and EncoderImpl.r.
        // Every other kind goes to EncoderImpl.n, and both arguments reach each helper unchanged.
        if (kind == 0) {
            return BufferCopiedEncodedData.e(
                    reference,
                    completer
            );
        } else if (kind == 1) {
            return EncodedDataImpl.e(
                    reference,
                    completer
            );
        } else if (kind == 2) {
            return EncoderImpl.r(
                    reference,
                    completer
            );
        } else {
            return EncoderImpl.n(
                    reference,
                    completer
            );
        }
    }
}
