/*
 * Runnable that, when run, passes its stored camera presence provider to one of two static methods
 * of that provider class, picked by the kind fixed at construction.
 */
package unnamed;

import androidx.camera.core.impl.CameraPresenceProvider;

public final class CameraPresenceRunnable implements Runnable {
    public final int kind;
    public final CameraPresenceProvider provider;

    public CameraPresenceRunnable(final CameraPresenceProvider provider, final int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final CameraPresenceProvider provider = this.provider;
        // Kind 0 goes to f; every other kind value, not just 1, goes to l.
        switch (kind) {
            default: {
                CameraPresenceProvider.l(provider);
                return;
            }
            case 0: {
                CameraPresenceProvider.f(provider);
                return;
            }
        }
    }
}
