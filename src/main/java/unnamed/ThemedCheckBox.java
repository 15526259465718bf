/*
 * A checkbox that can tint its button from theme colours instead of its own tint. Turning the
 * option on builds a ColorStateList, only once, from colorControlActivated, colorSurface and
 * colorOnSurface, and sets it as the button tint. Turning it off clears the tint. When the view is
 * attached, it reapplies the theme tint if the option is on and no tint is currently set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.lanrora.application.R;

public final class ThemedCheckBox extends AppCompatCheckBox {
    /**
     * Four state sets, in order: enabled and checked, enabled and unchecked, disabled and checked,
     * disabled and unchecked. A negative attribute means that state must be absent. Entry i pairs
     * with colour i in the tint list.
     */
    public static final int[][] STATE_TINTS = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    /**
     * Built lazily and cached, so theme colours are read only on the first request and later theme
     * changes are not picked up.
     */
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public ThemedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList != null) {
            return materialTintList;
        }
        // Holds the four resulting colours, one for each entry of STATE_TINTS, in the same order.
        int[] colorControlActivated = new int[4];
        int controlActivatedColor = ThemeColorUtils.getColor(this, R.attr.colorControlActivated);
        int backgroundColor = ThemeColorUtils.getColor(this, R.attr.colorSurface);
        int rippleColor = ThemeColorUtils.getColor(this, R.attr.colorOnSurface);
        // Enabled and checked uses the activated colour with factor 1.0 over the surface colour.
        colorControlActivated[0] = ThemeColorUtils.layer(1.0F, backgroundColor, controlActivatedColor);
        // Enabled and unchecked uses the on-surface colour with factor 0.54 over the surface.
        colorControlActivated[1] = ThemeColorUtils.layer(0.54F, backgroundColor, rippleColor);
        // Both disabled states use factor 0.38, so a disabled box looks the same whether checked
        // or unchecked.
        colorControlActivated[2] = ThemeColorUtils.layer(0.38F, backgroundColor, rippleColor);
        colorControlActivated[3] = ThemeColorUtils.layer(0.38F, backgroundColor, rippleColor);
        materialTintList = new ColorStateList(STATE_TINTS, colorControlActivated);
        return materialTintList;
    }

    @Override // android.widget.TextView, android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies only when no tint is present, so a tint set elsewhere after enabling is kept.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        useMaterialThemeColors = enabled;
        // Disabling clears the button tint entirely rather than restoring an earlier one.
        if (!enabled) {
            CompoundButtonCompat.setButtonTintList(this, (ColorStateList) null);
        } else {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        }
    }
}
