/*
 * Provides a singleton PersonaType whose persona name and string form are both Lucia.
 */
package unnamed;

public final class LuciaLabel extends PersonaType {
  public static final LuciaLabel INSTANCE = new LuciaLabel();

  @Override
  public String personaName() {
    return "Lucia";
  }

  @Override
  public String toString() {
    return "Lucia";
  }
}
