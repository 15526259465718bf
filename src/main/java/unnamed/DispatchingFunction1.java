/*
 * One-argument function whose kind, fixed at construction, selects which of thirty static helpers
 * receives the argument. invoke casts the argument to the type that helper expects and returns its
 * result unchanged, so a caller must pair each kind with a value of the matching type or the cast
 * throws ClassCastException. Kinds 0 to 5 go to VectorConvertersKt, 6 and 7 to app helpers, 8 to
 * 12 to ViewInfoUtil_androidKt, 13 and 14 to a view-model and a layout helper, 15 to 26 to
 * WindowInsetsPadding_androidKt, and 27 and 28 to WindowMetricsCalculator.Companion.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material3.WideNavigationRailKt$WideNavigationRailLayout$1$2;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.tooling.ViewInfo;
import androidx.compose.ui.tooling.ViewInfoUtil_androidKt;
import androidx.compose.ui.unit.IntSize;
import androidx.window.layout.WindowMetricsCalculator;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.constraints.controllers.ConstraintController;

import com.lanrora.ui.screen.settings.VerificationScreenKt;
import com.lanrora.util.VideoComposer;
import com.lanrora.viewmodel.ViewModelsKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class DispatchingFunction1 implements Function1 {
    public final int kind;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Kinds 0 and 2 both take an AnimationVector2D but call different converters, so the kind,
        // not the argument type, decides the target.
        switch (this.kind) {
            case 0:
                AnimationVector2D animationVector2D = (AnimationVector2D) value;
                return VectorConvertersKt.m(animationVector2D);
            case 1:
                // IntSize is a Kotlin value class, so it arrives boxed as an Object and is cast
                // back to IntSize before the call.
                IntSize intSize = (IntSize) value;
                return VectorConvertersKt.a(intSize);
            case 2:
                AnimationVector2D otherVector = (AnimationVector2D) value;
                return VectorConvertersKt.h(otherVector);
            case 3:
                Rect rect = (Rect) value;
                return VectorConvertersKt.r(rect);
            case 4:
                AnimationVector4D animationVector4D = (AnimationVector4D) value;
                return VectorConvertersKt.q(animationVector4D);
            case 5:
                AnimationVector1D animationVector1D = (AnimationVector1D) value;
                return VectorConvertersKt.j(animationVector1D);
            case 6:
                // A null value reaches filterCodeInput unchecked, because casting null to String
                // succeeds.
                return VerificationScreenKt.filterCodeInput((String) value);
            case 7:
                // The Float stays boxed; a null passes the cast in the same way.
                return VideoComposer.ignoreProgress((Float) value);
            case 8:
                return ViewInfoUtil_androidKt.c((ViewInfo) value);
            case 9:
                return ViewInfoUtil_androidKt.d((ViewInfo) value);
            case 10:
                return ViewInfoUtil_androidKt.b((ViewInfo) value);
            case 11:
                return ViewInfoUtil_androidKt.e((ViewInfo) value);
            case 12:
                return ViewInfoUtil_androidKt.a((ViewInfo) value);
            case 13:
                // Expects one entry of a Map, such as those produced by iterating a map's
                // entrySet.
                return ViewModelsKt.isEmptyReaction((Map.Entry) value);
            case 14:
                return WideNavigationRailKt$WideNavigationRailLayout$1$2.b((Placeable.PlacementScope) value);
            case 15:
                return WindowInsetsPadding_androidKt.j((WindowInsetsHolder) value);
            case 16:
                return WindowInsetsPadding_androidKt.g((WindowInsetsHolder) value);
            case 17:
                return WindowInsetsPadding_androidKt.c((WindowInsetsHolder) value);
            case 18:
                return WindowInsetsPadding_androidKt.b((WindowInsetsHolder) value);
            case 19:
                return WindowInsetsPadding_androidKt.e((WindowInsetsHolder) value);
            case 20:
                return WindowInsetsPadding_androidKt.k((WindowInsetsHolder) value);
            case 21:
                return WindowInsetsPadding_androidKt.i((WindowInsetsHolder) value);
            case 22:
                return WindowInsetsPadding_androidKt.d((WindowInsetsHolder) value);
            case 23:
                return WindowInsetsPadding_androidKt.l((WindowInsetsHolder) value);
            case 24:
                return WindowInsetsPadding_androidKt.f((WindowInsetsHolder) value);
            case 25:
                return WindowInsetsPadding_androidKt.h((WindowInsetsHolder) value);
            case 26:
                return WindowInsetsPadding_androidKt.a((WindowInsetsHolder) value);
            case 27:
                return WindowMetricsCalculator.Companion.b((WindowMetricsCalculator) value);
            case 28:
                return WindowMetricsCalculator.Companion.a((WindowMetricsCalculator) value);
            // Kind 29 and any value outside 0 to 28, negatives included, end up here with a
            // ConstraintController argument.
            default:
                return WorkConstraintsTracker.a((ConstraintController) value);
        }
    }

    /**
     * The constructor does no range check, so an out-of-range kind is kept and only takes effect
     * at invoke time, through the default branch.
     */
    public DispatchingFunction1(int kind) {
        this.kind = kind;
    }
}
