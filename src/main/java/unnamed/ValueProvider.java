/*
 * Zero-argument function used as a table of fixed calls keyed by kind. Most kinds run a
 * no-argument lambda of a screen composable or a view model; a few call library helpers, and one
 * returns a constant message. An instance holds no state beyond kind, so two instances with the
 * same kind run the same call.
 */
package unnamed;

import androidx.camera.viewfinder.core.impl.PixelCopyCompat;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;

import com.lanrora.ui.screen.comments.PhotoCommentDetailScreenKt;
import com.lanrora.ui.screen.main.PremiumPaywallKt;
import com.lanrora.ui.screen.main.ProfileHeroSwipeEditorKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;
import com.lanrora.ui.screen.profile.ProfileScreenKt;
import com.lanrora.viewmodel.PhotoUploadViewModel;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.ProduceKt;

/**
 * No-argument function whose result is picked by {@code kind}.
 */
public final class ValueProvider implements Function0 {
    public final int kind;

    public ValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 28 each have their own case. 29 and every other value, negatives included,
        // fall to the default, ProfileTabRedesigned lambda 8.
        switch (kind) {
            case 0:
                // Kinds 0 and 1 belong to the comment detail screen and kind 2 to the photo upload
                // view model.
                return PhotoCommentDetailScreenKt.PhotoCommentDetailScreen$lambda$0();
            case 1:
                return PhotoCommentDetailScreenKt.PhotoCommentDetailScreen$lambda$1();
            case 2:
                return PhotoUploadViewModel.lambda$0();
            case 3:
                // Kinds 3, 4 and 11 call library members named a; their results are returned as
                // they come.
                return PixelCopyCompat.Companion.a();
            case 4:
                return PlatformSelectionBehaviors_androidKt.a();
            case 5:
                // Kind 5 is the only case that calls nothing; it returns the same literal string
                // every time.
                return "request failed with non-retryable error";
            case 6:
                // Kinds 6 and 7 serve the paywall and kinds 8 to 10 the premium screen.
                return PremiumPaywallKt.PremiumPaywall$lambda$0();
            case 7:
                return PremiumPaywallKt.PremiumPaywall$lambda$1();
            case 8:
                return PremiumScreenKt.PremiumScreen$lambda$0();
            case 9:
                return PremiumScreenKt.PremiumScreen$lambda$1();
            case 10:
                return PremiumScreenKt.PremiumScreen$lambda$2();
            case 11:
                return ProduceKt.a();
            case 12:
                // Kinds 12 to 14 serve the hero swipe editor, 15 to 20 the profile screen, and 21
                // upward the redesigned profile tab.
                return ProfileHeroSwipeEditorKt.ProfileHeroSwipeEditor$lambda$0();
            case 13:
                return ProfileHeroSwipeEditorKt.ProfileHeroSwipeEditor$lambda$1();
            case 14:
                return ProfileHeroSwipeEditorKt.ProfileHeroSwipeEditor$lambda$2();
            case 15:
                return ProfileScreenKt.ProfileScreen$lambda$0();
            case 16:
                return ProfileScreenKt.ProfileScreen$lambda$1();
            case 17:
                return ProfileScreenKt.ProfileScreen$lambda$2();
            case 18:
                return ProfileScreenKt.ProfileScreen$lambda$3();
            case 19:
                return ProfileScreenKt.ProfileScreen$lambda$4();
            case 20:
                return ProfileScreenKt.ProfileScreen$lambda$5();
            case 21:
                return ProfileTabRedesignedKt.ProfileTabRedesigned$lambda$0();
            case 22:
                return ProfileTabRedesignedKt.ProfileTabRedesigned$lambda$1();
            case 23:
                return ProfileTabRedesignedKt.ProfileTabRedesigned$lambda$2();
            case 24:
                return ProfileTabRedesignedKt.ProfileTabRedesigned$lambda$3();
            case 25:
                return ProfileTabRedesignedKt.ProfileTabRedesigned$lambda$4();
            case 26:
                return ProfileTabRedesignedKt.ProfileTabRedesigned$lambda$5();
            case 27:
                return ProfileTabRedesignedKt.ProfileTabRedesigned$lambda$6();
            case 28:
                return ProfileTabRedesignedKt.ProfileTabRedesigned$lambda$7();
            default:
                return ProfileTabRedesignedKt.ProfileTabRedesigned$lambda$8();
        }
    }
}
