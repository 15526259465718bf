/*
 * Mutable holder that bundles a field descriptor, a message schema and a value array behind
 * FieldSet.
 */
package unnamed;

public final class FieldSetHolder implements FieldSet {
    public FieldDescriptor descriptor;
    public MessageSchema schema;
    public Object[] values;
}
