/*
 * Forwards at most one value per instance to ObjectEncoder2. The first encodeString or
 * encodeBoolean call writes under the current context and ignoreNulls, and any later call throws
 * ValueEncodingException.
 */
package unnamed;

import java.io.IOException;

public final class ValueContextEncoder implements EncodingTarget {
    /**
     * Public and mutable; set context and ignoreNulls before encoding, because both are read at
     * the moment of the write.
     */
    public FieldSpec context;
    public final ObjectEncoder2 encoder;
    public boolean valueEncoded = false;
    public boolean ignoreNulls = false;

    public ValueContextEncoder(ObjectEncoder2 objectEncoder2) {
        this.encoder = objectEncoder2;
    }

    @Override
    public final EncodingTarget encodeString(String str) throws IOException {
        if (this.valueEncoded) {
            throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueEncoded = true;
        this.encoder.writeValue(this.context, str, this.ignoreNulls);
        return this;
    }

    @Override
    public final EncodingTarget encodeBoolean(boolean z) throws IOException {
        if (this.valueEncoded) {
            throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueEncoded = true;
        // A boolean is written as the int 1 for true and 0 for false.
        this.encoder.writeInt(this.context, z ? 1 : 0, this.ignoreNulls);
        return this;
    }
}
