/*
 * Captures a title, subtitle, action callback and int as a two-argument function called with a
 * Composer and a boxed int. Kind 0 renders chatTopBar and any other kind renders likesYouHeader;
 * both receive the same arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.main.LikesYouScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledScreenLambda implements Function2 {

   public final int kind;
    public final String title;
    public final String subtitle;
    public final Function0 onAction;
    public final int flags;

    /**
     * The last parameter is kind; the int before it is stored as flags and passed after onAction.
     */
    public TitledScreenLambda(String str, String str2, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.title = str;
        this.subtitle = str2;
        this.onAction = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ChatScreenKt.chatTopBar(this.title, this.subtitle, this.onAction, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return LikesYouScreenKt.likesYouHeader(this.title, this.subtitle, this.onAction, this.flags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
