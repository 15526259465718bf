/*
 * Captures a Context, a CoroutineScope and eight MutableState holders of the settings screen, and
 * replays them into one of two settings composables when invoked. Kind 0 renders into a
 * LazyItemScope as a list item; every other kind renders into a ColumnScope. Both branches forward
 * the captured values in the same order, so the receiver the caller supplies as arg1 must match
 * kind or the cast fails.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.settings.SettingsScreenKt;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class SettingsItemLambda3 implements Function3 {
    // Selects whether the lazy-list item or the column content is rendered.
    public final int kind;
    public final Context context;
    /**
     * The eight states are held by reference, so writes made inside either composable are seen by
     * whoever created the holders.
     */
    public final MutableState stateOne;
    public final CoroutineScope scope;
    public final MutableState stateTwo;
    public final MutableState stateThree;
    public final MutableState stateFour;
    public final MutableState stateFive;
    public final MutableState stateSix;
    public final MutableState stateSeven;
    public final MutableState stateEight;

    /**
     * kind is the last constructor argument, after all the captured values.
     */
    public SettingsItemLambda3(Context context, MutableState stateOne, CoroutineScope scope, MutableState stateTwo, MutableState stateThree, MutableState stateFour, MutableState stateFive, MutableState stateSix, MutableState stateSeven, MutableState stateEight, int kind) {
        this.kind = kind;
        this.context = context;
        this.stateOne = stateOne;
        this.scope = scope;
        this.stateTwo = stateTwo;
        this.stateThree = stateThree;
        this.stateFour = stateFour;
        this.stateFive = stateFive;
        this.stateSix = stateSix;
        this.stateSeven = stateSeven;
        this.stateEight = stateEight;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (kind) {
            case 0 -> {
                LazyItemScope $this$item = (LazyItemScope) arg1;
                Composer $composer = (Composer) arg2;
                // Unboxing the third argument throws NullPointerException if it is null.
                int $changed = (int) arg3;
                return SettingsScreenKt.settingsListItem(this.context,
                        this.stateOne,
                        this.scope,
                        this.stateTwo,
                        this.stateThree,
                        this.stateFour,
                        this.stateFive,
                        this.stateSix,
                        this.stateSeven,
                        this.stateEight,
                        $this$item,
                        $composer,
                        $changed);
            }            default -> {
                // Default branch: reached for kind 1 and for any other non-zero kind.
                ColumnScope $this$SettingsContent = (ColumnScope) arg1;
                Composer $composer = (Composer) arg2;
                int $changed = (int) arg3;
                return SettingsScreenKt.settingsColumnContent(this.context,
                        this.stateOne,
                        this.scope,
                        this.stateTwo,
                        this.stateThree,
                        this.stateFour,
                        this.stateFive,
                        this.stateSix,
                        this.stateSeven,
                        this.stateEight,
                        $this$SettingsContent,
                        $composer,
                        $changed);
            }
        }
    }
}
