/*
 * Takes a DirectMessage and forwards it with a captured LikesYouViewModel and callback to
 * LikesYouScreenKt, kind 0 calling onMessageAction and any other kind likesYouTabMessage.
 */
package unnamed;

import com.lanrora.data.model.DirectMessage;
import com.lanrora.ui.screen.main.LikesYouScreenKt;
import com.lanrora.viewmodel.LikesYouViewModel;

import kotlin.jvm.functions.Function1;

public final class LikesYouMessageFunction implements Function1 {
    public final int kind;
    public final LikesYouViewModel viewModel;
    /**
     * Passed unchanged as the second argument to whichever screen function the kind selects.
     */
    public final Function1 callback;

    public LikesYouMessageFunction(LikesYouViewModel likesYouViewModel, Function1 callback, int kind) {
        this.kind = kind;
        this.viewModel = likesYouViewModel;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Function1 function1 = this.callback;
                // The argument must be a DirectMessage; invoke returns whatever the screen
                // function returns.
                DirectMessage directMessage = (DirectMessage) obj;
                return LikesYouScreenKt.onMessageAction(this.viewModel, function1, directMessage);
            default:
                Function1 tabCallback = this.callback;
                DirectMessage tabMessage = (DirectMessage) obj;
                return LikesYouScreenKt.likesYouTabMessage(this.viewModel, tabCallback, tabMessage);
        }
    }
}
