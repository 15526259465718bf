/*
 * Bridges a platform Drawable's callbacks into a DrawableHost. An invalidation increments a
 * Compose state counter and refreshes the stored size, while timed actions are posted to, and
 * removed from, the one Handler held by PainterSupport.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Size;

public final class DrawableInvalidationCallback implements Drawable.Callback {

    public final DrawableHost owner;

    public DrawableInvalidationCallback(DrawableHost owner) {
        this.owner = owner;
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        DrawableHost owner = this.owner;
        // Bumping the tick lets readers of it draw again.
        MutableState drawInvalidateTick = owner.drawInvalidateTick;
        drawInvalidateTick.setValue(((Number) drawInvalidateTick.getValue()).intValue() + 1);
        // Recomputed on every invalidation, so drawSize follows the drawable's current size.
        long size = PainterSupport.sizeOf(owner.drawable);
        owner.drawSize.setValue(Size.box_impl(size));
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long whenMillis) {
        ((Handler) PainterSupport.handler.getValue()).postAtTime(what, whenMillis);
    }

    /**
     * Removes every pending post of that Runnable from the Handler, whichever drawable scheduled
     * it.
     */
    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        ((Handler) PainterSupport.handler.getValue()).removeCallbacks(what);
    }
}
