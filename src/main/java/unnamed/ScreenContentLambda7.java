/*
 * Wraps a boolean and an int for one of three composables, exposing them as a Function2 that takes
 * a Composer and a boxed int. The kind code chooses the target.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.chat.ChatScreenKt;
import com.lanrora.ui.screen.profile.CoupleMediaAlbumScreenKt;

import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda7 implements Function2 {

    public final boolean flag;

    public final int value;

    public final int kind;

    public ScreenContentLambda7(boolean flag, int value, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 calls statusIndicator and kind 1 calls statusBadge in ChatScreenKt. Every other
        // kind calls emptyAlbumUpdate in CoupleMediaAlbumScreenKt, and all three receive flag then
        // value.
        switch (this.kind) {
            case 0:
                return ChatScreenKt.statusIndicator(this.flag, this.value, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ChatScreenKt.statusBadge(this.flag, this.value, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return CoupleMediaAlbumScreenKt.emptyAlbumUpdate(this.flag, this.value, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
