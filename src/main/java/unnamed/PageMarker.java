/*
 * Provides a singleton PageKind marker whose only behavior is its Page string form.
 */
package unnamed;

public final class PageMarker extends PageKind {
  public static final PageMarker INSTANCE = new PageMarker();

  @Override
  public String toString() {
    return "Page";
  }
}
