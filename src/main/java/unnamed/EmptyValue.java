/*
 * Provides a shared singleton LocaleTag whose code and string form are both empty.
 */
package unnamed;

public final class EmptyValue extends LocaleTag {
  public static final EmptyValue INSTANCE = new EmptyValue();

  @Override
  public String getCode() {
    return "";
  }

  @Override
  public String toString() {
    return "";
  }
}
