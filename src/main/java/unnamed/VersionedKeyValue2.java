/*
 * Defines a protobuf-lite style message with an int version in field 1 and a MessageRequest key
 * value in field 3, built around one shared default instance. The static block registers that
 * instance with ResultHandler, so generic parsing can find it by class. dynamicMethod answers the
 * runtime's requests for new instances, builders, schema info, the default instance and a lazily
 * created parser. The static helpers set or clear fields on the message passed to them.
 */
package unnamed;

public final class VersionedKeyValue2 extends ResultHandler {

    /**
     * Created on the first GET_PARSER request under a class lock. It is volatile so that other
     * threads see the parser once it is published.
     */
    private static volatile MessageParser PARSER;
    private static final VersionedKeyValue2 DEFAULT_INSTANCE = new VersionedKeyValue2();

    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 1;

    static {
        // Runs at class load after DEFAULT_INSTANCE is assigned, because static initializers run
        // in textual order.
        ResultHandler.registerDefaultInstance(VersionedKeyValue2.class, DEFAULT_INSTANCE);
    }

    private MessageRequest keyValue_;
    private int version_;

    public VersionedKeyValue2() {
        // keyValue_ starts as MessageRequest.EMPTY rather than null, so getKeyValue on a new
        // message returns EMPTY.
        this.keyValue_ = MessageRequest.EMPTY;
    }

    public static void clearVersion(final VersionedKeyValue2 message) {
        // Resets version to 0, the same value a new message starts with.
        message.version_ = 0;
    }

    public static void setKeyValue(final VersionedKeyValue2 message, final LiteralMessageRequest keyValue) {
        // Null-checks the message rather than keyValue, so a null keyValue is stored as it is.
        message.getClass();
        message.keyValue_ = keyValue;
    }

    public MessageRequest getKeyValue() {
        return this.keyValue_;
    }

    public static VersionedKeyValueBuilder newBuilder() {
        // Every builder starts from the shared default instance.
        return (VersionedKeyValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedKeyValue2 parseFrom(
        final MessageRequest data,
        final ExtensionLookup extensions
    ) throws MessageParseException {
        // Delegates to ResultHandler with the default instance as the template. Parse failures
        // surface as MessageParseException.
        return (VersionedKeyValue2) ResultHandler.parseMessage(
            DEFAULT_INSTANCE,
            data,
            extensions
        );
    }

    @Override
    public Object dynamicMethod(final MessageMethod method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValue2();
            case NEW_BUILDER:
                return new VersionedKeyValueBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                // The field-name array lists version_ and then keyValue_, and it must stay in step
                // with the declared field names.
                return new ProtoMessageInfo(
                    DEFAULT_INSTANCE,
                    "",
                    new Object[]{"version_", "keyValue_"}
                );
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                final MessageParser parser = PARSER;
                // Double-checked locking: the lock is taken only while no parser exists, and
                // PARSER is read again inside the lock so two threads never both create one.
                if (parser == null) {
                    MessageParser created;
                    synchronized (VersionedKeyValue2.class) {
                        created = PARSER;
                        if (created == null) {
                            created = new DefaultMessageParser();
                            PARSER = created;
                        }
                    }
                    return created;
                }

                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, so the message counts as initialized without any field check.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                // Nothing is memoized, so the set request has no effect.
                return null;
            default:
                // Any other method value is unsupported. The return below is reached only if
                // Checks.unsupported returns.
                Checks.unsupported();
                return null;
        }
    }

    public int getVersion() {
        return this.version_;
    }
}
