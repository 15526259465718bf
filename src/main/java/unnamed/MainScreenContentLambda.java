/*
 * Replays one of two main-screen composables with captured preferences, a list and a state holder.
 * Kind 0 calls mainScreenContent and any other kind calls mainScreenFooter. Both receive the same
 * three captured values, followed by the Composer and the unboxed int from invoke.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.main.MainScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class MainScreenContentLambda implements Function2 {
    public final int kind;
    public final SharedPreferences preferences;
    public final List items;
    public final MutableState state;

    public MainScreenContentLambda(SharedPreferences preferences, List items, MutableState state, int kind) {
        this.kind = kind;
        this.preferences = preferences;
        this.items = items;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // Both arguments are cast and unboxed before the switch, so a null or non-Integer second
        // argument fails for either kind.
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return MainScreenKt.mainScreenContent(this.preferences, this.items, this.state, composer, changed);
            default:
                return MainScreenKt.mainScreenFooter(this.preferences, this.items, this.state, composer, changed);
        }
    }
}
