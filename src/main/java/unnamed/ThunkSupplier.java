/*
 * Maps an integer classId to one of thirty zero-argument calls and runs that call on invoke. Cases
 * 0 to 24 call ChatScreenKt, cases 25 and 26 call ChatViewModel, and cases 27 and 28 return fixed
 * log messages about the service's Date header. Every other value calls CoachMarksKt.s.
 */
package unnamed;

import com.lanrora.ui.component.CoachMarksKt;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.viewmodel.ChatViewModel;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function0;

public final class ThunkSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int classId;

    /**
     * Only the id is stored and no arguments are captured, so every instance with the same id runs
     * the same call.
     */
    public ThunkSupplier(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids are matched to call sites by number, so renumbering a case changes what every
        // existing instance with that id runs.
        switch (this.classId) {
            case 0:
                return ChatScreenKt.z1();
            case 1:
                return ChatScreenKt.L();
            case 2:
                return ChatScreenKt.Z0();
            case 3:
                return ChatScreenKt.z2();
            case 4:
                return ChatScreenKt.O();
            case 5:
                return ChatScreenKt.p0();
            case 6:
                return ChatScreenKt.z3();
            case 7:
                return ChatScreenKt.I2();
            case 8:
                return ChatScreenKt.a0();
            case 9:
                return ChatScreenKt.H1();
            case 10:
                return ChatScreenKt.f3();
            case 11:
                return ChatScreenKt.F2();
            case 12:
                return ChatScreenKt.e();
            case 13:
                return ChatScreenKt.q2();
            case 14:
                return ChatScreenKt.q3();
            case 15:
                return ChatScreenKt.h1();
            case 16:
                return ChatScreenKt.U();
            case 17:
                return ChatScreenKt.q0();
            case 18:
                return ChatScreenKt.c1();
            case 19:
                return ChatScreenKt.t2();
            case 20:
                return ChatScreenKt.N2();
            case 21:
                return ChatScreenKt.y1();
            case 22:
                return ChatScreenKt.h0();
            case 23:
                return ChatScreenKt.z();
            case 24:
                return ChatScreenKt.t0();
            case 25:
                return ChatViewModel.a();
            case 26:
                return ChatViewModel.c();
            case 27:
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = ServerClock.dateHeaderUpdater;
                return "Error while parsing \"Date\" header from service response";
            case 28:
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2 = ServerClock.dateHeaderUpdater;
                return "service did not return \"Date\" header, skipping skew calculation";
            // Any id above 28, or any negative id, lands here, so an out-of-range id does not fail
            // but runs the coach-marks call.
            default:
                return CoachMarksKt.s();
        }
    }
}
