/*
 * Gesture handler for two pointers moving sideways: each move adds the shift of the pointers'
 * horizontal midpoint to an accumulator. isNotVertical turns down motion whose velocity points
 * within angleTolerance degrees of vertical, and the distance check needs the accumulated shift to
 * reach minDistance before the base class is consulted. The supported set holds the single value
 * 14.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashSet;

public final class TouchGestureHandler extends BaseTouchHandler {
    public static final HashSet SUPPORTED_POINTERS;
    public float angleTolerance;
    public float minDistance;
    /**
     * Sum of midpoint shifts since resetAccumulator; positive when the pointers move left, since
     * each shift is previous minus current.
     */
    public float accumulatedDx;

    static {
        HashSet pointers = new HashSet();
        SUPPORTED_POINTERS = pointers;
        pointers.add(14);
    }

    public TouchGestureHandler(Context context, GestureConfig gestureConfig) {
        super(context, gestureConfig);
    }

    @Override // unnamed.BaseTouchHandler
    public final HashSet getSupportedPointers() {
        return SUPPORTED_POINTERS;
    }

    @Override // unnamed.BaseTouchHandler
    public final void resetAccumulator() {
        this.accumulatedDx = 0.0f;
    }

    @Override // unnamed.BaseTouchHandler
    public final boolean isNotVertical() {
        if (!super.isNotVertical()) {
            ArrayList arrayList = this.pointerIds;
            // Needs at least two pointer ids and a velocity entry for that ordered pair.
            PointerVelocity pointerVelocityVal = (PointerVelocity) pointerVelocities.get(new PointerPair((Integer) arrayList.get(0), (Integer) arrayList.get(1)));
            // Angle of the pointer pair's motion, compared against vertical.
            if (Math.abs(Math.toDegrees(Math.abs(Math.atan2(pointerVelocityVal.y, pointerVelocityVal.x))) - 90.0d) <= this.angleTolerance) {
                // Math.abs folds downward motion onto upward; e.g. velocity x=1, y=10 gives about
                // 84.3 degrees, 5.7 from vertical, so a tolerance of 10 returns false here.
                return false;
            }
        }
        return true;
    }

    @Override // unnamed.BaseTouchHandler
    public final boolean onTwoPointerMove() {
        MotionEvent current = this.currentEvent;
        ArrayList ids = this.pointerIds;
        float currentX1 = current.getX(current.findPointerIndex(((Integer) ids.get(0)).intValue()));
        float currentX2 = current.getX(current.findPointerIndex(((Integer) ids.get(1)).intValue()));
        float curMid = (currentX2 + currentX1) / 2.0f;
        MotionEvent previous = this.previousEvent;
        float previousX1 = previous.getX(previous.findPointerIndex(((Integer) ids.get(0)).intValue()));
        float previousX2 = previous.getX(previous.findPointerIndex(((Integer) ids.get(1)).intValue()));
        float prevMid = (previousX2 + previousX1) / 2.0f;
        // E.g. a previous midpoint of 100 and a current one of 90 give deltaX 10, which is added
        // to accumulatedDx.
        float deltaX = prevMid - curMid;
        this.accumulatedDx += deltaX;
        // While a gesture is in progress any nonzero shift dispatches without the distance check.
        boolean allowPinchDistanceBypass = this.inProgress && deltaX != 0.0f;
        if (allowPinchDistanceBypass) {
            // getClass() on listener throws NullPointerException first if no listener is set.
            this.listener.getClass();
            Checks.dispatch();
            return false;
        }
        if (!isPointerAllowed(14)) {
            return false;
        }
        this.listener.getClass();
        Checks.dispatch();
        return false;
    }

    @Override // unnamed.BaseTouchHandler
    public final boolean isPointerAllowed(int pointerId) {
        boolean meetsDistance = Math.abs(this.accumulatedDx) >= this.minDistance;
        return meetsDistance && super.isPointerAllowed(14);
    }

    @Override // unnamed.BaseTouchHandler
    public final void onGestureEnd() {
        super.onGestureEnd();
        this.listener.getClass();
        throw new ClassCastException();
    }
}
