/*
 * Singleton character category whose type name is NUM and whose printed form is Num.
 */
package unnamed;

public final class NumType extends CharacterCategory {
  public static final NumType instance = new NumType();

  @Override
  public final String getTypeName() {
    return "NUM";
  }

  @Override
  public final String toString() {
    return "Num";
  }
}
