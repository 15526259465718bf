/*
 * Holds shared header-handling constants: a regex that matches runs of one or more spaces, and a
 * fixed set of header names.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.text.Regex;

public abstract class HttpHeaderConstants {

    public static final Regex multiSpaceRegex = new Regex(" +");

    /**
     * Every name is lowercase, so lookups must lowercase a header name first.
     */
    public static final Set hopByHopHeaders = SetsKt.setOf(
        new String[]{"expect", "sec-websocket-key", "sec-websocket-protocol", "sec-websocket-version", "user-agent", "x-amzn-trace-id", "connection", "keep-alive", "proxy-authenticate", "proxy-authorization", "te", "trailers", "transfer-encoding", "upgrade"});
}
