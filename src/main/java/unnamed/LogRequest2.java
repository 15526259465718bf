/*
 * Immutable value describing one log request: its two times, client info, an optional numeric or
 * named log source, the event list and an optional QoS tier. It provides field-by-field equals,
 * hashCode and toString.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequest2 extends LogRequestBase {
    public final long requestTimeMs;
    /**
     * logSource, logSourceName and qosTier may be null; equals, hashCode and toString all accept
     * null for them.
     */
    public final Integer logSource;
    public final String logSourceName;
    /**
     * clientInfo and logEvents must be non-null, because equals and hashCode call methods on them
     * directly.
     */
    public final ClientInfo clientInfo;
    public final long requestUptimeMs;
    public final QosTier qosTier;
    public final ArrayList logEvents;

    public LogRequest2(long j, long j2, ClientInfo clientInfo, Integer num, String str, ArrayList arrayList, QosTier qosTier) {
        this.requestTimeMs = j;
        this.requestUptimeMs = j2;
        this.clientInfo = clientInfo;
        this.logSource = num;
        this.logSourceName = str;
        this.logEvents = arrayList;
        this.qosTier = qosTier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogRequestBase) {
            LogRequest2 logRequest2 = (LogRequest2) ((LogRequestBase) obj);
            // Compares the two times first, then client info, the nullable source fields and the
            // events; qosTier is checked last, and the result is false at the first difference.
            if (this.requestTimeMs == logRequest2.requestTimeMs && this.requestUptimeMs == logRequest2.requestUptimeMs && this.clientInfo.equals(logRequest2.clientInfo) && (this.logSource != null ? this.logSource.equals(logRequest2.logSource) : logRequest2.logSource == null) && (this.logSourceName != null ? this.logSourceName.equals(logRequest2.logSourceName) : logRequest2.logSourceName == null) && this.logEvents.equals(logRequest2.logEvents)) {
                QosTier qosTier = this.qosTier;
                QosTier qosTier2 = logRequest2.qosTier;
                return qosTier != null ? qosTier.equals(qosTier2) : qosTier2 == null;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.requestTimeMs;
        long j2 = this.requestUptimeMs;
        // Each step multiplies by 1000003 and XORs in the next field; null fields add 0. A long is
        // folded to an int by XORing its high and low 32 bits: 2^32+5 folds to 1 XOR 5 = 4.
        int hashCode = (((((((((1 * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ this.clientInfo.hashCode()) * 1000003) ^ (this.logSource == null ? 0 : this.logSource.hashCode())) * 1000003) ^ (this.logSourceName == null ? 0 : this.logSourceName.hashCode());
        QosTier qosTier = this.qosTier;
        // Hashes the same seven fields that equals compares. A field added to hashCode but not to
        // equals would let equal requests hash differently.
        return (((hashCode * 1000003) ^ this.logEvents.hashCode()) * 1000003) ^ (qosTier == null ? 0 : qosTier.hashCode());
    }

    @Override
    public final String toString() {
        long j = this.requestTimeMs;
        long j2 = this.requestUptimeMs;
        ClientInfo clientInfo = this.clientInfo;
        Integer num = this.logSource;
        String str = this.logSourceName;
        ArrayList arrayList = this.logEvents;
        QosTier qosTier = this.qosTier;
        // The label reads LogRequest rather than the class name, and null fields print as null.
        return "LogRequest{requestTimeMs=" + j + ", requestUptimeMs=" + j2 + ", clientInfo=" + clientInfo + ", logSource=" + num + ", logSourceName=" + str + ", logEvents=" + arrayList + ", qosTier=" + qosTier + "}";
    }
}
