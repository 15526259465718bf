/*
 * Two-argument function that stores an index and two objects and dispatches invoke to one of
 * fourteen branches. Indices 0 and 1 are inline parsers working on a string and an integer start
 * position. Indices 2, 3, 4, 6, 9, 10 and the default call composables with a Composer and unboxed
 * flags. Indices 5 and 8 take two strings, 7 takes a SaverScope and a value, and 11 and 12 take a
 * context menu builder scope and a Context.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt;
import androidx.compose.ui.tooling.PreviewActivity;
import androidx.savedstate.serialization.SavedStateConfiguration;

import com.lanrora.data.model.PremiumStatus;
import com.lanrora.data.model.UserProfile;
import com.lanrora.ui.components.VideoPlayerKt;
import com.lanrora.ui.screen.main.PremiumPaywallKt;
import com.lanrora.ui.screen.main.SwipeDetailScreenKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;
import com.lanrora.ui.screen.profile.ProfileScreenKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.util.AppLanguage;
import com.lanrora.viewmodel.ProfileViewModel;
import com.lanrora.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;

public final class ScreenLambda3 implements Function2 {
    public final int index;
    /**
     * The general constructor assigns obj to second and obj2 to first, and each branch casts them
     * to its own types.
     */
    public final Object second;
    public final Object first;

    /**
     * Fixes index 9 and puts the callback in first and the option in second. The general
     * constructor lists second before first.
     */
    public ScreenLambda3(Function1 function1, AppLanguage.Option option) {
        this.index = 9;
        this.first = function1;
        this.second = option;
    }

    public ScreenLambda3(int i, Object obj, Object obj2) {
        this.index = i;
        this.second = obj;
        this.first = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        final Object obj3 = this.first;
        final Object obj4 = this.second;
        switch (i) {
            case 0:
                // Runs the parser, then maps its result while keeping the position.
                final Function2 function2 = (Function2) obj4;
                final Function1 function1 = (Function1) obj3;
                final String str = (String) obj;
                Integer integer = (Integer) obj2;
                // The getClass calls act as null checks, so a null position or string throws
                // before any parser runs.
                integer.getClass();
                str.getClass();
                ParseResult parseResult = (ParseResult) function2.invoke(str, integer);
                int i2 = parseResult.pos;
                final Object invoke = function1.invoke(parseResult.result);
                // The position is kept and only the result is mapped. For example, a parser ending
                // at 3 with result "12" and a toInt mapper gives ParseResult(3, 12).
                return new ParseResult(i2, invoke);
            case 1:
                // Runs the first parser and continues with the second one at the reached position.
                final Function2 function22 = (Function2) obj4;
                final Function2 function23 = (Function2) obj3;
                final String str2 = (String) obj;
                Integer integer2 = (Integer) obj2;
                integer2.getClass();
                str2.getClass();
                // The first parser's result value is dropped and only its end position is kept.
                // For example, if the first parser ends at 1, the second parser starts at 1.
                int i3 = ((ParseResult) function22.invoke(str2, integer2)).pos;
                return (ParseResult) function23.invoke(str2, Integer.valueOf(i3));
            case 2:
                return PremiumPaywallKt.b((PremiumStatus) obj4, (Long) obj3, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return PremiumScreenKt.f1((MutableIntState) obj4, (Function0) obj3, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return PreviewActivity.p((Object[]) obj4, (MutableIntState) obj3, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                // Here both invoke arguments are strings rather than a Composer and flags.
                return ProfileScreenKt.g0((ProfileViewModel) obj4, (UserProfile) obj3, (String) obj, (String) obj2);
            case 6:
                return SelectionContainerKt.g((Function2) obj4, (SelectionManager) obj3, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                // The second argument is passed on uncast.
                return SerializableSaverKt.b((KSerializer) obj4, (SavedStateConfiguration) obj3, (SaverScope) obj, obj2);
            case 8:
                return SettingsScreenKt.e((SettingsViewModel) obj4, (MutableState) obj3, (String) obj, (String) obj2);
            case 9:
                return SettingsScreenKt.C((Function1) obj3, (AppLanguage.Option) obj4, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return SwipeDetailScreenKt.v0((Function0) obj4, (UserProfile) obj3, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                // In this branch and the next, the first invoke argument is the builder scope and
                // the second is the Context.
                TextContextMenuBuilderScope builderScope = (TextContextMenuBuilderScope) obj;
                return TextFieldSelectionManager_androidKt.l((TextFieldSelectionManager) obj4, (CoroutineScope) obj3, (Context) obj2, builderScope);
            case 12:
                TextContextMenuBuilderScope builderScope2 = (TextContextMenuBuilderScope) obj;
                return TextFieldSelectionState_androidKt.b((TextFieldSelectionState) obj4, (CoroutineScope) obj3, (Context) obj2, builderScope2);
            default:
                return VideoPlayerKt.a((String) obj4, (Long) obj3, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
