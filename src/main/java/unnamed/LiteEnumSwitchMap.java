/*
 * Maps each LiteOperation ordinal to a case number from 1 to 7 for use in switch statements.
 */
package unnamed;

public abstract class LiteEnumSwitchMap {
    /**
     * Sized from the enum's current constants, so every ordinal is a valid index; constants not
     * assigned below keep 0.
     */
    public static final int[] $SwitchMap$unnamed$LiteOperation = new int[LiteOperation.values().length];

    static {
        try {
            // Each assignment has its own try, so if a constant is missing at runtime,
            // NoSuchFieldError skips only that entry and the remaining ones are still filled.
            $SwitchMap$unnamed$LiteOperation[LiteOperation.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LiteOperation[LiteOperation.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LiteOperation[LiteOperation.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LiteOperation[LiteOperation.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LiteOperation[LiteOperation.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LiteOperation[LiteOperation.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LiteOperation[LiteOperation.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
