/*
 * Factory handed to CameraX that builds a camera device surface manager by passing the context,
 * the untyped second argument and the set straight to a new CameraSurfaceAdapter.
 */
package unnamed;

import android.content.Context;

import androidx.camera.camera2.adapter.CameraSurfaceAdapter;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;

import java.util.Set;

public final class CameraSurfaceManagerProvider implements CameraDeviceSurfaceManager.Provider {
    @Override
    public final CameraDeviceSurfaceManager newInstance(final Context context, final Object o, final Set set) throws InitializationException {
        return new CameraSurfaceAdapter(context, o, set);
    }
}
