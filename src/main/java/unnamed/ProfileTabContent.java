/*
 * Bundles nine arguments for one of two ProfileTabRedesignedKt composables so the call can be
 * replayed as a function of a Composer and an Integer. Both targets get the same nine values in
 * the same order. Only kind decides which target runs: 0 calls profileTabSection, and any other
 * value calls showProfilePhotosModal.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileTabContent implements Function2 {
    /**
     * Only 0 selects profileTabSection; 1 or any other number selects showProfilePhotosModal.
     */
    public final int kind;
    public final boolean isEnabled;
    public final List items;
    /**
     * Boxed Long, so it can be null; it is passed on as is without unboxing.
     */
    public final Long selectedId;
    public final Function1 onSelect;
    public final Function2 onLongSelect;
    public final Function1 onAction;
    public final Function1 onChange;
    public final Function0 onBack;
    public final Function0 onDismiss;

    public ProfileTabContent(boolean isEnabled, List items, Long selectedId, Function1 onSelect, Function2 onLongSelect, Function1 onAction, Function1 onChange, Function0 onBack, Function0 onDismiss, int kind) {
        this.kind = kind;
        this.isEnabled = isEnabled;
        this.items = items;
        this.selectedId = selectedId;
        this.onSelect = onSelect;
        this.onLongSelect = onLongSelect;
        this.onAction = onAction;
        this.onChange = onChange;
        this.onBack = onBack;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        // In both branches obj must be a Composer and changedArg a non-null Integer, or the cast
        // or the unboxing throws.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) changedArg).intValue();
                return ProfileTabRedesignedKt.profileTabSection(this.isEnabled, this.items, this.selectedId, this.onSelect, this.onLongSelect, this.onAction, this.onChange, this.onBack, this.onDismiss, composer, intValue);
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) changedArg).intValue();
                return ProfileTabRedesignedKt.showProfilePhotosModal(this.isEnabled, this.items, this.selectedId, this.onSelect, this.onLongSelect, this.onAction, this.onChange, this.onBack, this.onDismiss, composer, intValue);
            }
        }
    }
}
