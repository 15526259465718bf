/*
 * Packs one deferred composable call into a single Function2 object. A constructor stores a kind
 * code, up to four captured arguments and two int flags, and invoke later receives the Composer
 * and an Integer, casts the stored arguments back to the types that kind needs and calls the
 * matching screen or library composable, returning its result. Each constructor's parameter order
 * equals the order in which the cases it serves pass the values on, so the slot names differ from
 * case to case but values reach the target in the order given. A value stored under the wrong kind
 * fails at the cast with ClassCastException.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.window.PopupPositionProvider;

import com.lanrora.data.model.PhotoInfo;
import com.lanrora.ui.component.CoachAlvos;
import com.lanrora.ui.component.CoachMarksKt;
import com.lanrora.ui.screen.auth.RegisterAccountScreenKt;
import com.lanrora.ui.screen.main.EventsScreenKt;
import com.lanrora.ui.screen.main.MomentFeedContentKt;
import com.lanrora.ui.screen.main.PremiumPaywallKt;
import com.lanrora.ui.screen.main.SwipeDetailScreenKt;
import com.lanrora.ui.screen.onboarding.OnboardingScreensKt;
import com.lanrora.ui.screen.profile.EditProfileScreenKt;
import com.lanrora.ui.screen.profile.PhotoGalleryScreenKt;
import com.lanrora.ui.screen.profile.ProfileScreenKt;
import com.lanrora.viewmodel.AuthViewModel;
import com.lanrora.viewmodel.EditProfileViewModel;
import com.lanrora.viewmodel.EventsViewModel;
import com.lanrora.viewmodel.OnboardingViewModel;
import com.lanrora.viewmodel.PhotoUploadViewModel;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Lambdas de recomposición de Compose: (Composer, Integer) -> Unit.
public final class ComposeScreenLambda implements Function2 {
    /**
     * Selects the branch in invoke: values 0 to 13 have their own case, and anything else,
     * including 14, falls to the default branch that calls swipeDetailSection.
     */
    public final int kind;
    /**
     * Forwarded unchanged to the target; for kind 10 it is the first argument, and for every other
     * kind it comes right after the four captured values.
     */
    public final int changedFlags;
    /**
     * The four slots are typed Object because their meaning depends on kind; invoke casts each
     * back per case.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    /**
     * Forwarded unchanged, always as the argument just before the Composer.
     */
    public final int defaultFlags;

    /**
     * Fixed kind 10: the String goes in arg1 and the three callbacks in arg2 to arg4, the slot
     * order case 10 passes on.
     */
    public ComposeScreenLambda(int changedFlags, String arg1, Function0 arg2, Function0 arg3, Function0 arg4, int defaultFlags) {
        kind = 10;
        this.changedFlags = changedFlags;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixed kind 9: PhotoInfo in arg1, Modifier in arg3 and the two callbacks in arg2 and arg4;
     * the parameter order is the order renderGallerySlot receives them.
     */
    public ComposeScreenLambda(PhotoInfo arg1, Modifier arg3, Function0 arg2, Function0 arg4, int changedFlags, int defaultFlags) {
        kind = 9;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Generic form with a caller-chosen kind whose parameters fill arg1, arg3, arg4, arg2; kinds
     * 0, 4, 11 and 13 read their slots in exactly that order.
     */
    public ComposeScreenLambda(Object arg1, Object arg3, Object arg4, Object arg2, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg2 = arg2;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Generic form with a caller-chosen kind filling arg1 to arg4 in plain order, with a Function0
     * in arg2 and a Function1 in arg4, the layout kinds 1 and 3 read.
     */
    public ComposeScreenLambda(Object arg1, Function0 arg2, Object arg3, Function1 arg4, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixed kind 14, served by the default branch: String in arg3, Function0 in arg2, Function2 in
     * arg4 and the List in arg1.
     */
    public ComposeScreenLambda(String arg3, Function0 arg2, Function2 arg4, List arg1, int changedFlags, int defaultFlags) {
        kind = 14;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg1 = arg1;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixed kind 7: List in arg1, Function1 in arg4, Set in arg3 and Modifier in arg2, the order
     * renderMomentStoriesRow takes them.
     */
    public ComposeScreenLambda(List arg1, Function1 arg4, Set arg3, Modifier arg2, int changedFlags, int defaultFlags) {
        kind = 7;
        this.arg1 = arg1;
        this.arg4 = arg4;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Generic form with a caller-chosen kind that fills arg2 first, then arg1, arg3 and arg4;
     * kinds 2, 5, 6, 8 and 12 read their slots in this order.
     */
    public ComposeScreenLambda(Function0 arg2, Object arg1, Object arg3, Object arg4, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * composerValue must be a Composer and changedValue a non-null Integer; a null changedValue
     * fails on unboxing before any target is called.
     */
    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (kind) {
            // Reads arg1, arg3, arg4, arg2, matching the generic constructor that takes arg2 last.
            case 0: {
                List a1 = (List) this.arg1;
                CoachAlvos a2 = (CoachAlvos) this.arg3;
                Function1 a3 = (Function1) this.arg4;
                Function0 a4 = (Function0) this.arg2;
                Composer composer = (Composer) composerValue;
                int i = (Integer) changedValue;
                return CoachMarksKt.coachMarksOverlay(a1, a2, a3, a4, changedFlags, defaultFlags, composer, i);
            }
            // Kind 1 reads arg1 to arg4 in plain order, the layout of the Function1-taking generic
            // constructor.
            case 1: {
                PopupPositionProvider a1 = (PopupPositionProvider) this.arg1;
                Function0 a2 = (Function0) this.arg2;
                Modifier a3 = (Modifier) this.arg3;
                Function1 a4 = (Function1) this.arg4;
                Composer composer = (Composer) composerValue;
                int i = (Integer) changedValue;
                return ContextMenuUiKt.b(a1, a2, a3, a4, changedFlags, defaultFlags, composer, i);
            }
            // Kind 2 passes arg2 before arg1, so its first two Function0 values swap if they are
            // stored through a constructor that fills arg1 first; no cast error would reveal that,
            // since both slots hold Function0.
            case 2: {
                Function0 a1 = (Function0) this.arg2;
                Function0 a2 = (Function0) this.arg1;
                Function0 a3 = (Function0) this.arg3;
                EditProfileViewModel a4 = (EditProfileViewModel) this.arg4;
                Composer composer = (Composer) composerValue;
                int i = (Integer) changedValue;
                return EditProfileScreenKt.editProfileScreen(a1, a2, a3, a4, changedFlags, defaultFlags, composer, i);
            }
            // Same plain slot order as kind 1, with a Function0 expected in arg2 and a Function1
            // in arg4.
            case 3: {
                EventsViewModel a1 = (EventsViewModel) this.arg1;
                Function0 a2 = (Function0) this.arg2;
                Function0 a3 = (Function0) this.arg3;
                Function1 a4 = (Function1) this.arg4;
                Composer composer = (Composer) composerValue;
                int i = (Integer) changedValue;
                return EventsScreenKt.eventsTab(a1, a2, a3, a4, changedFlags, defaultFlags, composer, i);
            }
            // The Modifier is read from arg2 and the String from arg4, which lines up when built
            // through the constructor whose parameter order is arg1, arg3, arg4, arg2.
            case 4: {
                Painter a1 = (Painter) this.arg1;
                ColorProducer a2 = (ColorProducer) this.arg3;
                String a3 = (String) this.arg4;
                Modifier a4 = (Modifier) this.arg2;
                Composer composer = (Composer) composerValue;
                int i = (Integer) changedValue;
                return IconKt.f(a1, a2, a3, a4, changedFlags, defaultFlags, composer, i);
            }
            // Kinds 5 and 6 share one slot layout and differ only in the type of the fourth
            // argument and the LazyLayoutKt entry they call.
            case 5: {
                Function0 a1 = (Function0) this.arg2;
                Modifier a2 = (Modifier) this.arg1;
                LazyLayoutPrefetchState a3 = (LazyLayoutPrefetchState) this.arg3;
                Function2 a4 = (Function2) this.arg4;
                Composer composer = (Composer) composerValue;
                int i = (Integer) changedValue;
                return LazyLayoutKt.c(a1, a2, a3, a4, changedFlags, defaultFlags, composer, i);
            }
            case 6: {
                Function0 a1 = (Function0) this.arg2;
                Modifier a2 = (Modifier) this.arg1;
                LazyLayoutPrefetchState a3 = (LazyLayoutPrefetchState) this.arg3;
                LazyLayoutMeasurePolicy a4 = (LazyLayoutMeasurePolicy) this.arg4;
                Composer composer = (Composer) composerValue;
                int i = (Integer) changedValue;
                return LazyLayoutKt.d(a1, a2, a3, a4, changedFlags, defaultFlags, composer, i);
            }
            // Passes the Function1 second even though it sits in arg4, matching the dedicated kind
            // 7 constructor's parameter order.
            case 7: {
                List a1 = (List) this.arg1;
                Function1 a2 = (Function1) this.arg4;
                Set a3 = (Set) this.arg3;
                Modifier a4 = (Modifier) this.arg2;
                Composer composer = (Composer) composerValue;
                int i = (Integer) changedValue;
                return MomentFeedContentKt.renderMomentStoriesRow(a1, a2, a3, a4, changedFlags, defaultFlags, composer, i);
            }
            // Both view models come from arg3 and arg4; storing them under a different kind shows
            // up only as a cast failure here, not inside the screen.
            case 8: {
                Function0 a1 = (Function0) this.arg2;
                Function0 a2 = (Function0) this.arg1;
                PhotoUploadViewModel a3 = (PhotoUploadViewModel) this.arg3;
                OnboardingViewModel a4 = (OnboardingViewModel) this.arg4;
                Composer composer = (Composer) composerValue;
                int i = (Integer) changedValue;
                return OnboardingScreensKt.showPhotoSetupScreen(a1, a2, a3, a4, changedFlags, defaultFlags, composer, i);
            }
            // Reads exactly the slots the dedicated kind 9 constructor fills.
            case 9: {
                PhotoInfo a1 = (PhotoInfo) this.arg1;
                Modifier a2 = (Modifier) this.arg3;
                Function0 a3 = (Function0) this.arg2;
                Function0 a4 = (Function0) this.arg4;
                Composer composer = (Composer) composerValue;
                int i = (Integer) changedValue;
                return PhotoGalleryScreenKt.renderGallerySlot(a1, a2, a3, a4, changedFlags, defaultFlags, composer, i);
            }
            // Unlike every other case, changedFlags goes first here, ahead of the four captured
            // values.
            case 10: {
                String a1 = (String) this.arg1;
                Function0 a2 = (Function0) this.arg2;
                Function0 a3 = (Function0) this.arg3;
                Function0 a4 = (Function0) this.arg4;
                Composer composer = (Composer) composerValue;
                int i = (Integer) changedValue;
                return PremiumPaywallKt.invokeBoostBalanceDialog(changedFlags, a1, a2, a3, a4, defaultFlags, composer, i);
            }
            // arg1 and arg3 both hold Strings, so storing them in swapped slots would silently
            // exchange the two texts passed to profileInfoRow with no cast error.
            case 11: {
                String a1 = (String) this.arg1;
                String a2 = (String) this.arg3;
                ImageVector a3 = (ImageVector) this.arg4;
                Modifier a4 = (Modifier) this.arg2;
                Composer composer = (Composer) composerValue;
                int i = (Integer) changedValue;
                return ProfileScreenKt.profileInfoRow(a1, a2, a3, a4, changedFlags, defaultFlags, composer, i);
            }
            // Same arg2-then-arg1 reading as kinds 2 and 8, so the same swap risk applies to its
            // two Function0 values.
            case 12: {
                Function0 a1 = (Function0) this.arg2;
                Function0 a2 = (Function0) this.arg1;
                AuthViewModel a3 = (AuthViewModel) this.arg3;
                PhotoUploadViewModel a4 = (PhotoUploadViewModel) this.arg4;
                Composer composer = (Composer) composerValue;
                int i = (Integer) changedValue;
                return RegisterAccountScreenKt.updateRegisterAccountScreen(a1, a2, a3, a4, changedFlags, defaultFlags, composer, i);
            }
            // The Function2 held in arg2 is passed last among the four values, after the Function1
            // from arg4.
            case 13: {
                Modifier a1 = (Modifier) this.arg1;
                Selection a2 = (Selection) this.arg3;
                Function1 a3 = (Function1) this.arg4;
                Function2 a4 = (Function2) this.arg2;
                Composer composer = (Composer) composerValue;
                int i = (Integer) changedValue;
                return SelectionContainerKt.i(a1, a2, a3, a4, changedFlags, defaultFlags, composer, i);
            }
            // Reached by kind 14 from its dedicated constructor and by any kind outside 0 to 13,
            // so an unexpected kind surfaces here as a ClassCastException rather than an error
            // naming the kind.
            default: {
                String a1 = (String) this.arg3;
                Function0 a2 = (Function0) this.arg2;
                Function2 a3 = (Function2) this.arg4;
                List a4 = (List) this.arg1;
                Composer composer = (Composer) composerValue;
                int i = (Integer) changedValue;
                return SwipeDetailScreenKt.swipeDetailSection(a1, a2, a3, a4, changedFlags, defaultFlags, composer, i);
            }
        }
    }
}
