/*
 * Defers a call on an audio source callback to whoever runs this Runnable, carrying the callback,
 * a silence flag and a selector captured at construction.
 */
package unnamed;

import androidx.camera.video.internal.audio.AudioSource;

/**
 * Runnable adapter for {@link AudioSource.AudioSourceCallback}.
 */
public final class AudioCallbackRunnable implements Runnable {
    public final int message;
    public final AudioSource.AudioSourceCallback callback;
    public final boolean isSilent;

    public AudioCallbackRunnable(AudioSource.AudioSourceCallback callback, boolean isSilent, int message) {
        this.message = message;
        this.callback = callback;
        this.isSilent = isSilent;
    }

    @Override
    public final void run() {
        // Message 0 calls AudioSource.h; every other value, negatives included, calls
        // AudioSource.j with the same callback and flag.
        switch (message) {
            case 0:
                AudioSource.h(callback, isSilent);
                return;
            default:
                AudioSource.j(callback, isSilent);
                return;
        }
    }
}
