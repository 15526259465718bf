/*
 * Composable lambda with three shapes, one per constructor, and each constructor fixes kind and
 * the payload type that its target expects. invoke casts payload by kind and passes the booleans
 * and the label in that target's own argument order.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.lanrora.data.model.UsernameAvailability;
import com.lanrora.ui.screen.main.EventsScreenKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda6 implements Function2 {
    public final int kind;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final String label;
    /**
     * Holds a State for kind 0, a UsernameAvailability for kind 1 and a Function1 for kind 2; only
     * the matching constructor keeps the cast in invoke valid.
     */
    public final Object payload;

    public ScreenContentLambda6(boolean z, boolean z2, String str, State state) {
        this.kind = 0;
        this.isEnabled = z;
        this.isVisible = z2;
        this.label = str;
        this.payload = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return EventsScreenKt.eventsStatusContent(this.isEnabled, this.isVisible, this.label, (State) this.payload, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ProfileTabRedesignedKt.usernameStatusContent(this.isEnabled, (UsernameAvailability) this.payload, this.isVisible, this.label, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Kind 2 passes the callback and the label before the two booleans, unlike the
                // other targets.
                return SettingsScreenKt.settingsToggleContent((Function1) this.payload, this.label, this.isEnabled, this.isVisible, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Sets kind 1; here the payload parameter sits second, between the two booleans.
     */
    public ScreenContentLambda6(boolean z, UsernameAvailability usernameAvailability, boolean z2, String str) {
        this.kind = 1;
        this.isEnabled = z;
        this.payload = usernameAvailability;
        this.isVisible = z2;
        this.label = str;
    }

    public ScreenContentLambda6(Function1 function1, String str, boolean z, boolean z2) {
        this.kind = 2;
        this.payload = function1;
        this.label = str;
        this.isEnabled = z;
        this.isVisible = z2;
    }
}
