/*
 * Captures the arguments of one of six composable calls so that the call can run later as a
 * Function2 taking a Composer and a boxed int. The variant picks the target: 0 the language
 * dialog, 1 the document page, 2 the text link scope helper, 3 the app theme, 4 the time picker
 * dialog and any other value the verification result content. The three captured objects are cast
 * to the target's parameter types only when invoke runs, so a mismatch with the chosen variant
 * surfaces then as a ClassCastException.
 */
package unnamed;

import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;

import com.lanrora.data.model.LivenessCompletionResponse;
import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.ui.screen.settings.VerificationScreenKt;
import com.lanrora.ui.theme.LanroRaPalette;
import com.lanrora.ui.theme.ThemeKt;
import com.lanrora.util.AppLanguage;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLambdaWrapper2 implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object function;
    public final int changedFlags;

    /**
     * With this constructor, variant 2 and the default case receive the third argument before the
     * second, because invoke passes function ahead of second to those targets.
     */
    public ComposableLambdaWrapper2(Object first, Object second, Function function, int changedFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.function = function;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        Object second = this.second;
        Object function = this.function;
        Object first = this.first;
        switch (this.variant) {
            case 0:
                return SettingsScreenKt.languageDialog((AppLanguage.Option) first, (Function1) second, (Function0) function, this.changedFlags, (Composer) arg1, ((Integer) arg2).intValue());
            case 1:
                return SettingsScreenKt.documentPageRecomposed((String) first, (List) second, (Function0) function, this.changedFlags, (Composer) arg1, ((Integer) arg2).intValue());
            case 2:
                // Here the function slot is cast to Object[] and passed before second, which
                // becomes the Function1.
                return TextLinkScope.h((TextLinkScope) first, (Object[]) function, (Function1) second, this.changedFlags, (Composer) arg1, ((Integer) arg2).intValue());
            case 3:
                return ThemeKt.appThemeRestart((LanroRaPalette) first, (ColorScheme) second, (Function2) function, this.changedFlags, (Composer) arg1, ((Integer) arg2).intValue());
            case 4:
                return TimePickerDialogKt.c((Function2) first, (Function2) second, (Function3) function, this.changedFlags, (Composer) arg1, ((Integer) arg2).intValue());
            default:
                return VerificationScreenKt.verificationResultContent((LivenessCompletionResponse) first, (Function0) function, (Function0) second, this.changedFlags, (Composer) arg1, ((Integer) arg2).intValue());
        }
    }

    // The extra flag only selects this overload, which stores the arguments in swapped fields.
    public ComposableLambdaWrapper2(Object first, Object function, Function function2, int changedFlags, int variant, boolean swapped) {
        this.variant = variant;
        this.first = first;
        this.function = function;
        // Because function2 lands in second, invoke passes this constructor's arguments to variant
        // 2 and the default target in the order they were given.
        this.second = function2;
        this.changedFlags = changedFlags;
    }
}
