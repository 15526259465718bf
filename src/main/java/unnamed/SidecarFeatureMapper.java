/*
 * Converts a SidecarDisplayFeature into the result of SidecarAdapter.c, packaged as a Function1 so
 * it can be passed to mapping calls.
 */
package unnamed;

import androidx.window.layout.adapter.sidecar.SidecarAdapter;
import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class SidecarFeatureMapper implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a SidecarDisplayFeature fails the cast with ClassCastException.
        return SidecarAdapter.c((SidecarDisplayFeature) obj);
    }
}
