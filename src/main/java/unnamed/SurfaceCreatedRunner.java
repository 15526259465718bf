/*
 * Extends TextureSurfaceBase so that a caller-supplied Runnable runs whenever onSurfaceCreated is
 * called, before the superclass handles the new surface.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;
import android.view.TextureView;

public final class SurfaceCreatedRunner extends TextureSurfaceBase {
    public final Runnable onCreated;

    public SurfaceCreatedRunner(Context context, TextureView textureView, String str, boolean flag, Runnable runnable) {
        super(context, str);
        this.onCreated = runnable;
        // textureView and flag are inherited fields, set only after super(context, str) has
        // returned.
        this.textureView = textureView;
        this.flag = flag;
    }

    @Override
    public final void onSurfaceCreated(Surface surface) {
        // The callback runs first. If it throws, super.onSurfaceCreated is skipped for this
        // surface.
        this.onCreated.run();
        super.onSurfaceCreated(surface);
    }
}
