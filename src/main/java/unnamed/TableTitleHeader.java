/*
 * Singleton ContentBlock whose only behaviour is a toString of TableTitle.
 */
package unnamed;

public final class TableTitleHeader extends ContentBlock {

    public static final TableTitleHeader instance = new TableTitleHeader();

    @Override
    public final String toString() {
        return "TableTitle";
    }
}
