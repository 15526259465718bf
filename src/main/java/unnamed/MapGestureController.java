/*
 * Attaches listeners to the map's gesture detectors and runs 300 ms animations that move a value
 * read from the map by +1 or -1. The constructor configures the detectors held in gestureSettings.
 * zoomAnimated builds an animator through createZoomAnimator and either starts it at once or
 * queues it with scheduleAnimator, which restarts a 150 ms main-thread timer for idleRunnable.
 * cancelAnimations drops queued work and running animators, then notifyIdleIfNoGesture reports the
 * end of gestures only when noGestureInProgress finds no enabled detector active.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.DecelerateInterpolator;

import com.lanrora.application.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Connects the gesture detectors to the map and runs the animated zoom steps.
 */
public final class MapGestureController {
    /**
     * Copy-on-write lists allow listeners to be added or removed while they are being iterated,
     * without ConcurrentModificationException; the other listener lists here follow the same rule.
     */
    public final CopyOnWriteArrayList onMoveListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList onScaleListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList onRotateListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList onShoveListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList onFlingListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList onMoveEndListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList onTiltListeners = new CopyOnWriteArrayList();
    public final MarkerManager transformConfig;
    public final org.maplibre.android.maps.m mapView;
    public final org.maplibre.android.maps.k mapController;
    public final MapOverlayController cameraConfig;
    public final GestureEventListener gestureListener;
    /**
     * Stays null when the constructor gets a null context, and noGestureInProgress dereferences
     * it, so that check and cancelAnimations need a controller built with a context.
     */
    public GestureConfig gestureSettings;
    public PointF currentFocusPoint = new PointF();
    public final ArrayList pendingAnimators = new ArrayList();
    /**
     * Bound to the main looper, so idleRunnable runs on the UI thread;
     * removeCallbacksAndMessages(null) on it clears every pending post, not just idleRunnable.
     */
    public final Handler mainHandler;
    public boolean isGestureActive;
    public final GestureRunnable idleRunnable;
    /**
     * Holds the animator from zoomAnimated; both the next zoomAnimated call and cancelAnimations
     * cancel it if it has started.
     */
    public ValueAnimator panAnimator;
    public ValueAnimator zoomAnimator;
    public PointF lastFocusPoint;

    public MapGestureController(Context context, org.maplibre.android.maps.m mapView, org.maplibre.android.maps.k mapController, MapOverlayController cameraConfig, MarkerManager transformConfig, GestureEventListener gestureListener) {
        this.isGestureActive = false;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.mainHandler = mainHandler;
        this.idleRunnable = new GestureRunnable(this, 0);
        this.transformConfig = transformConfig;
        this.mapView = mapView;
        this.mapController = mapController;
        this.cameraConfig = cameraConfig;
        this.gestureListener = gestureListener;
        if (context != null) {
            GestureConfig gestureSettings = new GestureConfig(context);
            this.gestureSettings = gestureSettings;
            // getDimension returns resource values already scaled to pixels for the current
            // display.
            org.maplibre.android.maps.e scaleControlClick = new org.maplibre.android.maps.e(this, context.getResources().getDimension(R.dimen.mapbox_defaultScaleSpanSinceStartThreshold));
            MoveListener moveChangeListener = new MoveListener(this);
            ScaleListener pointChangeClickListener = new ScaleListener(this, context.getResources().getDimension(R.dimen.maplibre_density_constant), context.getResources().getDimension(R.dimen.maplibre_minimum_scale_speed), context.getResources().getDimension(R.dimen.maplibre_minimum_angled_scale_speed), context.getResources().getDimension(R.dimen.maplibre_minimum_scale_velocity));
            org.maplibre.android.maps.c rotateChangeListener = new org.maplibre.android.maps.c(this, context.getResources().getDimension(R.dimen.maplibre_minimum_scale_span_when_rotating), context.getResources().getDimension(R.dimen.maplibre_density_constant), context.getResources().getDimension(R.dimen.maplibre_angular_velocity_multiplier), context.getResources().getDimension(R.dimen.maplibre_minimum_angular_velocity), context.getResources().getDimension(R.dimen.mapbox_defaultScaleSpanSinceStartThreshold));
            org.maplibre.android.maps.d tiltChangeListener = new org.maplibre.android.maps.d(this);
            FlingListener flingListener = new FlingListener(this);
            // Builds three pointer-id sets; the clear before addAll makes sure only these three
            // remain in allowedPointerSets.
            HashSet pointerSetBAndC = new HashSet();
            pointerSetBAndC.add(3);
            pointerSetBAndC.add(1);
            HashSet pointerSetBAndC2 = new HashSet();
            pointerSetBAndC2.add(3);
            pointerSetBAndC2.add(2);
            HashSet pointerSetALone = new HashSet();
            pointerSetALone.add(1);
            pointerSetALone.add(6);
            List allowedPointerSets = Arrays.asList(new Set[]{pointerSetBAndC, pointerSetBAndC2, pointerSetALone});
            // The cast requires allowedPointerSets to be an ArrayList, otherwise construction
            // fails with ClassCastException.
            ArrayList allowedPointersList = (ArrayList) gestureSettings.allowedPointerSets;
            allowedPointersList.clear();
            allowedPointersList.addAll(allowedPointerSets);
            ((RotateDetector) gestureSettings.rotateConfig).angleThreshold = 3.0f;
            MoveDetector moveConfig = (MoveDetector) gestureSettings.moveConfig;
            moveConfig.moveThreshold = moveConfig.context.getResources().getDimension(R.dimen.maplibre_minimum_move_threshold);
            ScaleSpanDetector scaleConfig = (ScaleSpanDetector) gestureSettings.scaleConfig;
            // Each detector gets its listener after the thresholds above are set; the listener
            // given to the rotate detector was built with five dimension values, the scale
            // listener with four.
            scaleConfig.listener = scaleControlClick;
            MoveDetector moveConfig2 = (MoveDetector) gestureSettings.moveConfig;
            moveConfig2.listener = moveChangeListener;
            ScaleDetector pointConfig = (ScaleDetector) gestureSettings.pointConfig;
            pointConfig.listener = pointChangeClickListener;
            RotateDetector rotateConfig = (RotateDetector) gestureSettings.rotateConfig;
            rotateConfig.listener = rotateChangeListener;
            TiltGestureHandler tiltConfig = (TiltGestureHandler) gestureSettings.tiltConfig;
            tiltConfig.listener = tiltChangeListener;
            FlingDetector flingConfig = (FlingDetector) gestureSettings.flingConfig;
            flingConfig.listener = flingListener;
        }
    }

