/*
 * Serializes values into a query string on a shared ByteSink. writeEncoded appends one value after
 * QUERY encoding. encodeQuery starts a structure writer that shares this encoder's sink and
 * prefix, and first writes each literal parameter declared on the descriptor as a name=value pair.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

public final class QueryParamEncoder implements ValueSerializer {
    public final ByteSink sink;
    public final String prefix;

    public QueryParamEncoder(ByteSink sink, String prefix) {
        this.sink = sink;
        this.prefix = prefix;
    }

    public final void writeEncoded(String value) {
        // Throws NullPointerException on a null value before anything is encoded or written.
        value.getClass();
        String encoded = QueryEncoding.QUERY.encode(value);
        // The length passed to the sink is that of the encoded string, not of the raw value.
        int length = encoded.length();
        this.sink.write(length, encoded);
        Unit unit = Unit.INSTANCE;
    }

    @Override
    public final StructWriter encodeQuery(ObjectDescriptor descriptor) {
        FormStructWriter writer = new FormStructWriter();
        writer.parent = this;
        writer.prefix = this.prefix;
        Iterable traits = (Iterable) descriptor.traits;
        ArrayList literals = new ArrayList<>();
        // Only LiteralParam traits are kept and all other traits are ignored. A descriptor without
        // any literals yields a writer that has written nothing yet.
        for (DescriptorTrait trait : (Iterable<DescriptorTrait>) traits) {
            LiteralParam literal;
            if (trait instanceof LiteralParam) {
                literal = (LiteralParam) trait;
            } else {
                literal = null;
            }
            if (literal != null) {
                literals.add(literal);
            }
        }
        int size = literals.size();
        int i = 0;
        while (i < size) {
            Object next = literals.get(i);
            i++;
            LiteralParam literal = (LiteralParam) next;
            FieldKind kind = FieldKind.LITERAL;
            String key = literal.key;
            Set set = ArraysKt.toSet(new DescriptorTrait[]{new FormName(key)});
            FieldDescriptor fieldDescriptor = new FieldDescriptor(kind, set, 0);
            String fieldPrefix = (String) writer.prefix;
            ByteSink out = ((QueryParamEncoder) writer.parent).sink;
            // Separate from any parameter already written
            if (out.buffer.size() > 0L) {
                out.write(1, "&");
            }
            // A blank prefix, whether empty or whitespace only, is left out, so the pair then
            // starts directly with its name.
            if (!StringsKt.isBlank(fieldPrefix)) {
                out.write(fieldPrefix.length(), fieldPrefix);
            }
            // For example, with prefix p. and an empty buffer, the first literal writes p., its
            // name, = and then its value, and the second literal starts with &.
            String name = SerialNames.nameOf(fieldDescriptor);
            out.write(name.length(), name);
            out.write(1, "=");
            writer.writeValue(literal.value);
            Unit unit = Unit.INSTANCE;
        }
        return writer;
    }
}
