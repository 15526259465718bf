/*
 * Composable content function for two screens. The first constructor fixes kind 0 and stores
 * ForgotPasswordState parts; the second fixes kind 1 and stores a Function2 and a second
 * MutableState. primary and secondary are typed Object so that both uses fit one class, and invoke
 * casts them back according to kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.auth.AuthScreensKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.viewmodel.ForgotPasswordState;

import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final Object primary;
    public final boolean flag;
    public final MutableState state;
    public final Object secondary;
    public final boolean otherFlag;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int intValue = ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                // These casts hold because only the constructor that stores a Sent and an Error
                // sets kind 0; a null Sent or Error still passes the cast.
                return AuthScreensKt.ForgotPasswordContent(this.flag, (ForgotPasswordState.Sent) this.primary, this.otherFlag, this.state, (ForgotPasswordState.Error) this.secondary, (Composer) composerArg, intValue);
            default:
                // Argument order differs from kind 0: the content function comes first and flag
                // second.
                return SettingsScreenKt.SettingsContent((Function2) this.primary, this.flag, this.state, (MutableState) this.secondary, this.otherFlag, (Composer) composerArg, intValue);
        }
    }

    public ScreenContentLambda(boolean flag, ForgotPasswordState.Sent sent, boolean otherFlag, MutableState state, ForgotPasswordState.Error error) {
        this.kind = 0;
        this.flag = flag;
        this.primary = sent;
        this.otherFlag = otherFlag;
        this.state = state;
        this.secondary = error;
    }

    public ScreenContentLambda(Function2 content, boolean flag, MutableState state, MutableState otherState, boolean otherFlag) {
        this.kind = 1;
        this.primary = content;
        this.flag = flag;
        this.state = state;
        this.secondary = otherState;
        this.otherFlag = otherFlag;
    }
}
