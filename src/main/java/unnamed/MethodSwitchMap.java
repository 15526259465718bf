/*
 * Fills a lookup table once, at class load, turning l21 ordinals into fixed case numbers 1 to 7.
 */
package unnamed;

// Maps l21 constants to the case numbers used in switch statements.
public abstract class MethodSwitchMap {
    /**
     * Sized by l21.values(), so every ordinal has a slot; a slot left unassigned keeps 0, which no
     * case number uses.
     */
    public static final int[] $SwitchMap$unnamed$l21 = new int[l21.values().length];

    static {
        // Each store has its own try, so a constant absent at run time throws NoSuchFieldError and
        // leaves only its own slot at 0 while the rest still fill; e.g. if NEW_BUILDER has ordinal
        // 1, slot 1 holds 2.
        try {
            $SwitchMap$unnamed$l21[l21.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$l21[l21.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$l21[l21.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$l21[l21.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$l21[l21.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$l21[l21.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$l21[l21.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
