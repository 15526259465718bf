/*
 * Builds and maintains the layered background of the ly1 button it is created for. e() assembles a
 * RippleDrawable whose content is an inset two-layer stack, a surface layer under the main tinted
 * shape, and whose mask is m, then installs it on the button. The getters b and a later read those
 * layers back out of r by fixed indexes, so they depend on that exact structure. c pushes a new
 * shape to every layer, d changes the top and bottom insets, and f refreshes h and the colours
 * without rebuilding.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.lanrora.application.R;

public final class my1 {
    /**
     * c, e, d and f are the left, top, right and bottom insets handed to InsetDrawable in e(), in
     * that order.
     */
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
    public PorterDuff.Mode i;
    public ColorStateList j;
    public ColorStateList k;
    public ColorStateList l;
    public ry1 m;
    public boolean q;
    public RippleDrawable r;
    public int s;
    /**
     * When set, the surface layer takes the theme's colorSurface instead of 0.
     */
    public boolean n = false;
    /**
     * When set, d() changes the insets and padding but skips rebuilding the background.
     */
    public boolean o = false;
    public boolean p = false;
    public final ly1 a;
    public yx2 b;

    public my1(ly1 button, yx2 shape) {
        this.a = button;
        this.b = shape;
    }

    /**
     * With exactly two layers, as e() builds them, index 1 is the mask m. Index 2 is used only
     * when more layers exist. Returns null before e() has run.
     */
    public final jy2 a() {
        LayerDrawable ripple = r;
        if (ripple != null && ripple.getNumberOfLayers() > 1) {
            int numberOfLayers = r.getNumberOfLayers();
            LayerDrawable layers = r;
            if (numberOfLayers > 2) {
                return (jy2) layers.getDrawable(2);
            }
            return (jy2) layers.getDrawable(1);
        }
        return null;
    }

    // The ripple's first layer is an inset around a two-layer drawable: index 0 is the surface layer, index 1 the main shape.
    public final ry1 b(boolean surfaceLayer) {
        LayerDrawable ripple = r;
        if (ripple != null && ripple.getNumberOfLayers() > 0) {
            return (ry1) ((LayerDrawable) ((InsetDrawable) r.getDrawable(0)).getDrawable()).getDrawable(!surfaceLayer ? 1 : 0);
        }
        return null;
    }

    public final void c(yx2 shape) {
        this.b = shape;
        // Each getter is called again rather than cached, and each layer is updated only if it
        // exists, so calling c before e() just stores the shape.
        if (b(false) != null) {
            b(false).setShapeAppearanceModel(shape);
        }
        if (b(true) != null) {
            b(true).setShapeAppearanceModel(shape);
        }
        if (a() != null) {
            a().setShapeAppearanceModel(shape);
        }
    }

    /**
     * Keeps the content in place while the insets change by adding each inset difference to the
     * padding. For example, with top padding 10, an old top inset of 4 and a new one of 6, the new
     * top padding is 12.
     */
    public final void d(int top, int bottom) {
        View view = a;
        int paddingStart = ViewCompat.getPaddingStart(view);
        int paddingTop = view.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(view);
        int paddingBottom = view.getPaddingBottom();
        int oldTop = e;
        int oldBottom = f;
        f = bottom;
        e = top;
        // The new insets are stored first because e() reads e and f when it creates the
        // InsetDrawable.
        if (!o) {
            e();
        }
        ViewCompat.setPaddingRelative(view, paddingStart, paddingTop + top - oldTop, paddingEnd, paddingBottom + bottom - oldBottom);
    }

    public final void e() {
        ry1 shapeDrawable = new ry1(b);
        ly1 button = a;
        Context context = button.getContext();
        shapeDrawable.c.b = new tl0(context);
        shapeDrawable.h();
        DrawableCompat.setTintList(shapeDrawable, j);
        PorterDuff.Mode tintMode = i;
        if (tintMode != null) {
            DrawableCompat.setTintMode(shapeDrawable, tintMode);
        }
        float value = h;
        ColorStateList colors = k;
        shapeDrawable.c.j = value;
        shapeDrawable.invalidateSelf();
        qy1 shapeState = shapeDrawable.c;
        // onStateChange runs only when a different colour list object is assigned, so the drawable
        // re-resolves its colour for the current state.
        if (shapeState.d != colors) {
            shapeState.d = colors;
            shapeDrawable.onStateChange(shapeDrawable.getState());
        }
        ry1 surfaceDrawable = new ry1(b);
        surfaceDrawable.setTint(0);
        float surfaceValue = h;
        int surfaceColor = n ? ap3.i(button, R.attr.colorSurface) : 0;
        surfaceDrawable.c.j = surfaceValue;
        surfaceDrawable.invalidateSelf();
        ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
        qy1 surfaceState = surfaceDrawable.c;
        if (surfaceState.d != surfaceColors) {
            surfaceState.d = surfaceColors;
            surfaceDrawable.onStateChange(surfaceDrawable.getState());
        }
        m = new ry1(b);
        // The mask is tinted with -1, all bits set, which is opaque white.
        DrawableCompat.setTint(m, -1);
        ColorStateList rippleColors = nr2.a(l);
        Drawable[] layers = {surfaceDrawable, shapeDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, c, e, d, f);
        r = new RippleDrawable(rippleColors, insetDrawable, m);
        // r must be assigned before b(false) below, because b reads the layers through r.
        button.setInternalBackground(r);
        ry1 mainShape = b(false);
        if (mainShape != null) {
            float extra = s;
            qy1 mainState = mainShape.c;
            // s goes to the main shape only, and h() runs only when the stored value actually
            // changes.
            if (mainState.m != extra) {
                mainState.m = extra;
                mainShape.h();
            }
        }
    }

    public final void f() {
        ry1 shapeDrawable = b(false);
        ry1 surfaceDrawable = b(true);
        if (shapeDrawable != null) {
            float value = h;
            ColorStateList colors = k;
            shapeDrawable.c.j = value;
            shapeDrawable.invalidateSelf();
            qy1 shapeState = shapeDrawable.c;
            if (shapeState.d != colors) {
                shapeState.d = colors;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            // The surface layer is refreshed only when the main shape exists, so nothing happens
            // before e() has built the layers.
            if (surfaceDrawable != null) {
                float surfaceValue = h;
                int surfaceColor = n ? ap3.i(a, R.attr.colorSurface) : 0;
                surfaceDrawable.c.j = surfaceValue;
                surfaceDrawable.invalidateSelf();
                ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
                qy1 surfaceState = surfaceDrawable.c;
                if (surfaceState.d != surfaceColors) {
                    surfaceState.d = surfaceColors;
                    surfaceDrawable.onStateChange(surfaceDrawable.getState());
                }
            }
        }
    }
}
