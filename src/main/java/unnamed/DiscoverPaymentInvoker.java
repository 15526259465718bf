/*
 * Binds a DiscoverViewModel, a DirectChatPaymentTarget and a MutableState to one of two
 * MainScreenKt actions: payForDirectChat for kind 0 and closeDirectChatPayment otherwise. Either
 * action can then be handed out as a Function0 sharing the same captured values.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.main.DirectChatPaymentTarget;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.viewmodel.DiscoverViewModel;

import kotlin.jvm.functions.Function0;

public final class DiscoverPaymentInvoker implements Function0 {
    public final int kind;
    public final DiscoverViewModel model;
    public final DirectChatPaymentTarget target;
    public final MutableState state;

    /**
     * Kind comes last here but is stored first, and none of the values are validated.
     */
    public DiscoverPaymentInvoker(DiscoverViewModel discoverViewModel, DirectChatPaymentTarget directChatPaymentTarget, MutableState mutableState, int i) {
        this.kind = i;
        this.model = discoverViewModel;
        this.target = directChatPaymentTarget;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MutableState mutableState = this.state;
        DirectChatPaymentTarget directChatPaymentTarget = this.target;
        DiscoverViewModel discoverViewModel = this.model;
        switch (i) {
            case 0:
                return MainScreenKt.payForDirectChat(discoverViewModel, directChatPaymentTarget, mutableState);
            // Every kind other than 0, not only 1, closes rather than pays.
            default:
                return MainScreenKt.closeDirectChatPayment(discoverViewModel, directChatPaymentTarget, mutableState);
        }
    }
}
