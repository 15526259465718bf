// Stand-in for MapLibre's GL surface under Robolectric (no EGL there): the surface counts as created once the renderer starts.
package com.lanrora.stub.maplibre;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.maplibre.android.maps.renderer.surfaceview.SurfaceViewMapRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(value = SurfaceViewMapRenderer.class, isInAndroidSdk = false)
public class ShadowSurfaceViewMapRenderer {
    @RealObject private SurfaceViewMapRenderer real;

    @Implementation
    public void onStart() {
        reflector(RendererReflector.class, real).onStart();
        real.onSurfaceCreated(null);
    }

    @ForType(SurfaceViewMapRenderer.class)
    interface RendererReflector {
        @Direct
        void onStart();
    }
}
