package unnamed;

import androidx.compose.foundation.ScrollKt;

import com.lanrora.ui.screen.main.LikesYouScreenKt;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.ui.screen.main.ProfileHeroSwipeEditorKt;
import com.lanrora.ui.screen.profile.CoupleMediaAlbumScreenKt;

import kotlin.jvm.functions.Function0;

public final class ScreenCallAdapter implements Function0 {
    public final int variant;
    public final int value;

    public ScreenCallAdapter(int value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        int value = this.value;
        switch (variant) {
            case 0:
                return CoupleMediaAlbumScreenKt.progressFraction(value);
            case 1:
                return LikesYouScreenKt.profileCompletionProgress(value);
            case 2:
                return MainScreenKt.pageCount(value);
            case 3:
                return MomentFeedContentKt.mapFeedIndex(value);
            case 4:
                return ProfileHeroSwipeEditorKt.photoFrameOffset(value);
            default:
                return ScrollKt.a(value);
        }
    }
}
