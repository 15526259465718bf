/*
 * Zero-argument function that keeps one float and a kind code. invoke passes the float to the
 * provider that kind selects and returns the result boxed as a Float.
 */
package unnamed;

import androidx.compose.material3.ProgressIndicatorKt;

import com.lanrora.ui.media.MediaStudioCameraKt;
import com.lanrora.ui.media.MediaStudioKt;
import com.lanrora.ui.screen.profile.ProfileScreenKt;

import kotlin.jvm.functions.Function0;

public final class FloatSupplier implements Function0 {
    public final float input;
    public final int kind;

    public FloatSupplier(float f, int i) {
        this.kind = i;
        this.input = f;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        float f;
        int i = this.kind;
        float f2 = this.input;
        // Kinds 0 to 3 have their own providers; every other value, negatives included, falls
        // through to ProgressIndicatorKt.E.
        switch (i) {
            case 0:
                f = MediaStudioCameraKt.provideFloat(f2);
                break;
            case 1:
                f = MediaStudioKt.provideFloat(f2);
                break;
            case 2:
                f = ProfileScreenKt.provideFloat(f2);
                break;
            case 3:
                f = ProgressIndicatorKt.o(f2);
                break;
            default:
                f = ProgressIndicatorKt.E(f2);
                break;
        }
        return Float.valueOf(f);
    }
}
