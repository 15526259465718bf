/*
 * One Function2 class that stands in for nine different composable calls, chosen by kind 0 to 8.
 * Each constructor stores its arguments into the shared slots first, second and third plus flag,
 * changed and defaultFlags. invoke later casts the slots back for that kind and calls the matching
 * composable with the Composer and Integer it receives. The slot each argument lands in differs by
 * constructor, so the casts in invoke and the assignments in the constructors must be changed
 * together.
 */
package unnamed;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.lanrora.data.model.DirectMessage;
import com.lanrora.ui.media.MediaStudioKt;
import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.profile.CoupleProfileScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLambdaWrapper3 implements Function2 {
    /**
     * Selects the callee in invoke: 0 BasicTooltipKt, 1 BoxWithConstraintsKt, 2
     * CoupleProfileScreenKt, 3 DatePickerKt, 4 ExploreScreenKt, 5 ExposedDropdownMenuKt, 6
     * MatchesHubScreenKt, 7 MediaStudioKt, and any other value SegmentedButtonDefaults.
     */
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;
    /**
     * changed and defaultFlags pass unchanged to every callee; only kind 6 takes them ahead of its
     * other arguments.
     */
    public final int changed;
    public final int defaultFlags;

    /**
     * Fixes kind 8: firstFunction goes into third and secondFunction into second, and invoke
     * passes third before second, so the callee receives them in their original order.
     */
    public ComposableLambdaWrapper3(SegmentedButtonDefaults segmentedButtonDefaults, boolean flag, Function2 firstFunction, Function2 secondFunction, int changed, int defaultFlags) {
        this.kind = 8;
        this.first = segmentedButtonDefaults;
        this.flag = flag;
        this.second = secondFunction;
        this.third = firstFunction;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                BasicTooltipState basicTooltipState = (BasicTooltipState) first;
                Modifier modifier = (Modifier) second;
                return BasicTooltipKt.d(this.flag, basicTooltipState, modifier, (Function2) third, this.changed, this.defaultFlags, (Composer) composerArg, (Integer) changedArg);
            case 1:
                Modifier boxModifier = (Modifier) second;
                return BoxWithConstraintsKt.b(boxModifier, (Alignment) first, this.flag, (Function3) third, this.changed, this.defaultFlags, (Composer) composerArg, (Integer) changedArg);
            case 2:
                Function0 function0 = (Function0) first;
                // Kind 2 restores the constructor's order: first and third hold the two Function0
                // values and second the Modifier.
                return CoupleProfileScreenKt.profileToggleActions(this.flag, function0, (Function0) third, (Modifier) second, this.changed, this.defaultFlags, (Composer) composerArg, (Integer) changedArg);
            case 3:
                Function0 dateFunction = (Function0) first;
                return DatePickerKt.m(dateFunction, this.flag, (Modifier) second, (Function2) third, this.changed, this.defaultFlags, (Composer) composerArg, (Integer) changedArg);
            case 4:
                String str = (String) first;
                // Kind 4 comes through the general constructor with a String in first, a Function0
                // in second and a Color in third.
                return ExploreScreenKt.exploreFilterChip(str, this.flag, (Function0) second, (Color) third, this.changed, this.defaultFlags, (Composer) composerArg, (Integer) changedArg);
            case 5:
                Function1 function1 = (Function1) first;
                Modifier menuModifier = (Modifier) second;
                return ExposedDropdownMenuKt.c(this.flag, function1, menuModifier, (Function3) third, this.changed, this.defaultFlags, (Composer) composerArg, (Integer) changedArg);
            case 6:
                DirectMessage directMessage = (DirectMessage) first;
                List list = (List) second;
                // Kind 6 passes the two int values first, in the order its constructor received
                // them.
                return MatchesHubScreenKt.directMessageItem(this.changed, this.defaultFlags, this.flag, directMessage, list, (MutableState) third, (Composer) composerArg, (Integer) changedArg);
            case 7:
                String label = (String) first;
                return MediaStudioKt.studioToolButton(label, this.flag, (Function0) second, (Function0) third, this.changed, this.defaultFlags, (Composer) composerArg, (Integer) changedArg);
            default:
                SegmentedButtonDefaults segmentedButtonDefaults = (SegmentedButtonDefaults) first;
                return SegmentedButtonDefaults.a(segmentedButtonDefaults, this.flag, (Function2) third, (Function2) second, this.changed, this.defaultFlags, (Composer) composerArg, (Integer) changedArg);
        }
    }

    /**
     * Fixes kind 6: the message, its list and the MutableState fill first, second and third.
     */
    public ComposableLambdaWrapper3(int changed, int defaultFlags, boolean flag, DirectMessage directMessage, List list, MutableState mutableState) {
        this.kind = 6;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
        this.flag = flag;
        this.first = directMessage;
        this.second = list;
        this.third = mutableState;
    }

    /**
     * Fixes kind 1: the Modifier goes to second and the Alignment to first, and invoke passes
     * second ahead of first to restore that order.
     */
    public ComposableLambdaWrapper3(Modifier modifier, Alignment alignment, boolean flag, Function3 function3, int changed, int defaultFlags) {
        this.kind = 1;
        this.second = modifier;
        this.first = alignment;
        this.flag = flag;
        this.third = function3;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * General form with the kind given by the caller, who must supply objects whose types match
     * that kind's casts in invoke; kinds 4 and 7, for example, expect a String in first.
     */
    public ComposableLambdaWrapper3(Object first, boolean flag, Object second, Object third, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * General form for callees taking flag, one object and a Modifier, as kinds 0, 3 and 5 read
     * them; the Function in third must have the arity that kind casts it to, Function2 for 0 and 3
     * and Function3 for 5.
     */
    public ComposableLambdaWrapper3(boolean flag, Object first, Modifier modifier, Function function, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = modifier;
        this.third = function;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 2: the second Function0 is stored in third and the Modifier in second.
     */
    public ComposableLambdaWrapper3(boolean flag, Function0 firstFunction, Function0 secondFunction, Modifier modifier, int changed, int defaultFlags) {
        this.kind = 2;
        this.flag = flag;
        this.first = firstFunction;
        this.third = secondFunction;
        this.second = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
