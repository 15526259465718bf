/*
 * A two-argument Compose content callback that stores three ints, a dismiss callback and two
 * loosely typed objects. At call time it casts those objects to suit one of three targets: the
 * filter-sheet apply pill, the premium screen, or a static TimePickerDialogDefaults helper. The
 * first constructor always sets kind 2 and keeps a TimePickerDialogDefaults in callback; the
 * second constructor takes the kind explicitly. The composer and changed flags passed to invoke go
 * last to whichever target is chosen.
 */
package unnamed;

import androidx.compose.material3.TimePickerDialogDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanrora.ui.screen.main.FilterSheetKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;
import com.lanrora.viewmodel.PremiumViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetContentLambda implements Function2 {

    public final int kind;

    public SheetContentLambda(TimePickerDialogDefaults defaults, Function0 onDismiss, int flagsA, Modifier modifier, int flagsB, int flagsC) {
        this.kind = 2;
        this.callback = defaults;
        this.onDismiss = onDismiss;
        this.flagsA = flagsA;
        this.modifier = modifier;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    /**
     * The caller must pair kind with matching object types. Kind 0 needs a Function0 callback and
     * a Modifier, and kind 1 needs a Function0 and a PremiumViewModel, or the casts in invoke
     * throw ClassCastException. Any other kind reaches the branch that casts callback to
     * TimePickerDialogDefaults.
     */
    public SheetContentLambda(int flagsA, Function0 onDismiss, Function0 callback, Object modifier, int flagsB, int flagsC, int kind) {
        this.kind = kind;
        this.flagsA = flagsA;
        this.onDismiss = onDismiss;
        this.callback = callback;
        this.modifier = modifier;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                Function0 filterCallback = (Function0) this.callback;
                Modifier filterModifier = (Modifier) this.modifier;
                Composer filterComposer = (Composer) composerObject;
                int filterChanged = (int) changedObject;
                return FilterSheetKt.filterApplyPill(this.flagsA, this.onDismiss, filterCallback, filterModifier, this.flagsB, this.flagsC, filterComposer, filterChanged);
            case 1:
                Function0 premiumCallback = (Function0) this.callback;
                PremiumViewModel premiumViewModel = (PremiumViewModel) this.modifier;
                Composer premiumComposer = (Composer) composerObject;
                int premiumChanged = (int) changedObject;
                return PremiumScreenKt.showPremiumScreen(this.flagsA, this.onDismiss, premiumCallback, premiumViewModel, this.flagsB, this.flagsC, premiumComposer, premiumChanged);
            default:
                TimePickerDialogDefaults defaults = (TimePickerDialogDefaults) this.callback;
                Modifier timeModifier = (Modifier) this.modifier;
                Composer timeComposer = (Composer) composerObject;
                int timeChanged = (int) changedObject;
                // Unlike the other two branches, this call places flagsA after onDismiss instead
                // of before it.
                return TimePickerDialogDefaults.b(defaults, this.onDismiss, this.flagsA, timeModifier, this.flagsB, this.flagsC, timeComposer, timeChanged);
        }
    }

    public final Function0 onDismiss;
    public final Object modifier;
    public final Object callback;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
}
