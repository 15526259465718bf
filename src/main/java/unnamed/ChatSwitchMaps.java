/*
 * Maps each MessageOperation ordinal to a fixed case number from 1 to 7 so a switch can branch on
 * the constants by number; slots for constants not listed stay 0.
 */
package unnamed;

public abstract class ChatSwitchMaps {
    /**
     * Sized by values().length so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$unnamed$MessageOperation = new int[MessageOperation.values().length];

    static {
        try {
            // Each assignment sits in its own try, so a constant missing at run time throws
            // NoSuchFieldError, is caught and leaves only its slot at 0 while the later ones still
            // fill.
            $SwitchMap$unnamed$MessageOperation[MessageOperation.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MessageOperation[MessageOperation.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
