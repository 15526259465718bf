/*
 * Adapts one of two ChatScreenKt handlers into a one-argument Kotlin function, with classId fixed
 * at construction choosing which one. Both handlers receive the captured Context and MutableState
 * plus the call's argument.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.chat.ChatScreenKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ChatAttachmentCallback implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int classId;
    public final Context context;
    public final MutableState state;

    public ChatAttachmentCallback(Context context, MutableState mutableState, int i) {
        this.classId = i;
        this.context = context;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        MutableState mutableState = this.state;
        Context context = this.context;
        // classId 0 casts the argument to a Uri and calls s2. Any other value casts it to a Map
        // and calls N3, so an argument of the wrong type throws ClassCastException.
        switch (i) {
            case 0:
                return ChatScreenKt.s2(context, mutableState, (Uri) obj);
            default:
                return ChatScreenKt.N3(context, mutableState, (Map) obj);
        }
    }
}
