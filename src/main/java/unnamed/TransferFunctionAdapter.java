/*
 * Wraps one of eight static Rgb.Companion transfer functions as a DoubleFunction. The fixed
 * TransferParameters are bound in, so a color space can call it with only the input value. kind
 * picks the function on every call, and 7 and any other value use c.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class TransferFunctionAdapter implements DoubleFunction {

    public final TransferParameters parameters;

    /**
     * Cases 0 to 6 map to a, d, b, g, f, e and h, in that order.
     */
    public final int kind;

    public TransferFunctionAdapter(TransferParameters tf, int kind) {
        this.kind = kind;
        this.parameters = tf;
    }

    @Override
    public final double invoke(double v) {
        TransferParameters tf = parameters;
        switch (kind) {
            case 0: {
                return Rgb.Companion.a(tf, v);
            }
            case 1: {
                return Rgb.Companion.d(tf, v);
            }
            case 2: {
                return Rgb.Companion.b(tf, v);
            }
            case 3: {
                return Rgb.Companion.g(tf, v);
            }
            case 4: {
                return Rgb.Companion.f(tf, v);
            }
            case 5: {
                return Rgb.Companion.e(tf, v);
            }
            case 6: {
                return Rgb.Companion.h(tf, v);
            }
            default: {
                return Rgb.Companion.c(tf, v);
            }
        }
    }
}
