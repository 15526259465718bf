/*
 * Zero-argument factory whose tag, fixed at construction, picks which static provider runs each
 * time invoke is called. Tags 2 to 12 create the register-account screen's initial states. Tags 0,
 * 1 and 13 to 16 call Compose and activity library providers. Tags 17 to 28 and every other value
 * call SafeActivityEmbeddingComponentProvider. The class keeps no result between calls, so each
 * invoke calls its provider again and returns whatever that call returns.
 */
package unnamed;

import androidx.activity.compose.ReportDrawnKt;
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.material3.RippleKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt;
import androidx.window.embedding.SafeActivityEmbeddingComponentProvider;

import com.lanrora.ui.screen.auth.RegisterAccountScreenKt;

import kotlin.jvm.functions.Function0;

public final class ProviderThunk implements Function0 {
    /**
     * Selects the provider; values outside 0 to 28 are not rejected and reach the default branch.
     */
    public final int tag;

    public ProviderThunk(int tag) {
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        // Each invoke repeats the call, so a caller that needs one value across invocations must
        // keep the first result itself.
        switch(tag) {
            case 0: {
                return PullToRefreshKt.b();
            }
            case 1: {
                return ReceiveContentConfigurationKt.a();
            }
            case 2: {
                // Tags 2 through 12 each build one initial value for the register-account form;
                // for example, tag 5 returns createPasswordState().
                return RegisterAccountScreenKt.createNameState();
            }
            case 3: {
                return RegisterAccountScreenKt.createMediaStudioVisibleState();
            }
            case 4: {
                return RegisterAccountScreenKt.createEmailState();
            }
            case 5: {
                return RegisterAccountScreenKt.createPasswordState();
            }
            case 6: {
                return RegisterAccountScreenKt.createConfirmPasswordState();
            }
            case 7: {
                return RegisterAccountScreenKt.createConfirmVisibleState();
            }
            case 8: {
                return RegisterAccountScreenKt.createPasswordVisibleState();
            }
            case 9: {
                return RegisterAccountScreenKt.createPhotoUriState();
            }
            case 10: {
                return RegisterAccountScreenKt.createPhotoUploadingState();
            }
            case 11: {
                return RegisterAccountScreenKt.createRegisteringState();
            }
            case 12: {
                return RegisterAccountScreenKt.createSubmitAttemptedState();
            }
            case 13: {
                // Tags 13 to 16 call activity, retain and ripple library providers directly.
                return ReportDrawnKt.e();
            }
            case 14: {
                return RetainedValuesStoreRegistryKt.a();
            }
            case 15: {
                return RippleKt.a();
            }
            case 16: {
                return RippleThemeKt.a();
            }
            case 17: {
                // Tags 17 to 28 map one-to-one onto SafeActivityEmbeddingComponentProvider
                // methods.
                return SafeActivityEmbeddingComponentProvider.I();
            }
            case 18: {
                return SafeActivityEmbeddingComponentProvider.i();
            }
            case 19: {
                return SafeActivityEmbeddingComponentProvider.j();
            }
            case 20: {
                return SafeActivityEmbeddingComponentProvider.O();
            }
            case 21: {
                return SafeActivityEmbeddingComponentProvider.k();
            }
            case 22: {
                return SafeActivityEmbeddingComponentProvider.h();
            }
            case 23: {
                return SafeActivityEmbeddingComponentProvider.N();
            }
            case 24: {
                return SafeActivityEmbeddingComponentProvider.S();
            }
            case 25: {
                return SafeActivityEmbeddingComponentProvider.f0();
            }
            case 26: {
                return SafeActivityEmbeddingComponentProvider.V();
            }
            case 27: {
                return SafeActivityEmbeddingComponentProvider.H();
            }
            case 28: {
                return SafeActivityEmbeddingComponentProvider.g();
            }
            default: {
                // Reached by tag 29 and by any negative or larger tag.
                return SafeActivityEmbeddingComponentProvider.x();
            }
        }
    }
}
