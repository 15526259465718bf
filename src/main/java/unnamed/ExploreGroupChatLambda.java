/*
 * Two-argument callback that forwards a fixed flag, a groups view model and a label, plus the two
 * incoming strings, to one of two screen functions chosen by kind.
 */
package unnamed;

import com.lanrora.ui.screen.chat.ExploreGroupChatScreenKt;
import com.lanrora.viewmodel.ExploreGroupsViewModel;

import kotlin.jvm.functions.Function2;

public final class ExploreGroupChatLambda implements Function2 {
    public final int kind;
    public final ExploreGroupsViewModel model;
    public final String label;
    public final boolean flag;

    public ExploreGroupChatLambda(boolean flag, ExploreGroupsViewModel exploreGroupsViewModel, String str, int i) {
        this.kind = i;
        this.flag = flag;
        this.model = exploreGroupsViewModel;
        this.label = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast to String, so a non-string value throws ClassCastException; kind
        // 0 calls sendGroupMessage and every other kind calls onMemberUpdated.
        switch (this.kind) {
            case 0:
                return ExploreGroupChatScreenKt.sendGroupMessage(this.flag, this.model, this.label, (String) obj, (String) obj2);
            default:
                return ExploreGroupChatScreenKt.onMemberUpdated(this.flag, this.model, this.label, (String) obj, (String) obj2);
        }
    }
}
