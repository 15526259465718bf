/*
 * Base class for a thread that drives a MapLibre renderer, coordinating through the monitor of a
 * shared SpeechAndPriceHelper. Subclasses implement renderLoop. run names the thread, runs the
 * loop and always reports completion through markDone, including when the loop throws. Other
 * threads change flags such as renderRequested while holding that same monitor and then notify it,
 * and canRender combines the flags into one test of whether a frame may be drawn.
 */
package unnamed;

import java.util.ArrayList;

import org.maplibre.android.maps.renderer.MapRenderer;

public abstract class MapRenderThread extends Thread {
    public final SpeechAndPriceHelper renderManager;
    public final ArrayList queuedEvents = new ArrayList();
    public boolean renderingEnabled = true;
    public FrameCallback pendingTask = null;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public boolean dirty = true;
    public MapRenderer.a renderMode = MapRenderer.a.WHEN_DIRTY;
    public boolean renderRequested = false;
    public boolean exited = false;
    public boolean surfaceAvailable = false;
    public boolean paused = false;
    public boolean running = false;
    public boolean ready = false;
    public boolean destroyed = false;
    public boolean stopRequested = false;

    public MapRenderThread(SpeechAndPriceHelper speechAndPriceHelper) {
        this.renderManager = speechAndPriceHelper;
    }

    public final boolean canRender() {
        // A frame needs the thread not destroyed, a surface and a positive size, plus either a
        // dirty frame or CONTINUOUS mode. For example, a width of 0 blocks rendering even when
        // dirty, and in WHEN_DIRTY mode a clean frame is skipped.
        return !this.destroyed && this.surfaceAvailable && this.viewWidth > 0 && this.viewHeight > 0 && (this.dirty || this.renderMode == MapRenderer.a.CONTINUOUS);
    }

    public abstract void renderLoop() throws InterruptedException;

    // Sets the flag, wakes the render manager and waits until the thread reports it has exited.
    public final void requestRenderAndWait() {
        SpeechAndPriceHelper speechAndPriceHelper = this.renderManager;
        synchronized (speechAndPriceHelper) {
            this.renderRequested = true;
            speechAndPriceHelper.notifyAll();
            // Waiting in 100 ms slices while also checking isAlive lets the loop end even if the
            // thread died without setting exited.
            while (!this.exited && isAlive()) {
                try {
                    speechAndPriceHelper.wait(100L);
                } catch (InterruptedException unused) {
                    // The interrupt status is restored and the loop keeps waiting, so the
                    // handshake is not abandoned early.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        SpeechAndPriceHelper speechAndPriceHelper = this.renderManager;
        setName("RenderThread " + getId());
        try {
            renderLoop();
        } catch (InterruptedException unused) {
        } catch (Throwable th) {
            speechAndPriceHelper.markDone(this);
            throw th;
        }
        speechAndPriceHelper.markDone(this);
    }
}
