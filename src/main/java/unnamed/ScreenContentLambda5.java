/*
 * Compose content lambda that stores six captured values in Object slots. On invoke it casts them
 * to the types needed by one of five screen-section functions, chosen by kind, and calls that
 * function with the Composer and the changed flags. The slot names do not fix what the slots hold.
 * Each constructor or caller must fill the slots with what its kind's branch casts, or invoke
 * throws ClassCastException.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.Clipboard;

import com.lanrora.data.model.ExploreGroupInvite;
import com.lanrora.data.model.ProfileDiscoveryCard;
import com.lanrora.ui.screen.chat.ExploreGroupAdminSheetsKt;
import com.lanrora.ui.screen.main.EventCreateSheetKt;
import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.main.MatchPopupKt;
import com.lanrora.ui.screen.onboarding.OnboardingScreensKt;
import com.lanrora.viewmodel.CoupleProfileViewModel;
import com.lanrora.viewmodel.EventsViewModel;

import java.time.LocalDate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenContentLambda5 implements Function2 {
    public final int kind;
    public final Object onAction;
    public final Object primary;
    public final Object stateA;
    public final Object stateB;
    public final Object stateC;
    public final Object viewModel;

    /**
     * Builds kind 4. primary and onAction take the two LocalDates, and stateA, stateB, stateC and
     * viewModel take the MutableStates, matching the casts in the default branch.
     */
    public ScreenContentLambda5(LocalDate localDate, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, LocalDate localDate2, MutableState mutableState4) {
        this.kind = 4;
        this.primary = localDate;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.stateC = mutableState3;
        this.onAction = localDate2;
        this.viewModel = mutableState4;
    }


    /**
     * Generic constructor for any kind: obj3 goes to stateB, obj4 to stateC, obj5 to viewModel and
     * obj6 to onAction. For kinds 0, 1 and 3, the arguments therefore land in the same order those
     * branches pass them on.
     */
    public ScreenContentLambda5(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.kind = i;
        this.primary = obj;
        this.stateA = obj2;
        this.viewModel = obj5;
        this.onAction = obj6;
        this.stateC = obj4;
        this.stateB = obj3;
    }

    /**
     * Builds kind 2, whose branch passes viewModel and onAction right after primary, ahead of the
     * three MutableStates.
     */
    public ScreenContentLambda5(ProfileDiscoveryCard profile, CoupleProfileViewModel vm, Function0 onAddSecondPhoto, MutableState showSignUpSheet, MutableState showUpgradeSheet, MutableState selectedPhotoIndex) {
        this.kind = 2;
        this.primary = profile;
        this.viewModel = vm;
        this.onAction = onAddSecondPhoto;
        this.stateA = showSignUpSheet;
        this.stateB = showUpgradeSheet;
        this.stateC = selectedPhotoIndex;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer2, Object changed) {
        Composer composer = (Composer) composer2;
        // The changed flags must be a non-null Integer to unbox.
        int intValue = ((Integer) changed).intValue();
        int i = this.kind;
        final Object viewModel = this.viewModel;
        final Object onAction = this.onAction;
        final Object stateC = this.stateC;
        final Object stateB = this.stateB;
        final Object stateA = this.stateA;
        final Object primary = this.primary;
        // Kinds 0 to 3 each have their own branch; 4 or any other value reaches the default
        // branch.
        switch (i) {
            case 0:
                return EventCreateSheetKt.venueResultsSection((State) primary, (MutableState) stateA, (MutableState) stateB, (MutableState) stateC, (MutableState) viewModel, (EventsViewModel) onAction, composer, intValue);
            case 1:
                return ExploreGroupAdminSheetsKt.groupInviteContent((CoroutineScope) primary, (Clipboard) stateA, (String) stateB, (Function0) stateC, (Function0) viewModel, (ExploreGroupInvite) onAction, composer, intValue);
            case 2:
                return ExploreScreenKt.discoveryCardContent((ProfileDiscoveryCard) primary, (CoupleProfileViewModel) viewModel, (Function0) onAction, (MutableState) stateA, (MutableState) stateB, (MutableState) stateC, composer, intValue);
            case 3:
                return MatchPopupKt.dialogContent((Animatable) primary, (Function0) stateA, (Function0) stateB, (Animatable) stateC, (String) viewModel, (String) onAction, composer, intValue);
            default:
                return OnboardingScreensKt.birthdayScreenBody((LocalDate) primary, (MutableState) stateA, (MutableState) stateB, (MutableState) stateC, (LocalDate) onAction, (MutableState) viewModel, composer, intValue);
        }
    }
}
