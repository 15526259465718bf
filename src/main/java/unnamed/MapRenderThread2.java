/*
 * Drives a map view's renderer from a dedicated loop. Inside a block synchronized on
 * renderManager, it takes queued tasks, tracks surface loss and arrival, picks up size changes and
 * waits until drawing is possible. Outside the lock it then runs the task, or calls
 * onSurfaceCreated, onSurfaceChanged and onDrawFrame on the view's renderer. Other threads
 * coordinate through the inherited flags and notifyAll on renderManager. The view is reached only
 * through a weak reference, and each renderer call is skipped once it is gone.
 */
package unnamed;

import android.util.Log;

import java.lang.ref.WeakReference;

public final class MapRenderThread2 extends MapRenderThread {

  /**
   * Becomes true once a new surface has been accepted for a live view and false after the surface
   * is lost. The loop waits instead of drawing while it is false.
   */
  public boolean surfaceReady;
  public final WeakReference<MapSurfaceView> viewRef;

  /**
   * The view must still be reachable here, because its renderManager is read through get() for the
   * superclass; only the weak reference is kept afterwards.
   */
  public MapRenderThread2(WeakReference<MapSurfaceView> viewWeakRef) {
    super(viewWeakRef.get().renderManager);
    viewRef = viewWeakRef;
  }

  /**
   * Returns only when renderRequested is found set at the top of the locked section. An
   * InterruptedException from wait propagates to the caller.
   */
  @Override
  public final void renderLoop() throws InterruptedException {
    stopRequested = false;
    boolean doRenderNotification = false;
    boolean sizeChanged = false;
    boolean createSurface = false;
    boolean wantRenderNotification = false;
    int width = 0;
    int height = 0;
    // These locals carry decisions made under the lock to the work done after it. That way tasks,
    // surface creation, resizing and drawing run with renderManager released.
    FinishDrawingTask finishDrawing = null;
    Runnable task = null;
    while (true) {
      synchronized (renderManager) {
        for (; ; ) {
          if (renderRequested) {
            return;
          }
          // Only one task is taken per pass and it runs outside the lock. The continue after it
          // comes back here, so queued tasks drain before the next frame is drawn.
          if (!queuedEvents.isEmpty()) {
            task = (Runnable) queuedEvents.remove(0);
            break;
          }
          // Apply a pending pause state change.
          if (destroyed != paused) {
            destroyed = paused;
            renderManager.notifyAll();
          }
          if (!surfaceAvailable && !running) {
            // The surface went away: tell the renderer and wait for a new one.
            MapSurfaceView view = viewRef.get();
            // onSurfaceDestroyed is called only if a surface had been reported ready. Unlike the
            // other renderer calls, it runs while renderManager is held.
            if (view != null && surfaceReady) {
              view.renderer.onSurfaceDestroyed();
            }
            surfaceReady = false;
            running = true;
            renderManager.notifyAll();
          }
          if (surfaceAvailable && running) {
            // A new surface is available.
            MapSurfaceView view = viewRef.get();
            // If the view is already gone, surfaceReady stays false and drawing keeps waiting.
            if (view != null) {
              surfaceReady = true;
              createSurface = true;
            }
            running = false;
            renderManager.notifyAll();
          }
          if (doRenderNotification) {
            stopRequested = false;
            ready = true;
            renderManager.notifyAll();
            doRenderNotification = false;
          }
          // A finish-drawing callback is moved to a local. It then runs after the next drawn
          // frame, or early with a warning when the loop has to wait.
          FinishDrawingTask pendingFinishDrawing = pendingTask;
          if (pendingFinishDrawing != null) {
            pendingTask = null;
            finishDrawing = pendingFinishDrawing;
          }
          if (!canRender() || !surfaceReady) {
            if (finishDrawing != null) {
              Log.w(
                "MapLibreSurfaceView",
                "Warning, !readyToDraw() but waiting for draw finished! " + "Early reporting draw finished.");
              finishDrawing.run();
              finishDrawing = null;
            }
            // wait releases renderManager until another thread calls notifyAll, and the loop then
            // rechecks every condition from the top.
            renderManager.wait();
            continue;
          }
          // A pending size is copied under the lock. stopRequested is set so that a ready
          // notification follows the first frame drawn at that size.
          if (renderingEnabled) {
            width = viewWidth;
            height = viewHeight;
            stopRequested = true;
            renderingEnabled = false;
            sizeChanged = true;
          }
          // Wakes threads waiting on renderManager once dirty has been cleared for this frame.
          dirty = false;
          renderManager.notifyAll();
          if (stopRequested) {
            wantRenderNotification = true;
          }
          break;
        }
      }
      if (task != null) {
        task.run();
        task = null;
        continue;
      }
      // createSurface and sizeChanged stay set if the view is gone, so the renderer call is
      // retried on a later pass.
      if (createSurface) {
        MapSurfaceView view = viewRef.get();
        if (view != null) {
          view.renderer.onSurfaceCreated(view.getHolder().getSurface());
          createSurface = false;
        }
      }
      if (sizeChanged) {
        MapSurfaceView view = viewRef.get();
        if (view != null) {
          view.renderer.onSurfaceChanged(width, height);
          sizeChanged = false;
        }
      }
      // A frame is drawn on every pass that reaches here. With the view gone, nothing is drawn and
      // any finish callback is kept for later.
      MapSurfaceView view = viewRef.get();
      if (view != null) {
        view.renderer.onDrawFrame();
        if (finishDrawing != null) {
          finishDrawing.run();
          finishDrawing = null;
        }
      }
      // Report the finished frame on the next pass through the locked section.
      if (wantRenderNotification) {
        wantRenderNotification = false;
        doRenderNotification = true;
      }
    }
  }
}
