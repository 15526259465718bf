/*
 * Wraps a captured Function1 callback and a checked flag as a no-argument function. classId picks
 * which of three static helpers receives them when the function is invoked.
 */
package unnamed;

import androidx.compose.material3.CheckboxKt;

import com.lanrora.ui.screen.onboarding.OnboardingScreensKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CheckboxCallback implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int classId;
    public final boolean checked;
    public final Function1 callback;

    public CheckboxCallback(int i, boolean z, Function1 function1) {
        this.classId = i;
        this.callback = function1;
        this.checked = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        boolean z = this.checked;
        Function1 function1 = this.callback;
        // 0 routes to CheckboxKt.e, 1 to CheckboxKt.a and every other value to
        // OnboardingScreensKt.z. Each helper gets the callback first and then the flag, even
        // though the constructor takes the flag before the callback.
        switch (i) {
            case 0:
                return CheckboxKt.e(function1, z);
            case 1:
                return CheckboxKt.a(function1, z);
            default:
                return OnboardingScreensKt.z(function1, z);
        }
    }
}
