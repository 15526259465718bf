/*
 * LiveData observer that forwards each new value, with its captured target, to one of two static
 * handlers chosen by kind.
 */
package unnamed;

import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.MappingRedirectableLiveData;
import androidx.lifecycle.Observer;

public final class LiveDataObserver implements Observer {
    public final int kind;
    public final Object target;

    public LiveDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 treats the target as a LiveDataObservable and the value as its Result; any other
        // kind casts the target to ScreenCallbackThunk and passes the value uncast.
        switch (kind) {
            case 0: {
                LiveDataObservable.a((LiveDataObservable)target, (LiveDataObservable.Result)value);
                return;
            }
        }
        MappingRedirectableLiveData.b((ScreenCallbackThunk)target, value);
    }
}
