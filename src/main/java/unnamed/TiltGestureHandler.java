/*
 * Recognizes a two-finger vertical drag and turns it into map tilt input. onPointerMove averages
 * the two pointers' y positions in the previous and current events and adds the midpoint shift to
 * accumulatedDeltaY. It then either forwards the shift to the map callback or, once the
 * accumulated shift passes minDistance, marks the controller's transform state busy.
 * isAngleAllowed rejects near-horizontal motion. onGestureEnd returns the transform state to idle.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class TiltGestureHandler extends BaseTouchHandler {
    public float accumulatedDeltaY;
    public float minAngleDegrees;
    public float minDistance;
    /**
     * Holds only pointer type 3; this one set is shared by all instances.
     */
    public static final HashSet allowedPointerTypes;

    static {
        final HashSet set = new HashSet();
        allowedPointerTypes = set;
        set.add(3);
    }

    /**
     * Ignores its argument and checks type 3 only, and also requires the accumulated shift to
     * reach minDistance in either direction: with minDistance 40, a value of -45 passes.
     */
    @Override
    public final boolean isTypeAllowed(int i) {
        return Math.abs(this.accumulatedDeltaY) >= this.minDistance && super.isTypeAllowed(3);
    }

    @Override
    public final boolean isAngleAllowed() {
        // If the base check fails, the first two tracked pointers must have a recorded velocity
        // pair, or this throws.
        if (!super.isAngleAllowed()) {
            ArrayList arrayList = this.pointerIds;
            PointerPair pointerPair = new PointerPair((Integer) arrayList.get(0), (Integer) arrayList.get(1));
            PointerVelocity pointerVelocity = (PointerVelocity) this.pointerVelocities.get(pointerPair);
            double angle = Math.abs(Math.toDegrees(Math.atan2(pointerVelocity.dy, pointerVelocity.dx)));
            double d = this.minAngleDegrees;
            // atan2 with abs gives 0 to 180 degrees, and directions within minAngleDegrees of
            // horizontal are rejected: with 45, dx 1 and dy 2 give about 63.4, and 180 minus that
            // is 116.6, so it passes.
            if (angle <= d || 180.0d - angle <= d) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onGestureEnd() {
        super.onGestureEnd();
        MapGestureController mapGestureController = ((org.maplibre.android.maps.d) this.mapCallback).a;
        mapGestureController.endGestureIfIdle();
        ((TransformState) mapGestureController.transformConfig.state).idle = true;
        Iterator it = mapGestureController.onTiltListeners.iterator();
        if (!it.hasNext()) {
            return;
        }
        it.next().getClass();
        Checks.notImplemented();
    }

    @Override
    public final boolean onPointerMove() {
        Iterator it;
        MotionEvent motionEvent = this.currentEvent;
        ArrayList arrayList = this.pointerIds;
        float y = motionEvent.getY(motionEvent.findPointerIndex(((Integer) arrayList.get(0)).intValue()));
        MotionEvent motionEvent2 = this.currentEvent;
        float y2 = motionEvent2.getY(motionEvent2.findPointerIndex(((Integer) arrayList.get(1)).intValue()));
        MotionEvent motionEvent3 = this.previousEvent;
        float y3 = motionEvent3.getY(motionEvent3.findPointerIndex(((Integer) arrayList.get(0)).intValue()));
        MotionEvent motionEvent4 = this.previousEvent;
        float y4 = (motionEvent4.getY(motionEvent4.findPointerIndex(((Integer) arrayList.get(1)).intValue())) + y3) / 2.0f;
        float y5 = (y + y2) / 2.0f;
        // Vertical shift of the two-finger midpoint, previous minus current
        float f = y4 - y5;
        // Example: previous ys 100 and 120 average to 110 and current ys 90 and 110 average to
        // 100, so f is 10; upward finger motion gives a positive f.
        this.accumulatedDeltaY += f;
        // A zero shift is not forwarded and falls through to the threshold check.
        if (this.isMoveEnabled && f != 0.0f) {
            org.maplibre.android.maps.d callback = (org.maplibre.android.maps.d) this.mapCallback;
            callback.a(f);
            return true;
        }
        if (isTypeAllowed(3)) {
            MapGestureController mapGestureController = ((org.maplibre.android.maps.d) this.mapCallback).a;
            if (mapGestureController.cameraConfig.tiltEnabled) {
                if (mapGestureController.isGestureFinished()) {
                    mapGestureController.mapView.cancelTransitions();
                }
                TransformState transformState = (TransformState) mapGestureController.transformConfig.state;
                transformState.idle = false;
                if (transformState.listening) {
                    transformState.interrupted = true;
                }
                it = mapGestureController.onTiltListeners.iterator();
                if (!it.hasNext()) {
                    // With no tilt listeners registered, the gesture ends at once and the event
                    // still counts as handled.
                    endGesture();
                    return true;
                }
                it.next().getClass();
                Checks.notImplemented();
            }
        }
        return false;
    }

    @Override
    public final void resetState() {
        // Zeroing makes the next minDistance check start from zero.
        this.accumulatedDeltaY = 0.0f;
    }

    @Override
    public final HashSet getAllowedPointerTypes() {
        return allowedPointerTypes;
    }

    public TiltGestureHandler(Context context, GestureConfig gestureConfig) {
        super(context, gestureConfig);
    }
}
