/*
 * Turns a profile id into one of three actions on the likes-you view model: selector 0 likes, 1
 * passes, and every other value opens the profile. The view model is captured once at construction
 * and shared by every call.
 */
package unnamed;

import com.lanrora.ui.screen.main.LikesYouScreenKt;
import com.lanrora.viewmodel.LikesYouViewModel;

import kotlin.jvm.functions.Function1;

public final class LikesYouActionDispatcher implements Function1 {

    public final LikesYouViewModel viewModel;

    public final int selector;

    @Override
    public final Object invoke(Object obj) {
        int i = this.selector;
        LikesYouViewModel likesYouViewModel = this.viewModel;
        // The argument must be a Long: another type throws ClassCastException, and a null id
        // throws NullPointerException when longValue unboxes it.
        Long id = (Long) obj;
        switch (i) {
            case 0:
                return LikesYouScreenKt.onLikeClick(likesYouViewModel, id.longValue());
            case 1:
                return LikesYouScreenKt.onPassClick(likesYouViewModel, id.longValue());
            default:
                return LikesYouScreenKt.onProfileClick(likesYouViewModel, id.longValue());
        }
    }

    public LikesYouActionDispatcher(LikesYouViewModel likesYouViewModel, int i) {
        this.selector = i;
        this.viewModel = likesYouViewModel;
    }
}
