/*
 * Binds a couple profile view model into a one-argument callback for the explore and main screens,
 * with the variant picking which action runs.
 */
package unnamed;

import com.lanrora.data.model.IndividualCouplePreferenceRequest;
import com.lanrora.ui.screen.main.ExploreScreenKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.viewmodel.CoupleProfileViewModel;

import kotlin.jvm.functions.Function1;

public final class ProfileViewModelLambda implements Function1 {
    public final int variant;
    public final CoupleProfileViewModel viewModel;

    @Override
    public final Object invoke(Object object) {
        // Variants 0 and 1 expect a Long profile id; any other value falls through after the
        // switch and expects an IndividualCouplePreferenceRequest to save.
        switch (this.variant) {
            case 0: {
                return ExploreScreenKt.selectCoupleProfile(this.viewModel, (Long)object);
            }
            case 1: {
                return MainScreenKt.openCoupleProfile(this.viewModel, (Long)object);
            }
        }
        return MainScreenKt.saveCouplePreference(this.viewModel, (IndividualCouplePreferenceRequest)object);
    }

    public ProfileViewModelLambda(CoupleProfileViewModel coupleProfileViewModel, int variant) {
        this.variant = variant;
        this.viewModel = coupleProfileViewModel;
    }
}
