/*
 * Message type with an int version (field 1) and a key-value payload (field 3), backed by one
 * shared default instance plus new instances made on request. Inherited machinery calls f with an
 * operation selector to get instances, builders, the field layout or the parser. Static helpers
 * wrap these operations for callers, and the static setters mutate the given instance directly.
 */
package unnamed;

public final class VersionedKeyValue extends m21 {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    /**
     * Created lazily on the first GET_PARSER request; it is volatile so that the unlocked first
     * read in f sees a fully published parser.
     */
    private static volatile rb2 PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    // Field names are looked up reflectively through the message info below.
    private hq keyValue_ = hq.e;
    private int version_;

    static {
        // The default instance is built when the class initializes and handed, with the class, to
        // m21.l; parseFrom, newBuilder and several cases of f depend on it being set.
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        m21.l(VersionedKeyValue.class, versionedKeyValue);
    }

    @Override
    public final Object f(l21 messageMethod) {
        Object[] fieldMap;
        switch (messageMethod) {
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns the constant byte 1 for every instance without inspecting fields, and
                // the matching SET case stores nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValue();
            case BUILD_MESSAGE_INFO:
                // Renaming either field without updating these strings breaks the reflective
                // lookup.
                fieldMap = new Object[]{"version_", "keyValue_"};
                return new um2(DEFAULT_INSTANCE, "", fieldMap);
            case NEW_BUILDER:
                return new VersionedKeyValueBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                rb2 messageParser = PARSER;
                if (messageParser == null) {
                    // The second read under the class lock stops two threads from each creating a
                    // parser; the first to enter publishes it, and later callers reuse that one.
                    synchronized (VersionedKeyValue.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new k21();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                od1.e();
                return null;
        }
    }

    public final hq getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    public static void clearVersion(VersionedKeyValue versionedKeyValue) {
        // Resets version to 0, the same value a new instance starts with.
        versionedKeyValue.version_ = 0;
    }
    public static void setKeyValue(VersionedKeyValue versionedKeyValue, gq keyValue) {
        // Dereferences the message, so a null instance fails with NullPointerException before any
        // assignment.
        versionedKeyValue.getClass();
        versionedKeyValue.keyValue_ = keyValue;
    }

    public static VersionedKeyValue parseFrom(hq bytes, sw0 extensionRegistry) throws ze1 {
        // Parses using the default instance as the prototype; parse failures surface as the
        // declared exception ze1.
        return (VersionedKeyValue) m21.j(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static VersionedKeyValueBuilder newBuilder() {
        // The builder comes from the shared default instance, so it starts with version 0 and the
        // initial keyValue.
        return (VersionedKeyValueBuilder) DEFAULT_INSTANCE.e();
    }
}
