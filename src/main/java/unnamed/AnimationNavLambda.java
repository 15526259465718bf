/*
 * One Function1 class stands in for thirty different one-argument callbacks. The variant fixed at
 * construction decides which static function invoke forwards its argument to, and the argument is
 * cast to the type that function expects. Cases 0 to 9 target Compose animation, tooling,
 * animator, annotated-string and app-bar helpers. Cases 10 onward route to navigation setup in
 * AppNavigationKt: pop-up-to rules, nav options, argument kinds and slide transitions. The variant
 * is the only state an instance holds.
 */
package unnamed;

import android.animation.Animator;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.core.AnimationKt;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.material3.AppBarKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.AnnotatedStringKt;
import androidx.compose.ui.tooling.animation.AnimationSearch;
import androidx.compose.ui.tooling.data.Group;
import androidx.core.animation.AnimatorKt;
import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import com.lanrora.ui.navigation.AppNavigationKt;

import kotlin.jvm.functions.Function1;

public final class AnimationNavLambda implements Function1 {
    /**
     * Explicit cases run from 0 to 28. Any number outside that range behaves like 29 and calls
     * configureRestoreState, so an unexpected variant turns into a restore-state option instead of
     * failing.
     */
    public final int variant;

    public AnimationNavLambda(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return AnimationKt.b((AnimationVector) obj);
            case 1:
                return AnimationKt.a((AnimationVector) obj);
            case 2:
                return AnimationSearch.k((Group) obj);
            case 3:
                return AnimationSearch.h((Group) obj);
            case 4:
                return AnimationSearch.AnimateContentSizeSearch.a((Modifier.Element) obj);
            case 5:
                return AnimatorKt.b((Animator) obj);
            case 6:
                return AnimatorKt.a((Animator) obj);
            case 7:
                return AnnotatedStringKt.e((AnnotatedString.Annotation) obj);
            case 8:
                return AppBarKt.E((SemanticsPropertyReceiver) obj);
            case 9:
                return AppBarKt.v((SemanticsPropertyReceiver) obj);
            case 10:
                // Variants 10, 11, 25 and 28 all receive a PopUpToBuilder and differ only in which
                // pop-up-to helper configures it.
                return AppNavigationKt.popUpToProfileGraph((PopUpToBuilder) obj);
            case 11:
                return AppNavigationKt.popUpToRoot((PopUpToBuilder) obj);
            case 12:
                return AppNavigationKt.configureSingleTop((NavOptionsBuilder) obj);
            case 13:
                // Variants 13 to 19 and 22 each hand a NavArgumentBuilder to a different
                // argument-configuring helper.
                return AppNavigationKt.configureRequiredArgument((NavArgumentBuilder) obj);
            case 14:
                return AppNavigationKt.configureStringArgument((NavArgumentBuilder) obj);
            case 15:
                return AppNavigationKt.configureIdArgument((NavArgumentBuilder) obj);
            case 16:
                return AppNavigationKt.configureListArgument((NavArgumentBuilder) obj);
            case 17:
                return AppNavigationKt.configureStringArgumentDefault((NavArgumentBuilder) obj);
            case 18:
                return AppNavigationKt.configureOptionalArgument((NavArgumentBuilder) obj);
            case 19:
                return AppNavigationKt.configureDoubleArgument((NavArgumentBuilder) obj);
            case 20:
                // Variants 20, 21, 23 and 24 take an AnimatedContentTransitionScope and return
                // whatever that helper produces.
                return AppNavigationKt.slideInEnter((AnimatedContentTransitionScope) obj);
            case 21:
                return AppNavigationKt.exitSlideTransition((AnimatedContentTransitionScope) obj);
            case 22:
                return AppNavigationKt.configureBooleanArgument((NavArgumentBuilder) obj);
            case 23:
                return AppNavigationKt.slideFadeEnter((AnimatedContentTransitionScope) obj);
            case 24:
                return AppNavigationKt.slideOutExit((AnimatedContentTransitionScope) obj);
            case 25:
                return AppNavigationKt.popUpToMatchGraph((PopUpToBuilder) obj);
            case 26:
                return AppNavigationKt.configureLoginOptions((NavOptionsBuilder) obj);
            case 27:
                return AppNavigationKt.configureNavOptions((NavOptionsBuilder) obj);
            case 28:
                return AppNavigationKt.popUpToLoginGraph((PopUpToBuilder) obj);
            default:
                // Reached for variant 29 and for every other value not listed above.
                return AppNavigationKt.configureRestoreState((NavOptionsBuilder) obj);
        }
    }
}
