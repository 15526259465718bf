/*
 * Wraps one payload object and a mode in a Runnable, so that many unrelated deferred jobs can
 * share one class. run casts the payload to the type its mode expects and passes it on. Modes 0 to
 * 6 go to camera, video, media watchdog and window-area code. Mode 7 ends a messaging intent that
 * took too long, and any other mode queues a follow-up task on a host.
 */
package unnamed;

import android.util.Log;

import androidx.camera.camera2.pipe.config.ThreadConfigModule;
import androidx.camera.video.VideoCapture;
import androidx.media3.transformer.WatchdogTimer;
import androidx.window.area.WindowAreaControllerImpl;
import androidx.window.area.WindowAreaPresentationSessionCallback;
import androidx.window.area.WindowAreaSessionCallback;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class DeferredTaskRunnable implements Runnable {
    public final int mode;
    public final Object payload;

    public DeferredTaskRunnable(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 ->
                    ThreadConfigModule.d((ArrayList) payload);
            case 1 ->
                    ThreadConfigModule.h((ExecutorService) payload);
            case 2 ->
                    VideoCapture.e((VideoCapture<?>) payload);
            // Calls the listener's onTimeout directly, on whatever thread runs this Runnable.
            case 3 ->
                    ((WatchdogTimer.Listener) payload).onTimeout();
            case 4 ->
                    WindowAreaControllerImpl.c((WindowAreaPresentationSessionCallback) payload);
            case 5 ->
                    WindowAreaControllerImpl.b((WindowAreaSessionCallback) payload);
            case 6 ->
                    WindowAreaControllerImpl.RearDisplaySessionConsumer.b(
                            (WindowAreaControllerImpl.RearDisplaySessionConsumer) payload);
            // Logs a warning with the slow intent's action, then calls trySetResult(null) on the
            // request's task source so that whatever waits on it is released.
            case 7 -> {
                IntentTaskRequest request = (IntentTaskRequest) payload;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " finishing.");
                request.taskSource.trySetResult(null);
            }
            // Every mode above 7 lands here. It builds a new HostTask from the same host with the
            // fixed value 6 and enqueues it on the host's queue, which is cast to TaskQueue.
            default -> {
                TaskHost host = (TaskHost) payload;
                ((TaskQueue) host.queue).enqueue(new HostTask(host, 6));
            }
        }
    }
}
