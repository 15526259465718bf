/*
 * Completes a fade-out on a CompassView: when the view property animation ends, it drops the
 * view's layer, hides the view and lets it update its state.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class FadeOutViewListener extends ViewPropertyAnimatorListenerAdapter {
    public final CompassView view;

    public FadeOutViewListener(CompassView compassView) {
        super();
        this.view = compassView;
    }

    @Override // androidx.core.view.ViewPropertyAnimatorListenerAdapter, androidx.core.view.ViewPropertyAnimatorListener
    public final void onAnimationEnd(View view) {
        CompassView compassView = this.view;
        // 0 is View.LAYER_TYPE_NONE and 4 is View.INVISIBLE, so the hidden view still keeps its
        // layout space.
        compassView.setLayerType(0, null);
        compassView.setVisibility(4);
        compassView.updateState();
    }
}
