/*
 * Wraps two captured objects and two ints as a two-argument function that Compose calls with a
 * Composer and a boxed int. Each call dispatches on kind to one of nine screen-content functions.
 * Each branch casts first and second to the types its target needs, so the constructor must pair a
 * kind with matching objects, or the call throws ClassCastException.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.lanrora.data.model.UserProfile;
import com.lanrora.ui.component.UiKitKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.MatchesHubScreenKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;
import com.lanrora.ui.screen.profile.PhotoGalleryScreenKt;
import com.lanrora.ui.screen.transactions.TransactionHistoryScreenKt;
import com.lanrora.viewmodel.EditProfileViewModel;
import com.lanrora.viewmodel.PhotoUploadViewModel;
import com.lanrora.viewmodel.TransactionHistoryViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda3 implements Function2 {

   /**
    * Values 0 to 7 select a named case; 8 or any other value selects shapedSurface.
    */
   public final int kind;
    public final Object first;
    public final int index;
    public final Object second;
    public final int mask;

    /**
     * Fixes kind to 5 and stores the arguments in the order profilePhotoGrid takes them: index,
     * list, mask, profile.
     */
    public ScreenContentLambda3(int index, List list, int mask, UserProfile userProfile) {
        this.kind = 5;
        this.index = index;
        this.first = list;
        this.mask = mask;
        this.second = userProfile;
    }

    /**
     * Takes index before second; the next constructor takes second before index. Both end with
     * mask, then kind.
     */
    public ScreenContentLambda3(Object obj, int i, Object obj2, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.index = i;
        this.second = obj2;
        this.mask = i2;
    }

    public ScreenContentLambda3(Object obj, Object obj2, int i, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.second = obj2;
        this.index = i;
        this.mask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return MainScreenKt.editProfilePhotosContent((EditProfileViewModel) this.first, (PhotoUploadViewModel) this.second, this.index, this.mask, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return MatchesHubScreenKt.matchesHubHeader((String) this.first, (String) this.second, this.index, this.mask, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                // second is passed without a cast, as a plain Object.
                return PagerLazyLayoutItemProvider.b((PagerLazyLayoutItemProvider) this.first, this.index, this.second, this.mask, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return PhotoGalleryScreenKt.photoGalleryContent((Function0) this.first, (PhotoUploadViewModel) this.second, this.index, this.mask, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return PremiumScreenKt.premiumPlanPager((PagerState) this.first, this.index, (Function1) this.second, this.mask, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ProfileTabRedesignedKt.profilePhotoGrid(this.index, (List) this.first, this.mask, (UserProfile) this.second, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ProfileTabRedesignedKt.profileListSection((List) this.first, this.index, (Function0) this.second, this.mask, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return TransactionHistoryScreenKt.transactionHistoryContent((Function0) this.first, (TransactionHistoryViewModel) this.second, this.index, this.mask, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Reached for kind 8 and for every value outside 0 to 7.
                return UiKitKt.shapedSurface((Modifier) this.first, (Shape) this.second, this.index, this.mask, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
