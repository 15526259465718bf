/*
 * Encoder that writes a LogRequest as a single logRequest field holding its list of requests.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class LogRequestEncoder implements ObjectEncoder {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final FieldDescriptor LOG_REQUEST_KEY = FieldDescriptor.of("logRequest");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        LogRequest logRequest = (LogRequest) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // The cast requires the LogRequestImpl implementation; any other LogRequest fails with
        // ClassCastException.
        ArrayList logRequests = ((LogRequestImpl) logRequest).logRequests;
        objectEncoderContext.add(LOG_REQUEST_KEY, logRequests);
    }
}
