/*
 * Defers one of three computations behind a Function0: building a clock-skew log message, applying
 * a member role selection, or running a slot-table operation. The long in second is used by all
 * three kinds, while first and third change type with kind and are cast back in invoke.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor;
import androidx.compose.runtime.composer.linkbuffer.changelist.OperationKt;

import com.lanrora.ui.screen.chat.ExploreGroupAdminSheetsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.time.Duration;

public final class TimeSkewLambda implements Function0 {
    // Selects which value invoke() produces.
    public final int kind;
    public final Object first;
    public final long second;
    public final Object third;

    /**
     * Fixes kind 2; the long comes first in the argument list, followed by the editor and the
     * error context that the default branch casts back.
     */
    public TimeSkewLambda(long second, SlotTableEditor first, OperationErrorContext third) {
        this.kind = 2;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    /**
     * General constructor; callers must put objects in first and third whose types match the
     * branch that kind selects.
     */
    public TimeSkewLambda(int kind, long second, Object first, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                SignatureType signatureType = (SignatureType) this.first;
                SignatureType signatureType2 = (SignatureType) this.third;
                // second is the raw long of a Kotlin Duration, which toString_impl formats, while
                // the two signature types are inserted through their toString.
                return "client clock (" + signatureType + ") is skewed " + Duration.toString_impl(this.second) + " from the server (" + signatureType2 + "), applying correction";
            }            case 1 -> {
                return ExploreGroupAdminSheetsKt.onMemberRoleSelected((Function1) this.first,
                        this.second,
                        (MutableState) this.third);
            }            default -> {
                // The default branch serves kind 2 and any other kind outside 0 and 1.
                return OperationKt.a(this.second,
                        (SlotTableEditor) this.first,
                        (OperationErrorContext) this.third);
            }
        }
    }
}
