/*
 * Provides a singleton FormKind marker whose only behavior is its LongForm string form.
 */
package unnamed;

public final class LongFormMarker extends FormKind {
  public static final LongFormMarker INSTANCE = new LongFormMarker();

  @Override
  public String toString() {
    return "LongForm";
  }
}
