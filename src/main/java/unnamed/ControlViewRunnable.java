/*
 * Wraps a LegacyPlayerControlView in a Runnable. For variant 0 it calls the static
 * LegacyPlayerControlView.a on the view, and for any other variant it calls the view's hide
 * method.
 */
package unnamed;

import androidx.media3.ui.LegacyPlayerControlView;

public final class ControlViewRunnable implements Runnable {
    /**
     * Fixed at construction; only 0 selects a.
     */
    public final int variant;
    public final LegacyPlayerControlView view;

    public ControlViewRunnable(LegacyPlayerControlView view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int variant = this.variant;
        LegacyPlayerControlView view = this.view;
        switch (variant) {
            case 0:
                LegacyPlayerControlView.a(view);
                return;
            default:
                view.hide();
                return;
        }
    }
}
