/*
 * Singleton ProviderRegistry subtype whose string form is TableTitle.
 */
package unnamed;

public final class TableTitleType extends ProviderRegistry {
    public static final TableTitleType instance = new TableTitleType();

    @Override
    public final String toString() {
        return "TableTitle";
    }
}
