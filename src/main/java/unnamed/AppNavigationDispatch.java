/*
 * Serves as one shared Function1 implementation for many unrelated one-argument callbacks. The
 * index given at construction decides which static function the argument is cast for and forwarded
 * to. Most indices configure navigation by passing a PopUpToBuilder or a NavOptionsBuilder to
 * AppNavigationKt helpers. The higher indices instead key a Match, hand an image painter state or
 * a SQLite database to library helpers, read an identifier, or trim a string. The index never
 * changes after construction, so each instance acts as exactly one of these callbacks.
 */
package unnamed;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import coil.compose.AsyncImagePainter;

import com.lanrora.data.model.Match;
import com.lanrora.ui.navigation.AppNavigationKt;
import com.lanrora.ui.screen.main.ArquivadasSheetKt;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class AppNavigationDispatch implements Function1 {
    /**
     * Read on every invoke to pick the branch. It must match the argument type the caller will
     * pass, because each branch casts without checking.
     */
    public final int index;

    public AppNavigationDispatch(int index) {
        this.index = index;
    }

    /**
     * Returns whatever the chosen helper returns, unchanged, to the caller of the Function1.
     */
    @Override
    public Object invoke(Object e) {
        // Index and argument type are paired. For example, index 0 expects a PopUpToBuilder and
        // index 1 expects a NavOptionsBuilder, and passing the wrong type throws
        // ClassCastException at the cast.
        switch (index) {
            case 0 -> {
                PopUpToBuilder popUpTo = (PopUpToBuilder) e;
                return AppNavigationKt.configurePopUpInclusive(popUpTo);
            }
            case 1 -> {
                NavOptionsBuilder navOptions = (NavOptionsBuilder) e;
                return AppNavigationKt.configureNavOptions2(navOptions);
            }
            case 2 -> {
                PopUpToBuilder popUpTo = (PopUpToBuilder) e;
                return AppNavigationKt.configurePopUpTarget(popUpTo);
            }
            case 3 -> {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) e;
                return AppNavigationKt.setLaunchSingleTop(navOptionsBuilder);
            }
            case 4 -> {
                NavOptionsBuilder navOptions = (NavOptionsBuilder) e;
                return AppNavigationKt.configureFlagsForCleanup(navOptions);
            }
            case 5 -> {
                var navOptions = (NavOptionsBuilder) e;
                return AppNavigationKt.configureClearTaskOptions(navOptions);
            }
            case 6 -> {
                PopUpToBuilder popUpTo = (PopUpToBuilder) e;
                return AppNavigationKt.popUpToHome(popUpTo);
            }
            case 7 -> {
                NavOptionsBuilder navOptions = (NavOptionsBuilder) e;
                return AppNavigationKt.applyNavOptions(navOptions);
            }
            case 8 -> {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) e;
                return AppNavigationKt.configureClearBackStack(navOptionsBuilder);
            }
            case 9 -> {
                PopUpToBuilder popUpTo = (PopUpToBuilder) e;
                return AppNavigationKt.popUpToLogin(popUpTo);
            }
            case 10 -> {
                var navOptions = (NavOptionsBuilder) e;
                return AppNavigationKt.configureReplaceOptions(navOptions);
            }
            case 11 -> {
                NavOptionsBuilder navOptions = (NavOptionsBuilder) e;
                return AppNavigationKt.clearBackStackOptions(navOptions);
            }
            case 12 -> {
                NavOptionsBuilder navOptions = (NavOptionsBuilder) e;
                return AppNavigationKt.configureLaunchSingleTop(navOptions);
            }
            case 13 -> {
                PopUpToBuilder popUpTo = (PopUpToBuilder) e;
                return AppNavigationKt.popUpToAuth(popUpTo);
            }
            case 14 -> {
                PopUpToBuilder popUpTo = (PopUpToBuilder) e;
                return AppNavigationKt.popUpToSettings(popUpTo);
            }
            case 15 -> {
                PopUpToBuilder popUpTo = (PopUpToBuilder) e;
                return AppNavigationKt.popUpToHomeRoot(popUpTo);
            }
            case 16 -> {
                PopUpToBuilder popUpTo = (PopUpToBuilder) e;
                return AppNavigationKt.popUpToOnboarding(popUpTo);
            }
            case 17 -> {
                PopUpToBuilder popUpTo = (PopUpToBuilder) e;
                return AppNavigationKt.popUpToOnboardingGraph(popUpTo);
            }
            case 18 -> {
                PopUpToBuilder popUpTo = (PopUpToBuilder) e;
                return AppNavigationKt.popUpToMain(popUpTo);
            }
            case 19 -> {
                PopUpToBuilder popUpTo = (PopUpToBuilder) e;
                return AppNavigationKt.popUpToSettingsRoot(popUpTo);
            }
            case 20 -> {
                PopUpToBuilder popUpTo = (PopUpToBuilder) e;
                return AppNavigationKt.clearPopUpStackFlags(popUpTo);
            }
            case 21 -> {
                NavOptionsBuilder it = (NavOptionsBuilder) e;
                return AppNavigationKt.configureMatchOptions(it);
            }
            case 22 -> {
                NavOptionsBuilder navOptions = (NavOptionsBuilder) e;
                return AppNavigationKt.restoreSavedState(navOptions);
            }
            case 23 -> {
                NavOptionsBuilder navOptions = (NavOptionsBuilder) e;
                return AppNavigationKt.configureNavigationTarget(navOptions);
            }
            case 24 -> {
                NavOptionsBuilder navOptions = (NavOptionsBuilder) e;
                return AppNavigationKt.configureDefaultOptions(navOptions);
            }
            // From index 25 upward the branches leave navigation and adapt other app and library
            // types to the same Function1 shape.
            case 25 -> {
                Match it = (Match) e;
                return ArquivadasSheetKt.matchKey(it);
            }
            case 26 -> {
                var state = (AsyncImagePainter.State) e;
                return AsyncImagePainter.a(state);
            }
            case 27 -> {
                var db = (SupportSQLiteDatabase) e;
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.e(db);
            }
            // Calls the interface method directly rather than a static helper, so the result is
            // the item's own identifier.
            case 28 -> {
                var it = (Identifiable) e;
                return it.getIdentifier();
            }
            // Any index outside 0 to 28 lands here and treats the argument as a String.
            // StringsKt.trim returns a CharSequence with leading and trailing whitespace removed,
            // and toString turns it back into a String, so "  abc " becomes "abc".
            default -> {
                var it = (String) e;
                return StringsKt.trim(it).toString();
            }
        }
    }
}
