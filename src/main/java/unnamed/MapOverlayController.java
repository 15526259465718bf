/*
 * Places and shows the logo, compass and attribution overlays of a map view, creating each one
 * lazily. Each overlay has an init method that fetches its view from the map and applies
 * visibility, gravity and margins from a MapOptionsState. A matching setter runs that init the
 * first time the overlay is turned on, then shows or hides the view. Applied margins are also
 * recorded in a four-slot array per overlay. Logo and compass both read margins from paddingArray,
 * while attribution reads them from markerIds.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ImageViewCompat;

import com.lanrora.application.R;

public final class MapOverlayController {
  /**
   * Passed to the compass view's c method each time setCompassEnabled runs while a compass view
   * exists.
   */
  public double bearing;
  public boolean compassAlpha = true;
  public boolean compassImageSet = true;
  public boolean compassInitialized = false;
  public boolean compassNeedsInit = true;
  public boolean compassRotateEnabled = true;
  public boolean compassEnabled = true;
  public boolean compassFadeEnabled = true;
  /**
   * Each array holds the last margins applied to its view, in the order left, top, right, bottom,
   * and is written by setViewMargins.
   */
  public final int[] compassMargins = new int[4];
  public final int[] logoMargins = new int[4];
  public final int[] attributionMargins = new int[4];
  public boolean logoEnabled = true;
  public boolean logoFadeEnabled = true;
  public boolean logoNeedsInit = true;
  public boolean logoInitialized = false;
  public boolean attributionEnabled = true;
  public boolean attributionFadeEnabled = true;
  public boolean attributionNeedsInit = true;
  public boolean attributionInitialized = false;
  public boolean visibilityChanged = true;
  public float fadeAnimationEnabled = 1.0f;

  public ImageView logoView;

  public CompassView compassView;

  public ImageView attributionView;

  public final org.maplibre.android.maps.k mapView;
  public final MapSettings settings;
  public final float density;
  public final org.maplibre.android.maps.j map;

  public MapOverlayController(org.maplibre.android.maps.k mapView, MapSettings settings, float density,
      org.maplibre.android.maps.j map) {
    this.mapView = mapView;
    this.settings = settings;
    this.density = density;
    this.map = map;
  }

  public final void initLogo(Context context, MapOptionsState mapOptionsState) {
    // The flag must be set before setLogoVisible runs, because setLogoVisible calls initLogo when
    // asked to show an uninitialized logo; setting it later would recurse without end.
    this.logoInitialized = true;
    this.logoView = map.a();
    setLogoVisible(mapOptionsState.scrollEnabled);
    // The logo's gravity comes from lockState and its visibility from scrollEnabled.
    int gravity = mapOptionsState.lockState;
    ImageView imageView = this.logoView;
    if (imageView != null) {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
      layoutParams.gravity = gravity;
      imageView.setLayoutParams(layoutParams);
    }
    int[] margins = mapOptionsState.paddingArray;
    if (margins != null) {
      int left = margins[0];
      int top = margins[1];
      int right = margins[2];
      int bottom = margins[3];
      ImageView logo = this.logoView;
      if (logo != null) {
        setViewMargins(logo, left, top, right, bottom, this.logoMargins);
      }
    } else {
      // Without configured margins, the left margin uses the ninety-two-dp dimension and the other
      // three use the four-dp dimension.
      Resources resources = context.getResources();
      int dimension = (int) resources.getDimension(R.dimen.maplibre_four_dp);
      int dimension2 = (int) resources.getDimension(R.dimen.maplibre_ninety_two_dp);
      ImageView logo = this.logoView;
      if (logo != null) {
        setViewMargins(logo, dimension2, dimension, dimension, dimension, this.logoMargins);
      }
    }
    // minZoom supplies the tint color. Since -1 is also opaque white in ARGB, that value cannot be
    // chosen as a tint and always triggers the theme lookup.
    int color = mapOptionsState.minZoom;
    // -1 means no tint was configured: try the theme's primary color instead
    if (color == -1) {
      try {
        TypedValue value = new TypedValue();
        // If colorPrimary does not resolve, value.data stays at 0, which has alpha 0 and is
        // replaced by the blue color below.
        context.getTheme()
            .resolveAttribute(context.getResources()
            .getIdentifier("colorPrimary", "attr", context.getPackageName()), value, true);
        color = value.data;
      } catch (Exception e) {
        color = context.getResources().getColor(R.color.maplibre_blue, context.getTheme());
      }
    }
    if (this.logoView != null) {
      ImageView logo = this.logoView;
      // A color with alpha 0 is replaced by maplibre_blue. In either branch the pressed and
      // default states get the same color.
      if (Color.alpha(color) == 0) {
        int color2 = ContextCompat.getColor(logo.getContext(), R.color.maplibre_blue);
        int[] colors = new int[2];
        colors[0] = color2;
        colors[1] = color2;
        ImageViewCompat.setImageTintList(logo, new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]}, colors));
        return;
      }
      ImageViewCompat.setImageTintList(logo, new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]}, new int[]{color, color}));
    }
  }

  /**
   * The flag is set before setCompassEnabled for the same reason as in initLogo. Gravity comes
   * from mapType and margins from paddingArray.
   */
  public final void initCompass(MapOptionsState mapOptionsState, Resources resources) {
    this.compassInitialized = true;
    this.compassView = map.b();
    // Visibility comes from zoomEnabled, and because the flag is already set, setCompassEnabled
    // skips a second init.
    setCompassEnabled(mapOptionsState.zoomEnabled);
    int gravity = mapOptionsState.mapType;
    CompassView compassView = this.compassView;
    if (compassView != null) {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) compassView.getLayoutParams();
      layoutParams.gravity = gravity;
      compassView.setLayoutParams(layoutParams);
    }
    int[] margins = mapOptionsState.paddingArray;
    if (margins != null) {
      int left = margins[0];
      int top = margins[1];
      int right = margins[2];
      int bottom = margins[3];
      CompassView compass = this.compassView;
      if (compass != null) {
        setViewMargins(compass, left, top, right, bottom, this.compassMargins);
      }
    } else {
      int dimension = (int) resources.getDimension(R.dimen.maplibre_four_dp);
      CompassView compass = this.compassView;
      if (compass != null) {
        setViewMargins(compass, dimension, dimension, dimension, dimension, this.compassMargins);
      }
    }
    boolean rotateEnabled = mapOptionsState.rotateEnabled;
    CompassView compassView2 = this.compassView;
    if (compassView2 != null) {
      compassView2.e = rotateEnabled;
    }
    // A missing icon is loaded once from resources and saved back into the options object, so
    // later reads see the same drawable.
    if (mapOptionsState.icon == null) {
      mapOptionsState.icon = ResourcesCompat.getDrawable(resources, R.drawable.maplibre_compass_icon, null);
    }
    Drawable drawable = mapOptionsState.icon;
    CompassView compassView3 = this.compassView;
    if (compassView3 != null) {
      compassView3.setCompassImage(drawable);
    }
  }

  public final void initAttribution(MapOptionsState mapOptionsState, Resources resources) {
    // Set first so that setAttributionVisible does not call back into this method.
    this.attributionInitialized = true;
    this.attributionView = map.c();
    setAttributionVisible(mapOptionsState.tiltEnabled);
    // Gravity is read from zoomLevel, visibility from tiltEnabled and margins from markerIds, with
    // four dp on every side as the fallback.
    int zoomLevel = mapOptionsState.zoomLevel;
    ImageView imageView = this.attributionView;
    if (imageView != null) {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
      layoutParams.gravity = zoomLevel;
      imageView.setLayoutParams(layoutParams);
    }
    int[] margins = mapOptionsState.markerIds;
    if (margins != null) {
      int left = margins[0];
      int top = margins[1];
      int right = margins[2];
      int bottom = margins[3];
      ImageView attribution = this.attributionView;
      if (attribution != null) {
        setViewMargins(attribution, left, top, right, bottom, this.attributionMargins);
      }
    } else {
      int dimension = (int) resources.getDimension(R.dimen.maplibre_four_dp);
      ImageView attribution = this.attributionView;
      if (attribution != null) {
        setViewMargins(attribution, dimension, dimension, dimension, dimension, this.attributionMargins);
      }
    }
  }

  /**
   * The view's layout params must be FrameLayout.LayoutParams, or the cast fails. Start and end
   * margins are set alongside left and right so that right-to-left layouts get the same spacing.
   */
  public static void setViewMargins(View view, int left, int top, int right, int bottom, int[] margins) {
    margins[0] = left;
    margins[1] = top;
    margins[2] = right;
    margins[3] = bottom;
    ViewGroup.MarginLayoutParams marginLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
    marginLayoutParams.setMargins(left, top, right, bottom);
    marginLayoutParams.setMarginStart(left);
    marginLayoutParams.setMarginEnd(right);
    view.setLayoutParams(marginLayoutParams);
  }

  public final void setLogoVisible(boolean z) {
    // Showing an overlay that was never initialized first builds it from the map's context and the
    // options in map.v. Hiding it before that does nothing, because the view is still null.
    if (z && !this.logoInitialized) {
      org.maplibre.android.maps.j map = this.map;
      initLogo(map.getContext(), map.v);
    }
    ImageView imageView = this.logoView;
    if (imageView != null) {
      // 0 is View.VISIBLE and 8 is View.GONE, so a hidden logo takes up no layout space.
      imageView.setVisibility(z ? 0 : 8);
    }
  }

  public final void setCompassEnabled(boolean z) {
    if (z && !this.compassInitialized) {
      org.maplibre.android.maps.j map = this.map;
      initCompass(map.v, map.getContext().getResources());
    }
    CompassView compassView = this.compassView;
    if (compassView != null) {
      // The stored bearing is pushed on every call, whether enabling or disabling.
      compassView.setEnabled(z);
      this.compassView.c(this.bearing);
    }
  }

  public final void setAttributionVisible(boolean z) {
    if (z && !this.attributionInitialized) {
      org.maplibre.android.maps.j map = this.map;
      initAttribution(map.v, map.getContext().getResources());
    }
    ImageView imageView = this.attributionView;
    if (imageView != null) {
      imageView.setVisibility(z ? 0 : 8);
    }
  }
}
