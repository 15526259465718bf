/*
 * Wraps a SafeCloseImageReaderProxy in a Runnable. It passes the reader to ZslControlImpl.a for
 * variant 0, or to ZslControlImpl.c for every other variant.
 */
package unnamed;

import androidx.camera.camera2.adapter.ZslControlImpl;
import androidx.camera.core.SafeCloseImageReaderProxy;

public final class ImageReaderRunnable implements Runnable {
    public final int variant;
    public final SafeCloseImageReaderProxy imageReader;

    /**
     * Variant is the second constructor parameter, and any nonzero value selects c.
     */
    public ImageReaderRunnable(SafeCloseImageReaderProxy imageReader, int variant) {
        this.variant = variant;
        this.imageReader = imageReader;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int variant = this.variant;
        SafeCloseImageReaderProxy imageReader = this.imageReader;
        switch (variant) {
            case 0:
                ZslControlImpl.a(imageReader);
                return;
            default:
                ZslControlImpl.c(imageReader);
                return;
        }
    }
}
