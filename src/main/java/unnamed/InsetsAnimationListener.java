/*
 * Animator update listener that passes the captured Protection and each frame's ValueAnimator to a
 * static Protection method picked by kind.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.core.view.insets.Protection;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Protection insets;

    public InsetsAnimationListener(Protection protection, int i) {
        this.kind = i;
        this.insets = protection;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // kind 0 calls Protection.b; every other value calls Protection.a.
        switch (this.kind) {
            case 0:
                Protection.b(this.insets, valueAnimator);
                return;
            default:
                Protection.a(this.insets, valueAnimator);
                return;
        }
    }
}
