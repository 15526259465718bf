/*
 * Defers one of three coach-mark composables until it is invoked with a Composer and an Integer;
 * all three get the same tutorial, step list and stage.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.component.CoachMarksKt;
import com.lanrora.util.Tutorial;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class CoachMarksLambda implements Function2 {
    public final int selector;
    public final Tutorial tutorial;
    public final List steps;
    public final int stage;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (selector) {
            case 0:
                return CoachMarksKt.rerunCoachMarksDeTelaFromStart(tutorial, steps, stage, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return CoachMarksKt.rerunCoachMarksDeTela(tutorial, steps, stage, (Composer) p1, ((Integer) p2).intValue());
        }
        // Any selector other than 0 or 1 falls through the switch to here, so 2 and, say, 7 both
        // run the on-update variant.
        return CoachMarksKt.rerunCoachMarksDeTelaOnUpdate(tutorial, steps, stage, (Composer) p1, ((Integer) p2).intValue());
    }

    public CoachMarksLambda(Tutorial tutorial, List steps, int stage, int i) {
        this.selector = i;
        this.tutorial = tutorial;
        this.steps = steps;
        this.stage = stage;
    }
}
