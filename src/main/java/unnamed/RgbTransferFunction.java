/*
 * Exposes a Compose Rgb color space as a DoubleFunction that applies one of two static Rgb
 * helpers, chosen by kind, to each input value.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

public final class RgbTransferFunction implements DoubleFunction {

    public final Rgb colorSpace;
    public final int kind;

    public RgbTransferFunction(
            final Rgb colorSpace,
            final int kind
    ) {
        this.kind = kind;
        this.colorSpace = colorSpace;
    }

    @Override
    public final double invoke(final double value) {
        final int kind = this.kind;
        final Rgb colorSpace = this.colorSpace;
        // Kind 0 uses Rgb.a and any other kind uses Rgb.d. Either helper receives the same color
        // space and the unchanged input double.
        if (kind == 0) {
            return Rgb.a(
                colorSpace,
                value
            );
        } else {
            return Rgb.d(
                colorSpace,
                value
            );
        }
    }
}
