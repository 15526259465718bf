/*
 * Singleton ColumnType; getTypeName returns the upper-case ORGANIZATION, while toString returns
 * Organization.
 */
package unnamed;

public final class Organization extends ColumnType {
    public static final Organization INSTANCE = new Organization();

    @Override // unnamed.ColumnType
    public final String getTypeName() {
        return "ORGANIZATION";
    }

    @Override
    public final String toString() {
        return "Organization";
    }
}
