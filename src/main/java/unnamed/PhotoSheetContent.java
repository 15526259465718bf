/*
 * Holds the arguments for either a chat options sheet or a profile photo options sheet and renders
 * it when invoked with a ColumnScope, a Composer and an Integer. The first constructor sets
 * classId 0 and stores a Function0 and a MutableState in target and holder; the second sets
 * classId 1 and stores a PhotoInfo and a Function1 there instead. invoke casts those two fields
 * back according to classId.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.lanrora.data.model.PhotoInfo;
import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PhotoSheetContent implements Function3 {
    public final int classId;
    public final Function0 onSelect;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    /**
     * A Function0 for classId 0, a PhotoInfo for 1.
     */
    public final Object target;
    public final boolean isActive;
    /**
     * A MutableState for classId 0, a Function1 for 1.
     */
    public final Object holder;
    public final boolean isEnabled;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.classId) {
            case 0:
                return ChatScreenKt.renderChatOptionsSheet(this.onSelect, this.onDismiss, this.onConfirm, (Function0) this.target, this.isActive, (MutableState) this.holder, this.isEnabled, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            default:
                // The photo renderer takes the captured values in a different order, with
                // PhotoInfo first and both booleans before onDismiss.
                return ProfileTabRedesignedKt.renderPhotoOptionsSheet((PhotoInfo) this.target, this.onSelect, this.isActive, this.isEnabled, this.onDismiss, this.onConfirm, (Function1) this.holder, (ColumnScope) p1, (Composer) p2, (Integer) p3);
        }
    }

    public PhotoSheetContent(Function0 onSelect, Function0 onDismiss, Function0 onConfirm, Function0 target, boolean isActive, MutableState holder, boolean isEnabled) {
        this.classId = 0;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.target = target;
        this.isActive = isActive;
        this.holder = holder;
        this.isEnabled = isEnabled;
    }

    public PhotoSheetContent(PhotoInfo photoInfo, Function0 onSelect, boolean isActive, boolean isEnabled, Function0 onDismiss, Function0 onConfirm, Function1 holder) {
        this.classId = 1;
        this.target = photoInfo;
        this.onSelect = onSelect;
        this.isActive = isActive;
        this.isEnabled = isEnabled;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.holder = holder;
    }
}
