/*
 * On each animation frame, passes the animator's current value and the fixed point to the
 * controller's map view update.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PointF;

public final class PointAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   public final MapGestureController controller;
   public final PointF point;

   public PointAnimatorListener(MapGestureController controller, PointF point) {
      this.controller = controller;
      this.point = point;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      Object animatedValue = animator.getAnimatedValue();
      // The animator must produce Float values, as from ValueAnimator.ofFloat; any other type
      // throws ClassCastException.
      Float fraction = (Float)animatedValue;
      this.controller.mapView.update(fraction.floatValue(), this.point);
   }
}
