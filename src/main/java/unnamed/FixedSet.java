/*
 * Implements ValueFilter by holding a caller-supplied Set, stored exactly as passed.
 */
package unnamed;

import java.util.Set;

public final class FixedSet implements ValueFilter {
  public final Set values;

  public FixedSet(Set values) {
    this.values = values;
  }

}
