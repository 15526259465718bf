/*
 * CameraX CameraFilter that returns the list from CameraFilters.b when selector is nonzero, and
 * the list from CameraFilters.a when selector is 0.
 */
package unnamed;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraFilters;

import java.util.List;

public final class CameraFilterSelector implements CameraFilter {
    public final int selector;

    public CameraFilterSelector(int i) {
        this.selector = i;
    }

    @Override // androidx.camera.core.CameraFilter
    public final List filter(List list) {
        if (this.selector != 0) {
            return CameraFilters.b(list);
        }
        return CameraFilters.a(list);
    }
}
