/*
 * Converts one object to or from a Bundle, with the direction and type fixed per instance by mode,
 * so one class can serve as four ValueMapper functions.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;

/**
 * Converts track objects to and from {@link Bundle}s, depending on {@code mode}.
 */
public final class BundleConverter implements ValueMapper {
    public final int mode;

    public BundleConverter(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object o) {
        // Modes 0 and 2 serialize, while 1 and any other value parse a Bundle back; an input of
        // the wrong type throws ClassCastException.
        switch (mode) {
            case 0:
                return ((TrackSelectionOverride) o).toBundle();
            case 1:
                return TrackSelectionOverride.fromBundle((Bundle) o);
            case 2:
                return ((Tracks.Group) o).toBundle();
            default:
                return Tracks.Group.fromBundle((Bundle) o);
        }
    }
}
