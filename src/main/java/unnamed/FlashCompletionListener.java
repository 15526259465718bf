/*
 * Routes two completion callbacks onto the one CompletableDeferred captured at construction. A
 * Play services Task completion passes it, together with the task, to TasksKt.c. A CameraX
 * screen-flash completion passes it to FlashControl.b.
 */
package unnamed;

import androidx.camera.camera2.impl.FlashControl;
import androidx.camera.core.ImageCapture;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.tasks.TasksKt;

public final class FlashCompletionListener implements ImageCapture.ScreenFlashListener, OnCompleteListener {
    /**
     * Never reassigned, so both callbacks act on the same deferred.
     */
    public final CompletableDeferred deferred;

    public FlashCompletionListener(CompletableDeferred completableDeferred) {
        this.deferred = completableDeferred;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        TasksKt.c(this.deferred, task);
    }

    @Override // androidx.camera.core.ImageCapture.ScreenFlashListener
    public void onCompleted() {
        FlashControl.b(this.deferred);
    }
}
