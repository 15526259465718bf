/*
 * One Function1 class replaces thirty screen callbacks, each of which takes a single argument plus
 * a MutableState. The constructor fixes the state and a selector. invoke routes the argument to
 * the filter-sheet, lifestyle, location-permission or main-screen function the selector names and
 * returns that function's result. The captured state is the only shared value, and every branch
 * receives the same instance.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.ui.component.SeekingSelection;
import com.lanrora.ui.screen.main.FilterSheetKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.settings.LifestyleScreenKt;
import com.lanrora.ui.screen.settings.LocationPermissionScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

public final class ScreenActionHandler implements Function1 {
    /**
     * Values 0 to 28 pick a listed callback, and any other value goes to the main-screen default.
     */
    public final int kind;
    public final MutableState state;

    /**
     * Parameters come in the order state then selector, which is the reverse of the field order,
     * so callers pass the state first.
     */
    public ScreenActionHandler(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    // Each kind forwards the argument, together with the shared state, to one screen callback.
    @Override
    public final Object invoke(Object arg) {
        // Boolean and Float arguments are unboxed before the call, so a null argument throws
        // NullPointerException in kinds 12, 13, 15, 18, 19, 20 and 28. String and object arguments
        // pass through as null.
        switch (this.kind) {
            case 0:
                return FilterSheetKt.onFilterTextChanged(this.state, (String) arg);
            case 1:
                return FilterSheetKt.getShowMinSlider(this.state, (String) arg);
            case 2:
                return FilterSheetKt.updateEducationFilter(this.state, (String) arg);
            case 3:
                return FilterSheetKt.updateLifestyleCategory(this.state, (String) arg);
            case 4:
                return FilterSheetKt.setCurrentPage(this.state, (String) arg);
            case 5:
                return FilterSheetKt.onFilterOptionChanged(this.state, (String) arg);
            case 6:
                return FilterSheetKt.onFilterValueChanged(this.state, (String) arg);
            case 7:
                return FilterSheetKt.updateRelationshipGoal(this.state, (String) arg);
            case 8:
                return FilterSheetKt.updateSeekingAgeRange(this.state, (String) arg);
            case 9:
                return FilterSheetKt.setHeightRange(this.state, (String) arg);
            case 10:
                return FilterSheetKt.setLastGeocodedLocation(this.state, (String) arg);
            case 11:
                return FilterSheetKt.updateLookingFor(this.state, (String) arg);
            case 12:
                return FilterSheetKt.onFilterToggled(this.state, ((Boolean) arg).booleanValue());
            case 13:
                return FilterSheetKt.commitPath(this.state, ((Boolean) arg).booleanValue());
            case 14:
                // Kind 14 is the only kind that receives a whole range, and it forwards it without
                // unboxing either end.
                return FilterSheetKt.updateMinAge(this.state, (ClosedFloatingPointRange) arg);
            case 15:
                // Kind 15 unboxes a single Float to a primitive float before forwarding it.
                return FilterSheetKt.updateMaxAge(this.state, ((Float) arg).floatValue());
            case 16:
                return FilterSheetKt.onSeekingSelectionChanged(this.state, (SeekingSelection) arg);
            case 17:
                return FilterSheetKt.onFilterChoiceChanged(this.state, (String) arg);
            case 18:
                return FilterSheetKt.setMinAge(this.state, ((Boolean) arg).booleanValue());
            case 19:
                return FilterSheetKt.onFilterSwitchChanged(this.state, ((Boolean) arg).booleanValue());
            case 20:
                return FilterSheetKt.setMaxAge(this.state, ((Boolean) arg).booleanValue());
            case 21:
                return FilterSheetKt.onFilterEntryChanged(this.state, (String) arg);
            case 22:
                return FilterSheetKt.setLastLat(this.state, (String) arg);
            case 23:
                return LifestyleScreenKt.onLifestyleOptionChanged(this.state, (String) arg);
            case 24:
                return LifestyleScreenKt.setDrinkingValue(this.state, (String) arg);
            case 25:
                return LifestyleScreenKt.updateInterestCategory(this.state, (String) arg);
            case 26:
                return LifestyleScreenKt.updateHobbyList(this.state, (String) arg);
            case 27:
                return LifestyleScreenKt.setStageText(this.state, (String) arg);
            case 28:
                return LocationPermissionScreenKt.onLocationPermissionChanged(this.state, ((Boolean) arg).booleanValue());
            default:
                // Unlike every other branch, the default passes the argument first and the state
                // second, and it expects a boxed Integer.
                return MainScreenKt.onMainIndexChanged((Integer) arg, this.state);
        }
    }
}
