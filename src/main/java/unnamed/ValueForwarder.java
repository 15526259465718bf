/*
 * Packs many small one-argument functions into one class: kind picks which one runs, and invoke
 * casts its argument to the type that branch needs and returns the result. Cases cover 0 to 28
 * explicitly, and every other value, including negatives, falls to the default.
 */
package unnamed;

import androidx.camera.video.internal.config.DynamicRangeFormatComboRegistry;
import androidx.camera.video.internal.config.FormatComboRegistry;
import androidx.window.embedding.EmbeddingBackend;

import com.lanrora.data.model.EventItem;
import com.lanrora.data.model.ExploreGroupMemberSummary;
import com.lanrora.ui.screen.chat.EGChatOverlaysKt;
import com.lanrora.ui.screen.chat.EGChatSheetsKt;
import com.lanrora.ui.screen.chat.EGChatToolbarsKt;
import com.lanrora.ui.screen.chat.EGMessageContentKt;
import com.lanrora.ui.screen.main.EventCreateSheetKt;
import com.lanrora.ui.screen.main.EventDetailSheetKt;
import com.lanrora.ui.screen.main.EventsScreenKt;
import com.lanrora.ui.screen.profile.EditProfileScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueForwarder implements Function1 {
    public final int kind;

    public ValueForwarder(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Identity: returns the argument unchanged, with no cast.
            case 0:
                return obj;
            // Kinds 1 to 3 ignore the argument and return Unit.INSTANCE.
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            // Kinds 4 to 10 each pass a FormatComboRegistry.Builder.ContainerScope to a different
            // DynamicRangeFormatComboRegistry method; any other argument type throws
            // ClassCastException.
            case 4:
                return DynamicRangeFormatComboRegistry.h((FormatComboRegistry.Builder.ContainerScope) obj);
            case 5:
                return DynamicRangeFormatComboRegistry.i((FormatComboRegistry.Builder.ContainerScope) obj);
            case 6:
                return DynamicRangeFormatComboRegistry.d((FormatComboRegistry.Builder.ContainerScope) obj);
            case 7:
                return DynamicRangeFormatComboRegistry.f((FormatComboRegistry.Builder.ContainerScope) obj);
            case 8:
                return DynamicRangeFormatComboRegistry.b((FormatComboRegistry.Builder.ContainerScope) obj);
            case 9:
                return DynamicRangeFormatComboRegistry.c((FormatComboRegistry.Builder.ContainerScope) obj);
            case 10:
                return DynamicRangeFormatComboRegistry.a((FormatComboRegistry.Builder.ContainerScope) obj);
            // Kinds 11 to 22 hand the argument to helpers in the chat and profile screen packages.
            // The argument is cast to String, except for 13 (ExploreGroupMemberSummary), 14 and 15
            // (Integer) and 21 (List).
            case 11:
                return EGChatOverlaysKt.checkStringLambda((String) obj);
            case 12:
                return EGChatOverlaysKt.checkTextCallback((String) obj);
            case 13:
                return EGChatSheetsKt.memberKey((ExploreGroupMemberSummary) obj);
            case 14:
                return EGChatToolbarsKt.negateSlideInOffset((Integer) obj);
            case 15:
                return EGChatToolbarsKt.negateSlideOutOffset((Integer) obj);
            case 16:
                return EGMessageContentKt.ignoreHashtagTextChange((String) obj);
            case 17:
                return EGMessageContentKt.ignoreHashtagTextClick((String) obj);
            case 18:
                return EGMessageContentKt.ignoreFormattedTextClick((String) obj);
            case 19:
                return EGMessageContentKt.ignoreFormattedTextChange((String) obj);
            case 20:
                return EditProfileScreenKt.onFieldTextChange((String) obj);
            case 21:
                return EditProfileScreenKt.onListChange((List) obj);
            case 22:
                return EditProfileScreenKt.onFieldTextConfirm((String) obj);
            // Kinds 23 and 24 call different EmbeddingBackend.Companion methods on the given
            // backend.
            case 23:
                return EmbeddingBackend.Companion.b((EmbeddingBackend) obj);
            case 24:
                return EmbeddingBackend.Companion.a((EmbeddingBackend) obj);
            // Returns the same object after checking that it is a String; null passes the cast.
            case 25:
                return (String) obj;
            // Kinds 26 to 28 pass an EventItem, or for 27 a Long, to helpers in the event screens.
            case 26:
                return EventCreateSheetKt.requireItem((EventItem) obj);
            case 27:
                return EventDetailSheetKt.onEventSelected((Long) obj);
            case 28:
                return EventsScreenKt.eventItemKey((EventItem) obj);
            // Serves kind 29 and any value not listed, so any kind outside 0 to 28 reaches
            // eventKey and needs an EventItem.
            default:
                return EventsScreenKt.eventKey((EventItem) obj);
        }
    }
}
