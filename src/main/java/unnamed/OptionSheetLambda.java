/*
 * Carries the arguments for one of three composable contents and replays them when called with a
 * receiver, a Composer and an Integer. Each constructor fixes its own classId and stores values of
 * different types in the shared Object fields, so the casts in invoke hold only for the branch
 * that matches the constructor used. The receiver p1 is a Modifier for classId 0 and a ColumnScope
 * for the DenunciarSheetKt and ThemePickerScreenKt branches.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import com.lanrora.ui.screen.chat.DenunciarSheetKt;
import com.lanrora.ui.screen.onboarding.ThemePickerScreenKt;
import com.lanrora.util.AppTheme;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OptionSheetLambda implements Function3 {
    public final int classId;
    public final String title;
    /**
     * A Function0 for classIds 0 and 1, an AppTheme.Mode for 2.
     */
    public final Object onClick;
    /**
     * A Function0 for classId 0, a MutableState for 1, a Context for 2.
     */
    public final Object stateA;
    /**
     * A Function0 for classId 0, a MutableState for 1, a Function1 for 2.
     */
    public final Object secondary;
    /**
     * A String for classIds 0 and 2, a List for 1.
     */
    public final Object items;
    /**
     * A Role for classId 0, a Function2 for 1, a List for 2.
     */
    public final Object labelProvider;
    public final boolean checked;

    public OptionSheetLambda(String title, List items, boolean checked, Function2 labelProvider, Function0 onClick, MutableState stateA, MutableState secondary) {
        this.classId = 1;
        this.title = title;
        this.items = items;
        this.checked = checked;
        this.labelProvider = labelProvider;
        this.onClick = onClick;
        this.stateA = stateA;
        this.secondary = secondary;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Every classId other than 0 and 1 takes the ThemePickerScreenKt branch, though only the
        // third constructor sets 2.
        switch (this.classId) {
            case 0:
                return ClickableKt.d(this.checked, this.title, (Role) this.labelProvider, (String) this.items, (Function0) this.onClick, (Function0) this.stateA, (Function0) this.secondary, (Modifier) p1, (Composer) p2, (Integer) p3);
            case 1:
                return DenunciarSheetKt.renderDenunciarSheetContent(this.title, (List) this.items, this.checked, (Function2) this.labelProvider, (Function0) this.onClick, (MutableState) this.stateA, (MutableState) this.secondary, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            default:
                return ThemePickerScreenKt.renderThemeOption(this.checked, this.title, (String) this.items, (List) this.labelProvider, (AppTheme.Mode) this.onClick, (Context) this.stateA, (Function1) this.secondary, (ColumnScope) p1, (Composer) p2, (Integer) p3);
        }
    }

    public OptionSheetLambda(boolean checked, String title, Role role, Function0 onClick, Function0 stateA, Function0 secondary, String items) {
        this.classId = 0;
        this.checked = checked;
        this.title = title;
        this.labelProvider = role;
        this.items = items;
        this.onClick = onClick;
        this.stateA = stateA;
        this.secondary = secondary;
    }

    public OptionSheetLambda(boolean checked, String title, String items, List labelProvider, AppTheme.Mode mode, Context context, Function1 secondary) {
        this.classId = 2;
        this.checked = checked;
        this.title = title;
        this.items = items;
        this.labelProvider = labelProvider;
        this.onClick = mode;
        this.stateA = context;
        this.secondary = secondary;
    }
}
