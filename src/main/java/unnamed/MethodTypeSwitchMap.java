/*
 * Maps each MethodType ordinal to a case number from 1 to 7, so a switch over MethodType can look
 * up a stable int instead of depending on ordinal values.
 */
package unnamed;

public abstract class MethodTypeSwitchMap {
    /**
     * Sized from values().length so every ordinal indexes in range; any constant not assigned
     * below keeps 0.
     */
    public static final int[] $SwitchMap$unnamed$MethodType = new int[MethodType.values().length];

    static {
        // Each assignment has its own NoSuchFieldError guard, so a constant missing from the
        // loaded enum skips only its own entry and the rest are still filled.
        try {
            $SwitchMap$unnamed$MethodType[MethodType.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MethodType[MethodType.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MethodType[MethodType.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MethodType[MethodType.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MethodType[MethodType.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MethodType[MethodType.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MethodType[MethodType.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
