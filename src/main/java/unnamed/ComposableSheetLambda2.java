/*
 * Packs three captured values into a three-argument callback that either builds a composable body
 * inside a column or lazy-list item scope, or runs a measure step for a dropdown box. Each of four
 * constructors decides which slot holds what; three fix the variant and one takes it from the
 * caller. invoke casts first and second back to the types its branch expects, so the constructor
 * used and the variant must agree.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import com.lanrora.data.model.BoostConfig;
import com.lanrora.data.model.UserProfile;
import com.lanrora.ui.screen.chat.ChamadaPremiumSheetKt;
import com.lanrora.ui.screen.onboarding.OnboardingScreensKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;
import com.lanrora.ui.screen.profile.ProfileScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ComposableSheetLambda2 implements Function3 {
    public final int variant;
    public final Object first;
    public final boolean flag;
    public final Object second;

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Variants 0 to 3 each have a case; any other value falls through to the profile item
        // after the switch.
        switch (this.variant) {
            case 0: {
                return ChamadaPremiumSheetKt.premiumSheetContent((Function0)this.first, (Function0)this.second, this.flag, (ColumnScope)p0, (Composer)p1, ((Integer)p2).intValue());
            }
            case 1: {
                // In this branch the three invoke arguments are measure inputs rather than a
                // scope, a Composer and a change mask.
                return ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1.h(this.flag, (MutableIntState)this.first, (MutableIntState)this.second, (MeasureScope)p0, (Measurable)p1, (Constraints)p2);
            }
            case 2: {
                return OnboardingScreensKt.onboardingStepContent((String)this.first, this.flag, (Function1)this.second, (ColumnScope)p0, (Composer)p1, ((Integer)p2).intValue());
            }
            case 3: {
                return PremiumScreenKt.boostConfigItem((BoostConfig)this.second, this.flag, (Function0)this.first, (LazyItemScope)p0, (Composer)p1, ((Integer)p2).intValue());
            }
        }
        return ProfileScreenKt.profileItem((UserProfile)this.second, this.flag, (Function0)this.first, (LazyItemScope)p0, (Composer)p1, ((Integer)p2).intValue());
    }

    public ComposableSheetLambda2(String text, boolean flag, Function1 callback) {
        this.variant = 2;
        this.first = text;
        this.flag = flag;
        this.second = callback;
    }

    /**
     * Unlike the other constructors, this one puts the item in second and the action in first;
     * pass 3 for a boost config item, or a value outside 0 to 3 for a profile item.
     */
    public ComposableSheetLambda2(Object object, boolean flag, Function0 action, int variant) {
        this.variant = variant;
        this.second = object;
        this.flag = flag;
        this.first = action;
    }

    public ComposableSheetLambda2(Function0 firstAction, Function0 secondAction, boolean flag) {
        this.variant = 0;
        this.first = firstAction;
        this.second = secondAction;
        this.flag = flag;
    }

    public ComposableSheetLambda2(boolean flag, MutableIntState firstState, MutableIntState secondState) {
        this.variant = 1;
        this.flag = flag;
        this.first = firstState;
        this.second = secondState;
    }
}
