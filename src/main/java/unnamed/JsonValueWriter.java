/*
 * Serializes values as JSON through a platform JsonWriter wrapped around the given BufferedWriter.
 * It acts both as the field context that object encoders write into and as the value sink for
 * scalar encoders. encodeValue picks a form by type and recurses into arrays, collections and
 * maps. For other objects it looks up an ObjectEncoder or ScalarEncoder and passes this writer
 * back to it, so nested fields return through addField and encodeField.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements EncoderContext, ValueEncoder {
    public final Map objectEncoders;
    public final ObjectEncoder fallbackEncoder;
    public final JsonWriter jsonWriter;
    public final boolean contextValid;
    public final boolean ignoreNullValues;
    public final Map valueEncoders;

    /**
     * The encoder maps are keyed by Class and looked up with getClass(). An object whose exact
     * class was not registered, even a subclass of a registered one, falls through to the later
     * branches.
     */
    public JsonValueWriter(BufferedWriter bufferedWriter, HashMap objectEncoders, HashMap valueEncoders, ObjectAdapter fallbackEncoder, boolean ignoreNullValues) {
        this.contextValid = true;
        this.jsonWriter = new JsonWriter(bufferedWriter);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final EncoderContext addField(FieldSpec field, Object obj) throws IOException {
        encodeField(obj, field.name);
        return this;
    }

    @Override
    public final ValueEncoder addString(String str) throws IOException {
        ensureContextValid();
        this.jsonWriter.value(str);
        return this;
    }

    @Override
    public final ValueEncoder addBoolean(boolean z) throws IOException {
        ensureContextValid();
        this.jsonWriter.value(z);
        return this;
    }

    @Override
    public final EncoderContext addIntField(FieldSpec field, int i) throws IOException {
        String str = field.name;
        ensureContextValid();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(str);
        ensureContextValid();
        jsonWriter.value(i);
        return this;
    }

    @Override
    public final EncoderContext addLongField(FieldSpec field, long j) throws IOException {
        String str = field.name;
        ensureContextValid();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(str);
        ensureContextValid();
        jsonWriter.value(j);
        return this;
    }

    public final void encodeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = this.jsonWriter;
        // Null becomes a JSON null. Numbers are handled before the encoder lookups, so no
        // registered encoder is consulted for a Number.
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return;
        }
        boolean isArray = obj.getClass().isArray();
        if (isArray) {
            // Byte arrays are written as a single Base64 string.
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                ensureContextValid();
                jsonWriter.value(Base64.encodeToString(bytes, 2));
                return;
            }
            jsonWriter.beginArray();
            if (obj instanceof int[]) {
                for (int i : (int[]) obj) {
                    jsonWriter.value(i);
                }
            } else if (obj instanceof long[]) {
                for (long j : (long[]) obj) {
                    ensureContextValid();
                    jsonWriter.value(j);
                }
            } else if (obj instanceof double[]) {
                for (double d : (double[]) obj) {
                    jsonWriter.value(d);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean z : (boolean[]) obj) {
                    jsonWriter.value(z);
                }
            } else if (obj instanceof Number[]) {
                for (Number number : (Number[]) obj) {
                    encodeValue(number);
                }
            } else {
                // Any other array is treated as Object[] and each element is encoded recursively,
                // so nested arrays become nested JSON arrays.
                for (Object element : (Object[]) obj) {
                    encodeValue(element);
                }
            }
            jsonWriter.endArray();
            return;
        }
        if (obj instanceof Collection) {
            jsonWriter.beginArray();
            for (Object element : (Collection) obj) {
                encodeValue(element);
            }
            jsonWriter.endArray();
            return;
        }
        if (obj instanceof Map) {
            jsonWriter.beginObject();
            // Each entry becomes a field through encodeField, so ignoreNullValues also drops map
            // entries whose value is null. A key that is not a String stops encoding with an
            // EncodingException naming the key and its class.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    String str = (String) key;
                    encodeField(entry.getValue(), str);
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
            return;
        }
        // An ObjectEncoder adds its fields through this writer inside the braces written here. For
        // example, ClientMetricsEncoder registered for SessionGroup yields an object with window,
        // logSourceMetrics, globalMetrics and appNamespace.
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            jsonWriter.beginObject();
            objectEncoder.encode(obj, this);
            jsonWriter.endObject();
            return;
        }
        // A ScalarEncoder gets no braces and writes the single value itself, through methods such
        // as addString or addBoolean.
        ScalarEncoder valueEncoder = (ScalarEncoder) this.valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(obj, this);
            return;
        }
        // Enums are written by name(), so an overridden toString does not change the output.
        if (obj instanceof Enum) {
            String name = ((Enum) obj).name();
            ensureContextValid();
            jsonWriter.value(name);
        } else {
            // Last resort for any other object: the fallback encoder writes its fields inside a
            // new JSON object.
            jsonWriter.beginObject();
            this.fallbackEncoder.encode(obj, this);
            jsonWriter.endObject();
        }
    }

    public final void encodeField(Object obj, String str) throws IOException {
        // With ignoreNullValues set, a null value drops the whole field, name included; a null
        // label from ClientMetricsEncoder gives no appNamespace entry. Otherwise the name is
        // written followed by null.
        if (this.ignoreNullValues) {
            if (obj != null) {
                ensureContextValid();
                this.jsonWriter.name(str);
                encodeValue(obj);
                return;
            }
            return;
        }
        ensureContextValid();
        this.jsonWriter.name(str);
        if (obj == null) {
            this.jsonWriter.nullValue();
        } else {
            encodeValue(obj);
        }
    }

    /**
     * Blocks every guarded write once contextValid is false, by calling throwIllegalState with the
     * message below.
     */
    public final void ensureContextValid() {
        if (!this.contextValid) {
            ProxyCallbackHandler.throwIllegalState("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
