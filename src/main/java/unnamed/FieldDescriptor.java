/*
 * Value object pairing a name with a map of properties; equality and hashing use both fields, and
 * neither is checked for null, so a null name or map makes equals and hashCode throw
 * NullPointerException.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Builds a descriptor with the shared immutable empty map, so two descriptors made this way
     * with equal names compare equal.
     */
    public static FieldDescriptor a(String name) {
        Map properties = Collections.EMPTY_MAP;
        return new FieldDescriptor(name, properties);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof FieldDescriptor) || !this.name.equals(((FieldDescriptor)other).name) || !this.properties.equals(((FieldDescriptor)other).properties)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Properties hash plus 31 times name hash; for example a name hash of 2 and a properties
        // hash of 0 give 62.
        return this.properties.hashCode() + this.name.hashCode() * 0x1F;
    }

    @Override
    public final String toString() {
        // Prints only the property values, not their keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
