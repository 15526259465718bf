/*
 * Declares persistence operations on item, session, conversation and message records, message
 * state and error events. The load, read and write methods return Object, so callers cast the
 * result themselves.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface RecordDao {
    Object loadItem(ItemRecord item);

    Object loadSession(SessionRecord session);

    void saveItem(ItemRecord item);

    /**
     * loadConversation and loadErrors take a trailing Continuation, which is the shape a Kotlin
     * suspend function has when seen from Java.
     */
    Object loadConversation(ConversationRecord conversation, Continuation continuation);

    void insertMessage(MessageRecord message);

    void removeMessage(MessageRecord message);

    Object writeState(MessageRecord message, ReceiveData state);

    Object readState(MessageRecord message, ReceiveQuery query);

    void saveSession(SessionRecord session);

    void saveConversation(ConversationRecord conversation);

    Object loadErrors(ErrorEvent event, Continuation continuation);

    void deleteItem(ItemRecord item);

    Object loadMessage(MessageRecord message);

    void deleteSession(SessionRecord session);

    void markSent(MessageRecord message);

    void markRead(MessageRecord message);

    void recordError(ErrorEvent event);

    void applyUpdate(ReceiveEvent event);

    void updateMessage(MessageRecord message);
}