    public final void cancelAnimations() {
        // Passing null removes every callback and message on the handler, so a pending
        // idleRunnable no longer runs.
        mainHandler.removeCallbacksAndMessages(null);
        pendingAnimators.clear();
        ValueAnimator animator = panAnimator;
        // isStarted skips animators that are null or never started; a queued but unstarted
        // animator is just dropped with the cleared list.
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
        ValueAnimator zoomAnimator = this.zoomAnimator;
        if (zoomAnimator != null && zoomAnimator.isStarted()) {
            zoomAnimator.cancel();
        }
        // Sends the gesture-end notification only if no enabled detector is in progress; otherwise
        // nothing is reported.
        notifyIdleIfNoGesture();
    }

    /**
     * Animates a float from startValue to startValue + offset, e.g. 12.0 with offset -1.0 runs
     * from 12.0 to 11.0; both doubles are narrowed to float first.
     */
    public final ValueAnimator createZoomAnimator(double startValue, double offset, PointF focus, long durationMs) {
        ValueAnimator animator = ValueAnimator.ofFloat((float) startValue, (float) (startValue + offset));
        animator.setDuration(durationMs);
        // DecelerateInterpolator makes the change fast at the start and slow toward the end.
        animator.setInterpolator(new DecelerateInterpolator());
        // The update listener is built with this focus point, which stays fixed for the animator's
        // lifetime.
        animator.addUpdateListener(new PointAnimatorListener(this, focus));
        animator.addListener(new MapAnimatorListener(this, 1));
        return animator;
    }

    public final void notifyIdleIfNoGesture() {
        // Both the map call and onGesturesEnded are skipped while any enabled detector is active.
        if (noGestureInProgress()) {
            this.mapView.d();
            this.gestureListener.onGesturesEnded();
        }
    }

    /** True when none of the enabled detectors is in progress. */
    public final boolean noGestureInProgress() {
        MapOverlayController cameraConfig = this.cameraConfig;
        // A detector counts only when its paired cameraConfig flag is true: compassFadeEnabled
        // pairs with move, attributionEnabled with the scale detector in pointConfig, logoEnabled
        // with rotate and compassEnabled with tilt; the local names do not reflect these pairings.
        boolean compassFadeFrameAllowed = !cameraConfig.compassFadeEnabled || !((MoveDetector) this.gestureSettings.moveConfig).inProgress;
        boolean attributionFadeFrameAllowed = !cameraConfig.attributionEnabled || !((ScaleDetector) this.gestureSettings.pointConfig).inProgress;
        boolean logoFadeFrameAllowed = !cameraConfig.logoEnabled || !((RotateDetector) this.gestureSettings.rotateConfig).inProgress;
        boolean compassFadeFrameAllowed2 = !cameraConfig.compassEnabled || !((TiltGestureHandler) this.gestureSettings.tiltConfig).inProgress;
        // Example: with attributionEnabled true and the scale detector in progress,
        // attributionFadeFrameAllowed is false and the result is false; with attributionEnabled
        // false that same gesture is ignored.
        if (!compassFadeFrameAllowed || !attributionFadeFrameAllowed || !logoFadeFrameAllowed || !compassFadeFrameAllowed2) {
            return false;
        }
        return true;
    }

    public final void scheduleAnimator(ValueAnimator animator) {
        // Each call restarts the 150 ms delay, so a burst of calls queues every animator but posts
        // idleRunnable only once, 150 ms after the last call.
        pendingAnimators.add(animator);
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(idleRunnable, 150);
    }

    public final void zoomAnimated(boolean zoomIn, PointF focus, boolean immediately) {
        // A started animator from an earlier step is cancelled first, so steps started through
        // this field do not overlap.
        ValueAnimator current = panAnimator;
        if (current != null && current.isStarted()) {
            current.cancel();
        }
        // Offset is +1.0 for zoomIn and -1.0 otherwise, applied to the current value from
        // mapView.b() over 300 ms.
        ValueAnimator newAnimator = createZoomAnimator(this.mapView.b(), zoomIn ? 1.0d : -1.0d, focus, 300L);
        panAnimator = newAnimator;
        // With immediately false the animator is only queued in pendingAnimators and the 150 ms
        // delay restarts; it is not started here.
        if (immediately) {
            newAnimator.start();
        } else {
            scheduleAnimator(newAnimator);
        }
    }
}
