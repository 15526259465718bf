// Stand-in for MapLibre's native map (libmaplibre.so can't run under Robolectric): the camera, the view size, the
// Web-Mercator projection of taps, marker ids, and the style load (its JSON fetched from the style URL) that the Java side asks of it.
package com.lanrora.stub.maplibre;

import android.os.Handler;
import android.os.Looper;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(className = "org.maplibre.android.maps.NativeMapView", isInAndroidSdk = false)
public class ShadowNativeMapView {
    private final Handler main = new Handler(Looper.getMainLooper());
    @RealObject private Object real;
    private CameraPosition camera = CameraPosition.DEFAULT;
    private float width, height;
    private String styleUrl, styleJson;
    private long lastAnnotationId;

    @Implementation
    protected void nativeResizeView(int w, int h) { width = w; height = h; }

    /** The core fetches the style and reports the load (or its failure) on the main thread, as the real one does. */
    @Implementation
    protected void nativeSetStyleUrl(String url) {
        styleUrl = url;
        new Thread(() -> {
            String json = null, error = null;
            try (InputStream in = new URL(url).openStream()) {
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                new JSONObject(json);
            } catch (Exception e) {
                error = e.toString();
            }
            String body = json, failure = error;
            main.post(() -> { if (url.equals(styleUrl)) styleLoaded(body, failure); });
        }).start();
    }

    @Implementation
    protected void nativeSetStyleJson(String json) {
        styleUrl = null;
        String error = null;
        try { new JSONObject(json); } catch (Exception e) { error = e.toString(); }
        String failure = error;
        main.post(() -> styleLoaded(json, failure));
    }

    private void styleLoaded(String json, String error) {
        if (error != null) {
            ReflectionHelpers.callInstanceMethod(real, "onDidFailLoadingMap", ClassParameter.from(String.class, error));
        } else {
            styleJson = json;
            ReflectionHelpers.callInstanceMethod(real, "onDidFinishLoadingStyle");
        }
    }

    @Implementation
    protected String nativeGetStyleUrl() { return styleUrl; }

    @Implementation
    protected String nativeGetStyleJson() { return styleJson; }

    @Implementation
    protected CameraPosition nativeGetCameraPosition() { return camera; }

    @Implementation
    protected void nativeJumpTo(double bearing, double lat, double lng, double pitch, double zoom, double[] padding) {
        camera = new CameraPosition(new LatLng(lat, lng), zoom, pitch, bearing, padding);
    }

    /** An animated move ends where it was asked to, once its duration has passed. */
    @Implementation
    protected void nativeFlyTo(double bearing, double lat, double lng, long duration, double pitch, double zoom, double[] padding) {
        nativeJumpTo(bearing, lat, lng, pitch, zoom, padding);
        main.postDelayed(() -> ReflectionHelpers.callInstanceMethod(real, "onCameraDidChange",
                ClassParameter.from(boolean.class, true)), Math.max(0, duration));
    }

    @Implementation
    protected void nativeEaseTo(double bearing, double lat, double lng, long duration, double pitch, double zoom, double[] padding, boolean easing) {
        nativeFlyTo(bearing, lat, lng, duration, pitch, zoom, padding);
    }

    /** Web Mercator with 512-pixel tiles around the camera's target at the centre of the view (no bearing or tilt). */
    @Implementation
    protected LatLng nativeLatLngForPixel(float x, float y) {
        double world = 512 * Math.pow(2, camera.zoom);
        double sin = Math.sin(Math.toRadians(camera.target.getLatitude()));
        double px = (camera.target.getLongitude() + 180) / 360 * world + x - width / 2;
        double py = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world + y - height / 2;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / world)))), px / world * 360 - 180);
    }

    /** Markers get ids as the core gives them; the core draws none, so a tap hits none. */
    @Implementation
    protected long[] nativeAddMarkers(org.maplibre.android.annotations.Marker[] markers) {
        long[] ids = new long[markers.length];
        for (int i = 0; i < ids.length; i++) ids[i] = ++lastAnnotationId;
        return ids;
    }

    @Implementation
    protected long[] nativeQueryPointAnnotations(android.graphics.RectF rect) { return new long[0]; }

    @Implementation
    protected long[] nativeQueryShapeAnnotations(android.graphics.RectF rect) { return new long[0]; }
}
