/*
 * A stateless TypeDescriptor reached through the shared INSTANCE; it prints as "Tables" and
 * reports "TABLES" as its type name.
 */
package unnamed;

public final class TablesType extends TypeDescriptor {
    public static final TablesType INSTANCE = new TablesType();

    @Override
    public final String toString() {
        return "Tables";
    }

    @Override
    public final String typeName() {
        return "TABLES";
    }
}
