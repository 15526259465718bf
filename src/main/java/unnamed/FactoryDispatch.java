/*
 * Maps an integer fixed at construction to one zero-argument factory or getter call, so that a
 * single Function0 class can stand in for many different no-argument lambdas. invoke re-evaluates
 * the chosen call on every invocation and keeps no state beyond kind.
 */
package unnamed;

import androidx.camera.video.internal.config.DynamicRangeFormatComboRegistry;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.runtime.ComputedProvidableCompositionLocal;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.ui.tooling.ComposeViewAdapter;

import com.amplifyframework.ui.liveness.ui.ComposableSingletons$CancelChallengeButtonKt;
import com.amplifyframework.ui.liveness.ui.ComposableSingletons$PhotosensitivityViewKt;
import com.lanrora.ui.screen.profile.CoupleProfileScreenKt;

import kotlin.jvm.functions.Function0;

public final class FactoryDispatch implements Function0 {
    // Selects which factory invoke() calls.
    public final int kind;

    /**
     * kind is not range-checked here; values outside 0 to 28 are accepted and resolve to the
     * fallback in invoke.
     */
    public FactoryDispatch(int it) {
        this.kind = it;
    }

    @Override
    public final Object invoke() {
        // The cases are listed out of numeric order (0 follows 7), but the switch matches by
        // value, so their order has no effect.
        switch (kind) {

            case 1:
                return ColorSchemeKt.a();
            case 2:
                return ComposableSingletons$CancelChallengeButtonKt.c();
            case 3:
                return ComposableSingletons$CancelChallengeButtonKt.d();
            case 4:
                return ComposableSingletons$PhotosensitivityViewKt.b();
            case 5:
                return ComposeViewAdapter.e();
            case 6:
                return ComposeViewAdapter.f();
            case 7:
                return ComposeViewAdapter.a();
            case 0:
                return ColorSchemeKt.b();
            case 8:
                return CompositionErrorContextKt.a();
            case 9:
                return ComputedProvidableCompositionLocal.a();
            case 10:
                return ContextMenuAreaKt.a();
            case 11:
                return CoupleProfileScreenKt.createCoupleProfileCardState();
            case 12:
                return CoupleProfileScreenKt.rememberCoupleDraftState();
            case 13:
                return CoupleProfileScreenKt.emptyCoupleAction();
            case 14:
                return DateInputKt.a();
            case 15:
                return DatePickerKt.F();
            case 16:
                // Kind 16 is the only branch that constructs objects itself, so each call returns
                // a new DefaultWrapper around a new DefaultOptions.
                return new DefaultWrapper(new DefaultOptions());
            case 17:
                return DefaultSingleRowTopAppBarOverride.c();
            case 18:
                return DragGestureDetectorKt.k();
            case 19:
                return DragGestureDetectorKt.n();
            case 20:
                return DragGestureDetectorKt.c();
            case 21:
                return DragGestureDetectorKt.b();
            case 22:
                return DragGestureDetectorKt.l();
            case 23:
                return DragGestureDetectorKt.d();
            case 24:
                return DragGestureDetectorKt.s();
            case 25:
                return DragGestureDetectorKt.f();
            case 26:
                return DragGestureDetectorKt.e();
            case 27:
                return DragGestureDetectorKt.h();
            case 28:
                return DragGestureDetectorKt.a();
            // Breaking out of the switch, rather than returning here, sends every unmatched kind
            // (for example 29 or -1) to the final return.
            default:
                break;
        }
        // This is the shared result for every kind not matched above, computed anew on each call.
        return DynamicRangeFormatComboRegistry.e();
    }
}
