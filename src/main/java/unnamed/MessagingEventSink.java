/*
 * Singleton ObjectEncoder; loading the class builds a field descriptor named
 * messagingClientEventExtension.
 */
package unnamed;

public final class MessagingEventSink implements ObjectEncoder {
    public static final MessagingEventSink INSTANCE = new MessagingEventSink();

    static {
        FieldDescriptor.withName("messagingClientEventExtension");
    }

    @Override
    public final void accept(Object value, Object context) {
        // A null value fails here with NullPointerException.
        value.getClass();
        throw new ClassCastException();
    }
}
