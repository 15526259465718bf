/*
 * Immutable event record holding a transport name, an optional code, an encoded payload, two
 * timestamps and a string-keyed metadata map, with value-based equals and hashCode. The metadata
 * getters read strings from the map and supply defaults for missing keys. toBuilder copies every
 * field into a mutable TinkKeysetManager and refuses when a required field is null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class EventInternal {

    public final String transportName;

    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;

    public final Map autoMetadata;

    public EventInternal(String str, Integer num, EncodedPayload encodedPayload, long j, long j2, HashMap hashMap) {
        this.transportName = str;
        this.code = num;
        this.encodedPayload = encodedPayload;
        this.eventMillis = j;
        this.uptimeMillis = j2;
        this.autoMetadata = hashMap;
    }

    /**
     * A missing key returns an empty string instead of null.
     */
    public final String getMetadataString(String str) {
        String str2 = (String) this.autoMetadata.get(str);
        return str2 == null ? "" : str2;
    }

    /**
     * A missing key yields 0, and "12" yields 12. A value that is not a decimal integer makes
     * Integer.valueOf throw NumberFormatException.
     */
    public final int getMetadataInt(String str) {
        String str2 = (String) this.autoMetadata.get(str);
        if (str2 == null) {
            return 0;
        }
        return Integer.valueOf(str2).intValue();
    }

    public final TinkKeysetManager toBuilder() {
        TinkKeysetManager tinkKeysetManager = new TinkKeysetManager(0);
        String str = this.transportName;
        // A null transportName or encodedPayload is reported through Logger3.reportNull, and the
        // method then returns null instead of a builder.
        if (str != null) {
            tinkKeysetManager.aesKey = str;
            tinkKeysetManager.macKey = this.code;
            EncodedPayload encodedPayload = this.encodedPayload;
            if (encodedPayload != null) {
                tinkKeysetManager.cipher = encodedPayload;
                tinkKeysetManager.mac = this.eventMillis;
                tinkKeysetManager.nonce = this.uptimeMillis;
                // The metadata is copied into a new HashMap, so edits made through the builder
                // never change this event's map.
                tinkKeysetManager.params = new HashMap(this.autoMetadata);
                return tinkKeysetManager;
            }
            Logger3.reportNull("Null encodedPayload");
            return null;
        }
        Logger3.reportNull("Null transportName");
        return null;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventInternal) {
            EventInternal eventInternal = (EventInternal) obj;
            Integer num = this.code;
            // code is compared null-safely, while transportName, encodedPayload and autoMetadata
            // are dereferenced directly, so equality assumes those fields are set.
            return this.transportName.equals(eventInternal.transportName) && (num == null ? eventInternal.code == null : num.equals(eventInternal.code)) && this.encodedPayload.equals(eventInternal.encodedPayload) && this.eventMillis == eventInternal.eventMillis && this.uptimeMillis == eventInternal.uptimeMillis && this.autoMetadata.equals(eventInternal.autoMetadata);
        }
        return false;
    }

    public final int hashCode() {
        // Fields are folded in the same order equals compares them, using xor and multiplication
        // by 1000003. Each long is reduced to an int by xoring its high and low 32 bits.
        int iHashCode = (this.transportName.hashCode() ^ 1000003) * 1000003;
        Integer num = this.code;
        int iHashCode2 = (((iHashCode ^ (num == null ? 0 : num.hashCode())) * 1000003) ^ this.encodedPayload.hashCode()) * 1000003;
        long j = this.eventMillis;
        long j2 = this.uptimeMillis;
        return ((((iHashCode2 ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ this.autoMetadata.hashCode();
    }

    public final String toString() {
        return "EventInternal{transportName=" + this.transportName + ", code=" + this.code + ", encodedPayload=" + this.encodedPayload + ", eventMillis=" + this.eventMillis + ", uptimeMillis=" + this.uptimeMillis + ", autoMetadata=" + this.autoMetadata + "}";
    }
}
