/*
 * Composable lambda that holds every argument for one of two screens and forwards them, with the
 * Composer and an int, when invoked. The two constructors fill the same generic fields with
 * different types, and kind tells invoke which casts to apply. Kind 0 drives the group member
 * action sheet and kind 1 the redesigned profile tab.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;

import com.lanrora.data.model.ExploreGroupMemberSummary;
import com.lanrora.ui.screen.chat.ExploreGroupAdminSheetsKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.viewmodel.CoupleProfileViewModel;
import com.lanrora.viewmodel.EditProfileViewModel;
import com.lanrora.viewmodel.ExploreGroupsViewModel;
import com.lanrora.viewmodel.PhotoUploadViewModel;
import com.lanrora.viewmodel.PremiumViewModel;
import com.lanrora.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ViewModelScreenLambda implements Function2 {
    public final ViewModel primaryModel;
    /**
     * Typed as Object because kind 0 stores a String here and kind 1 a view model; fourthModel and
     * fifthModel likewise hold Function1 callbacks in kind 0.
     */
    public final Object secondaryModel;
    public final Object thirdModel;
    public final int kind;
    public final Object fourthModel;
    public final Object fifthModel;
    public final Function0 onClickA;
    public final Function0 onClickB;
    public final Function0 onClickC;
    public final Function0 onClickD;
    /**
     * In both constructors the first int parameter goes to count and the second to index, and
     * invoke passes count before index, so the caller's order reaches the target.
     */
    public final int index;
    public final int count;

    public ViewModelScreenLambda(EditProfileViewModel editProfileViewModel, PhotoUploadViewModel photoUploadViewModel, PremiumViewModel premiumViewModel, SettingsViewModel settingsViewModel, CoupleProfileViewModel coupleProfileViewModel, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i, int i2) {
        this.kind = 1;
        this.primaryModel = editProfileViewModel;
        this.secondaryModel = photoUploadViewModel;
        this.thirdModel = premiumViewModel;
        this.fourthModel = settingsViewModel;
        this.fifthModel = coupleProfileViewModel;
        this.onClickA = function0;
        this.onClickB = function02;
        this.onClickC = function03;
        this.onClickD = function04;
        this.count = i;
        this.index = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts must match the constructor used; any kind other than 0 takes the profile-tab
        // branch, which the kind 1 constructor ensures.
        switch (this.kind) {
            case 0:
                return ExploreGroupAdminSheetsKt.showMemberActionSheet((ExploreGroupsViewModel) this.primaryModel, (String) this.secondaryModel, (ExploreGroupMemberSummary) this.thirdModel, this.onClickA, this.onClickB, this.onClickC, (Function1) this.fourthModel, (Function1) this.fifthModel, this.onClickD, this.count, this.index, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ProfileTabRedesignedKt.showRedesignedProfileTab((EditProfileViewModel) this.primaryModel, (PhotoUploadViewModel) this.secondaryModel, (PremiumViewModel) this.thirdModel, (SettingsViewModel) this.fourthModel, (CoupleProfileViewModel) this.fifthModel, this.onClickA, this.onClickB, this.onClickC, this.onClickD, this.count, this.index, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Kind 0 stores the groups view model, a string and the member summary, then puts the two
     * Function1 callbacks into fourthModel and fifthModel and the last Function0 into onClickD.
     */
    public ViewModelScreenLambda(ExploreGroupsViewModel exploreGroupsViewModel, String str, ExploreGroupMemberSummary exploreGroupMemberSummary, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function1 function12, Function0 function04, int i, int i2) {
        this.kind = 0;
        this.primaryModel = exploreGroupsViewModel;
        this.secondaryModel = str;
        this.thirdModel = exploreGroupMemberSummary;
        this.onClickA = function0;
        this.onClickB = function02;
        this.onClickC = function03;
        this.fourthModel = function1;
        this.fifthModel = function12;
        this.onClickD = function04;
        this.count = i;
        this.index = i2;
    }
}
