/*
 * Tracks a vertical drag gesture on a header view inside a CoordinatorLayout. On ACTION_DOWN,
 * onInterceptTouchEvent decides whether a drag may start. Once a drag is armed, it claims the
 * event stream on any move larger than the touch slop. onTouchEvent then follows the active
 * pointer, hands over to another pointer when the primary one lifts, and tears everything down on
 * up or cancel. Both methods share activePointerId, lastTouchY, isDragging and one
 * VelocityTracker, which is obtained on a qualifying down and recycled on up or cancel.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout$BaseBehavior;

import java.lang.ref.Reference;

public abstract class AppBarDragBehavior extends HeaderDragBehavior {
    /**
     * Pointer whose y position drives the drag; -1 means none, and both move branches then return
     * false.
     */
    public int activePointerId;
    public boolean isDragging;
    /**
     * Last y in whole pixels at which the gesture was accepted; interception compares each move
     * against it and only refreshes it when the slop is exceeded.
     */
    public int lastTouchY;
    public int touchSlop;
    public VelocityTracker velocityTracker;

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        // The slop is read from the context's ViewConfiguration whenever the field is negative, so
        // once fetched it is not read again.
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        int actionMasked = motionEvent.getActionMasked();
        // Action 2 is ACTION_MOVE: while armed, a move more than touchSlop pixels from lastTouchY
        // claims the gesture. For example, with slop 8 and lastTouchY 100, y 109 returns true and
        // y 107 does not.
        if (actionMasked == 2 && this.isDragging) {
            int i = this.activePointerId;
            if (i == -1) {
                return false;
            }
            int iFindPointerIndex = motionEvent.findPointerIndex(i);
            if (iFindPointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(iFindPointerIndex);
            if (Math.abs(y - this.lastTouchY) > this.touchSlop) {
                this.lastTouchY = y;
                return true;
            }
        }
        // Action 0 is ACTION_DOWN, which decides isDragging afresh for each new gesture and clears
        // the previous pointer id first.
        if (motionEvent.getActionMasked() == 0) {
            this.activePointerId = -1;
            int x = (int) motionEvent.getX();
            int y2 = (int) motionEvent.getY();
            // The cast requires every subclass to also be an AppBarLayout$BaseBehavior; otherwise
            // the first down with a non-null view throws ClassCastException.
            AppBarLayout$BaseBehavior appBarLayout$BaseBehavior = (AppBarLayout$BaseBehavior) this;
            if (view == null) {
                DragHelper.reset();
                return false;
            }
            boolean z = true;
            Reference reference = appBarLayout$BaseBehavior.h;
            if (reference != null) {
                View view2 = (View) reference.get();
                // A drag is refused when the referenced view has been collected, is not shown, or
                // can still scroll up (direction -1); when no reference is set at all, z stays
                // true.
                if (view2 == null || !view2.isShown() || view2.canScrollVertically(-1)) {
                    z = false;
                }
            }
            // The down must also land inside the child's bounds in CoordinatorLayout coordinates.
            if (z && !coordinatorLayout.isPointInChildBounds(view, x, y2)) {
                z = false;
            }
            this.isDragging = z;
            if (z) {
                this.lastTouchY = y2;
                this.activePointerId = motionEvent.getPointerId(0);
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
            }
        }
        // Every event is fed to the tracker while it exists, yet interception returns false except
        // in the slop case above.
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // 1 is ACTION_UP and 3 is ACTION_CANCEL; only UP adds the final sample and computes
        // velocity in pixels per 1000 ms.
        if (actionMasked == 1 || actionMasked == 3) {
            if (actionMasked == 1) {
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(motionEvent);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    this.velocityTracker.getYVelocity(this.activePointerId);
                    view.getClass();
                    DragHelper.reset();
                }
            }
            // Both endings clear the drag state and recycle the tracker, so the next qualifying
            // down must obtain a new one.
            this.isDragging = false;
            this.activePointerId = -1;
            VelocityTracker velocityTracker2 = this.velocityTracker;
            if (velocityTracker2 != null) {
                velocityTracker2.recycle();
                this.velocityTracker = null;
            }
        } else if (actionMasked == 2) {
            // If the active pointer is absent from this move, the method returns before the
            // tracker sees the event.
            int iFindPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
            if (iFindPointerIndex == -1) {
                return false;
            }
            this.lastTouchY = (int) motionEvent.getY(iFindPointerIndex);
            view.getClass();
            DragHelper.reset();
            return false;
        } else if (actionMasked == 6) {
            // the primary pointer went up: continue tracking the other one
            int actionIndex = motionEvent.getActionIndex() == 0 ? 1 : 0;
            // Action 6 is ACTION_POINTER_UP. For example, if index 0 lifted, index 1 takes over,
            // and its y of 120.6 becomes lastTouchY 121 because 0.5 is added before truncation.
            this.activePointerId = motionEvent.getPointerId(actionIndex);
            this.lastTouchY = (int) (motionEvent.getY(actionIndex) + 0.5f);
        }
        VelocityTracker velocityTracker3 = this.velocityTracker;
        if (velocityTracker3 != null) {
            velocityTracker3.addMovement(motionEvent);
        }
        // Returns whether a drag is in progress; after UP or CANCEL this is always false.
        return this.isDragging;
    }

    public AppBarDragBehavior() {
    }

    /**
     * Constructor used when the behavior is inflated from layout XML; the attributes go to the
     * parent behavior.
     */
    public AppBarDragBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
