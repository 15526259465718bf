/*
 * Provides a shared singleton TextKind whose text and string form are both empty.
 */
package unnamed;

public final class EmptyText extends TextKind {
  public static final EmptyText INSTANCE = new EmptyText();

  @Override
  public String text() {
    return "";
  }

  @Override
  public String toString() {
    return "";
  }
}
