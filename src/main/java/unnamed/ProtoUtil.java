/*
 * Static helpers and constants shared by message code. The main path, mergeFrom, loads a
 * destination message into a new builder, merges a same-typed source on top of it and builds the
 * result.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ProtoUtil {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    static {
        Charset.forName("ISO-8859-1");
        ByteBuffer.wrap(EMPTY_BYTES);
        // Constant condition; never taken.
        if (0 - 0 + 0 > Integer.MAX_VALUE) {
            try {
                throw InvalidMessageException.limitExceeded();
            } catch (InvalidMessageException ex) {
                Errors.rethrow(ex);
            }
        }
    }

    /**
     * dest is merged into the builder first and src second, so src is applied over dest's content.
     * If src is not an instance of the builder's default-instance class, the merge is refused
     * through Errors.throwIllegalArgument.
     */
    public static ResultHandler mergeFrom(Object dest, Object src) {
        MessagePattern messagePattern = (MessagePattern) dest;
        ResultHandler resultHandler = (ResultHandler) messagePattern;
        BaseDelegate baseDelegate = (BaseDelegate) resultHandler.invokeMethod(MessageMethod.NEW_BUILDER);
        baseDelegate.prepareForWrite();
        BaseDelegate.mergeInto(baseDelegate.instance, resultHandler);
        MessagePattern messagePattern2 = (MessagePattern) src;
        if (baseDelegate.defaultInstance.getClass().isInstance(messagePattern2)) {
            ResultHandler resultHandler2 = (ResultHandler) messagePattern2;
            baseDelegate.prepareForWrite();
            BaseDelegate.mergeInto(baseDelegate.instance, resultHandler2);
            return (ResultHandler) baseDelegate.build();
        }
        Errors.throwIllegalArgument("mergeFrom(MessageLite) can only merge messages of the same type.");
        return null;
    }

    public static void checkNotNull(Object message, String field) {
        if (message == null) {
            NullChecks.fail(field);
        }
    }

    /**
     * Folds the high 32 bits into the low 32 with XOR, as Long.hashCode does. For example,
     * 0x100000001 gives 0x100000000, which narrows to 0.
     */
    public static int hashLong(long n) {
        return (int) ((n >>> 32) ^ n);
    }
}
