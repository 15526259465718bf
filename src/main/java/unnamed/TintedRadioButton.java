/*
 * Radio button that can tint its button drawable with a ColorStateList built from the theme's
 * activated, on-surface and surface colors. The list is built lazily and cached in
 * materialTintList. setUseMaterialThemeColors applies or clears it, and onAttachedToWindow
 * reapplies it when the flag is on and no tint is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.lanrora.application.R;

public final class TintedRadioButton extends AppCompatRadioButton {
    /**
     * The four state rows are matched in order against the view's state, and each row pairs with
     * the color at the same index in getMaterialThemeColorsTintList. The first row is enabled and
     * checked.
     */
    public static final int[][] stateList = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -16842912}, new int[]{-16842910, android.R.attr.state_checked}, new int[]{-16842910, -16842912}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public TintedRadioButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built once and kept, so a later theme change does not alter this instance's
        // colors.
        if (this.materialTintList == null) {
            int i = ThemeColorUtils.getColor(this, R.attr.colorControlActivated);
            int i2 = ThemeColorUtils.getColor(this, R.attr.colorOnSurface);
            int i3 = ThemeColorUtils.getColor(this, R.attr.colorSurface);
            // The enabled-and-checked color uses fraction 1.0 with the activated color. The other
            // three use the on-surface color with 0.54 or 0.38.
            this.materialTintList = new ColorStateList(stateList, new int[]{ThemeColorUtils.layer(1.0f, i3, i), ThemeColorUtils.layer(0.54f, i3, i2), ThemeColorUtils.layer(0.38f, i3, i2), ThemeColorUtils.layer(0.38f, i3, i2)});
        }
        return this.materialTintList;
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Returns early when the flag is off or a tint is already set, so an explicit tint is not
        // overwritten.
        if (!this.useMaterialThemeColors || CompoundButtonCompat.getButtonTintList(this) != null) {
            return;
        }
        setUseMaterialThemeColors(true);
    }

    public void setUseMaterialThemeColors(boolean z) {
        this.useMaterialThemeColors = z;
        if (z) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing null removes the button tint entirely rather than restoring any earlier
            // custom tint.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
