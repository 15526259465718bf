/*
 * Binds one String and, on invoke, passes it together with the invoke argument to one of thirty
 * targets picked by mode. Most targets take a SemanticsPropertyReceiver from Compose semantics
 * blocks. Others take a SupportSQLiteDatabase, SQLiteConnection, WorkDatabase, Pair, String or
 * DrawScope, so the argument type must match the mode. Mode 12 is the only case handled inline: it
 * writes the string into DataStore preferences for HeartbeatStore and returns null.
 */
package unnamed;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.material3.DatePickerDefaults;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.internal.NavControllerImpl;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.utils.StatusRunnable;

import com.lanrora.ui.screen.main.MainTopBarKt;
import com.lanrora.ui.screen.onboarding.IntentionAnimatedBackdropKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class ComposeCallbackRouter implements Function1 {
    /**
     * Selects the target in invoke. Values 0 to 28 have their own case; every other value,
     * including 29 and negatives, falls through to the TimePickerKt default.
     */
    public final int mode;
    public final String value;

    /**
     * General constructor; the caller supplies both the string and the mode.
     */
    public ComposeCallbackRouter(String str, int i) {
        this.mode = i;
        this.value = str;
    }

    /**
     * Fixes the mode at 12 for the preference write. The HeartbeatStore argument is not stored;
     * only the string is kept.
     */
    public ComposeCallbackRouter(HeartbeatStore heartbeatStore, String str) {
        this.mode = 12;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each cast is checked only when its case runs. For example, mode 7 with a
        // SemanticsPropertyReceiver argument throws ClassCastException before DependencyDao_Impl.c
        // is reached.
        switch (this.mode) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.s(this.value, (SupportSQLiteDatabase) obj);
            case 1:
                return BasicTooltipKt.e(this.value, (SemanticsPropertyReceiver) obj);
            case 2:
                return BottomSheetDefaults.a(this.value, (SemanticsPropertyReceiver) obj);
            case 3:
                return CanvasKt.b(this.value, (SemanticsPropertyReceiver) obj);
            case 4:
                return DatePickerDefaults.b(this.value, (SemanticsPropertyReceiver) obj);
            case 5:
                return DatePickerKt.t(this.value, (SemanticsPropertyReceiver) obj);
            case 6:
                return DatePickerKt.n(this.value, (SemanticsPropertyReceiver) obj);
            case 7:
                return DependencyDao_Impl.c(this.value, (SQLiteConnection) obj);
            case 8:
                return DependencyDao_Impl.a(this.value, (SQLiteConnection) obj);
            case 9:
                return DependencyDao_Impl.d(this.value, (SQLiteConnection) obj);
            case 10:
                return DependencyDao_Impl.e(this.value, (SQLiteConnection) obj);
            case 11:
                return FragmentNavigator.d(this.value, (Pair) obj);
            case 12:
                // The argument is expected to be the MutablePreferences of a DataStore edit.
                MutablePreferences mutablePreferences = (MutablePreferences) obj;
                // Stores the string under HeartbeatStore.KEY first, then passes the same
                // preferences object and string to writeHeartbeat, so both writes go to one
                // MutablePreferences.
                mutablePreferences.set(HeartbeatStore.KEY, this.value);
                HeartbeatStore.writeHeartbeat(mutablePreferences, this.value);
                // Unlike the other cases, this mode returns null instead of a target's result.
                return null;
            case 13:
                return IconKt.h(this.value, (SemanticsPropertyReceiver) obj);
            case 14:
                return ImageKt.b(this.value, (SemanticsPropertyReceiver) obj);
            case 15:
                return IntentionAnimatedBackdropKt.drawStaticIntentionBackdrop(this.value, (DrawScope) obj);
            case 16:
                return MainTopBarKt.setChipContentDescription(this.value, (SemanticsPropertyReceiver) obj);
            case 17:
                return ModalBottomSheetKt.l(this.value, (SemanticsPropertyReceiver) obj);
            case 18:
                // Modes 18 and 19 expect a String argument and pair it with the bound string.
                return NavControllerImpl.a(this.value, (String) obj);
            case 19:
                return NavControllerImpl.c(this.value, (String) obj);
            case 20:
                return NavigationDrawerKt.s(this.value, (SemanticsPropertyReceiver) obj);
            case 21:
                return PreferenceDao_Impl.b(this.value, (SQLiteConnection) obj);
            case 22:
                return PreferenceDao_Impl.a(this.value, (SQLiteConnection) obj);
            case 23:
                return SliderKt.k(this.value, (SemanticsPropertyReceiver) obj);
            case 24:
                return SliderKt.l(this.value, (SemanticsPropertyReceiver) obj);
            case 25:
                return StatusRunnable.a(this.value, (WorkDatabase) obj);
            case 26:
                return StatusRunnable.b(this.value, (WorkDatabase) obj);
            case 27:
                return SystemIdInfoDao_Impl.b(this.value, (SQLiteConnection) obj);
            case 28:
                return TextFieldImplKt.g(this.value, (SemanticsPropertyReceiver) obj);
            // The default covers every mode above 28 and every mode below 0.
            default:
                return TimePickerKt.s(this.value, (SemanticsPropertyReceiver) obj);
        }
    }
}
