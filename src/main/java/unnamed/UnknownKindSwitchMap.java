package unnamed;

/** Maps {@link UnknownKind} constants to switch case labels. */
public abstract class UnknownKindSwitchMap {
  public static final int[] $SwitchMap$unnamed$UnknownKind;

  static {
    int[] map = new int[UnknownKind.values().length];
    try {
      // Case labels start at 1, so a zero left in the array marks an unmapped constant.
      map[UnknownKind.Unknown.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
      // The constant is missing at runtime; leave it unmapped.
    }
    $SwitchMap$unnamed$UnknownKind = map;
  }
}
