/*
 * Provides a singleton TableKind marker whose only behavior is its TableFooter string form.
 */
package unnamed;

public final class TableFooterMarker extends TableKind {
  public static final TableFooterMarker INSTANCE = new TableFooterMarker();

  @Override
  public String toString() {
    return "TableFooter";
  }
}
