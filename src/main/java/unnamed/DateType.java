/*
 * Singleton column type whose SQL name is DATE and whose printed name is Date.
 */
package unnamed;

public final class DateType extends ColumnType {
    public static final DateType instance = new DateType();

    @Override
    public final String sqlName() {
        return "DATE";
    }

    @Override
    public final String toString() {
        return "Date";
    }
}
