/*
 * Captures the arguments of one of three composable calls, a media studio content block, a profile
 * card or a switch, so the call can run later as a Function2 of a Composer and a boxed int. Each
 * constructor fixes its variant as 0, 1 or 2 and spreads its own arguments over the same seven
 * shared slots, whose names fit only the switch; invoke casts the slots back to the chosen
 * target's parameter types.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.lanrora.data.model.UserProfile;
import com.lanrora.ui.media.MediaStudioKt;
import com.lanrora.ui.media.MediaStudioMode;
import com.lanrora.ui.screen.profile.ProfileScreenKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    public final int variant;
    public final boolean checked;
    public final int changedFlags;
    /**
     * Holds the action label in variant 0, the dislike callback in variant 1 and the switch colors
     * in variant 2.
     */
    public final Object colors;
    public final boolean enabled;
    /**
     * Holds onBack in variant 0, the like callback in variant 1 and the switch's Function2
     * callback in variant 2.
     */
    public final Function onCheckedChange;
    public final Object source;
    public final Object target;
    public final Object shape;

    /**
     * Variant 0: canSubmit is stored in enabled and isBusy in checked, and the two search
     * callbacks go to source and shape.
     */
    public ComposableWrapper(MediaStudioMode studioMode, String actionLabel, boolean canSubmit, boolean isBusy, Function0 onBack, Function1 onSearchQueryChange, Function1 onSubmitSearch, int changedFlags) {
        this.variant = 0;
        this.target = studioMode;
        this.colors = actionLabel;
        this.enabled = canSubmit;
        this.checked = isBusy;
        this.onCheckedChange = onBack;
        this.source = onSearchQueryChange;
        this.shape = onSubmitSearch;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                return MediaStudioKt.renderContent((MediaStudioMode) this.target, (String) this.colors, this.enabled, this.checked, (Function0) this.onCheckedChange, (Function1) this.source, (Function1) this.shape, this.changedFlags, (Composer) arg1, ((Integer) arg2).intValue());
            case 1:
                // Variant 1 passes enabled and checked as canShowContent and canSwipeImages, then
                // the four callbacks in like, dislike, info, super-like order.
                return ProfileScreenKt.profileCard((UserProfile) this.target, this.enabled, this.checked, (Function0) this.onCheckedChange, (Function0) this.colors, (Function0) this.source, (Function0) this.shape, this.changedFlags, (Composer) arg1, ((Integer) arg2).intValue());
            default:
                // Only variant 2 reaches this branch, since the three constructors are the only
                // writers of variant and set it to 0, 1 or 2.
                return SwitchKt.a((Modifier) this.target, this.enabled, this.checked, (SwitchColors) this.colors, (Function2) this.onCheckedChange, (InteractionSource) this.source, (Shape) this.shape, this.changedFlags, (Composer) arg1, ((Integer) arg2).intValue());
        }
    }

    public ComposableWrapper(UserProfile user, boolean canShowContent, boolean canSwipeImages, Function0 onLikeClicked, Function0 onDislikeClicked, Function0 onInfoClicked, Function0 onSuperLikeClicked, int changedFlags) {
        this.variant = 1;
        this.target = user;
        this.enabled = canShowContent;
        this.checked = canSwipeImages;
        this.onCheckedChange = onLikeClicked;
        this.colors = onDislikeClicked;
        this.source = onInfoClicked;
        this.shape = onSuperLikeClicked;
        this.changedFlags = changedFlags;
    }

    public ComposableWrapper(Modifier modifier, boolean enabled, boolean checked, SwitchColors colors, Function2 onCheckedChange, InteractionSource interactionSource, Shape thumbShape, int changedFlags) {
        this.variant = 2;
        this.target = modifier;
        this.enabled = enabled;
        this.checked = checked;
        this.colors = colors;
        this.onCheckedChange = onCheckedChange;
        this.source = interactionSource;
        this.shape = thumbShape;
        this.changedFlags = changedFlags;
    }
}
