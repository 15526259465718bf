/*
 * Captures a connection, a stream id and an error code so that one of two static connection
 * routines can run later as a no-argument function.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class Http2ResetTask implements Function0 {
    @Override
    public final Object invoke() {
        // Kind 0 calls o, and any non-zero kind calls f; each gets the same three captured values.
        if (kind != 0) {
            return Http2Connection.f(this.connection, this.streamId, this.errorCode);
        }
        return Http2Connection.o(this.connection, this.streamId, this.errorCode);
    }

    public final ErrorCode errorCode;
    public final Http2Connection connection;
    public final int streamId;
    public final int kind;
    public Http2ResetTask(Http2Connection connection, int streamId, ErrorCode errorCode, int kind) {
        this.kind = kind;
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }
}
