/*
 * Adapts one of thirteen composable content functions to a single two-argument function, with the
 * target picked by a kind code fixed at construction. Each call unpacks a Composer and a boxed
 * int. It then passes them, after the stored flags and zero-argument callback, to the chosen
 * function and returns that function's result.
 */
package unnamed;

import androidx.activity.compose.ReportDrawnKt;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.runtime.Composer;

import com.amplifyframework.ui.liveness.ui.PhotosensitivityViewKt;
import com.lanrora.ui.screen.auth.CommunityGuidelinesScreenKt;
import com.lanrora.ui.screen.main.FilterSheetKt;
import com.lanrora.ui.screen.main.LikesYouScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.profile.TwoPresenceGuideKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableScreenLambda implements Function2 {
    public final Function0 content;
    /**
     * Kinds 0 to 11 each select their own target, and any other value, including a negative one,
     * falls to the guide content in the default branch.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument to whichever target runs.
     */
    public final int flags;

    // Always forwards to the likes-you screen.
    public ComposableScreenLambda(int flags, Function0 content) {
        this.kind = 3;
        this.flags = flags;
        this.content = content;
    }

    /**
     * The argument order is flags, then kind, then content, which differs from the single-kind
     * constructor; swapping flags and kind compiles but routes the call to a different target.
     */
    public ComposableScreenLambda(int flags, int kind, Function0 content) {
        this.kind = kind;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Function0 content = this.content;
        int flags = this.flags;
        // p1 must be a Composer and p2 a non-null Integer; anything else fails here with a cast or
        // unboxing exception before any target runs.
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        // Example: kind 4 calls the moment feed action content and kind 5 the moment feed action
        // section, both with the same flags and callback.
        switch (kind) {
            case 0:
                return CommunityGuidelinesScreenKt.guidelinesActionContent(flags, content, composer, intValue);
            case 1:
                return ExposedDropdownMenu_androidKt.c(flags, content, composer, intValue);
            case 2:
                return FilterSheetKt.filterSheetActionContent(flags, content, composer, intValue);
            case 3:
                return LikesYouScreenKt.likesYouActionContent(flags, content, composer, intValue);
            case 4:
                return MomentFeedContentKt.momentFeedActionContent(flags, content, composer, intValue);
            case 5:
                return MomentFeedContentKt.momentFeedActionSection(flags, content, composer, intValue);
            case 6:
                return PhotosensitivityViewKt.g(flags, content, composer, intValue);
            case 7:
                return PhotosensitivityViewKt.f(flags, content, composer, intValue);
            case 8:
                return ProfileTabRedesignedKt.profileTabActionContent(flags, content, composer, intValue);
            case 9:
                return ReportDrawnKt.f(flags, content, composer, intValue);
            case 10:
                return ReportDrawnKt.a(flags, content, composer, intValue);
            case 11:
                return SettingsScreenKt.settingsActionContent(flags, content, composer, intValue);
            default:
                return TwoPresenceGuideKt.guideActionContent(flags, content, composer, intValue);
        }
    }
}
