/*
 * Defers one of two couple-profile actions until it is invoked as a no-argument function,
 * capturing the view model and the profile info they need.
 */
package unnamed;

import com.lanrora.data.model.CoupleProfileInfo;
import com.lanrora.ui.screen.profile.CoupleProfileScreenKt;
import com.lanrora.viewmodel.CoupleProfileViewModel;

import kotlin.jvm.functions.Function0;

public final class CoupleProfileLambda implements Function0 {

    @Override
    public final Object invoke() {
        // Mode 0 refreshes, and any non-zero mode dismisses; the result of the screen function is
        // returned unchanged.
        return this.mode != 0 ? CoupleProfileScreenKt.dismissCoupleInfo(this.model, this.info) : CoupleProfileScreenKt.refreshCoupleInfo(this.model, this.info);
    }

    public final CoupleProfileInfo info;
    public final CoupleProfileViewModel model;
    public final int mode;
    public CoupleProfileLambda(CoupleProfileViewModel model, CoupleProfileInfo info, int mode) {
        this.mode = mode;
        this.model = model;
        this.info = info;
    }
}
