/*
 * Defers one of two static LiveDataObservable calls on a captured observable, so either can be run
 * on an executor as a Runnable.
 */
package unnamed;

import androidx.camera.core.impl.LiveDataObservable;

public final class LiveDataRunnable implements Runnable {
    public final int kind;
    public final LiveDataObservable observable;

    public LiveDataRunnable(LiveDataObservable liveDataObservable, int i) {
        this.kind = i;
        this.observable = liveDataObservable;
    }

    @Override
    public final void run() {
        int i = this.kind;
        LiveDataObservable liveDataObservable = this.observable;
        switch (i) {
            case 0:
                LiveDataObservable.d(liveDataObservable);
                return;
            // Every kind but 0 ends here.
            default:
                LiveDataObservable.e(liveDataObservable);
                return;
        }
    }
}
