/*
 * Builds two ordinal-to-case tables. Status maps OK to 1, BAD_CONFIG to 2 and AUTH_ERROR to 3, and
 * ConfigStatus maps OK to 1 and BAD_CONFIG to 2. Any constant not listed is left at 0.
 */
package unnamed;

// Ordinal lookup tables for switches over Status and ConfigStatus.
public abstract class StatusSwitchMaps {
    public static final int[] $SwitchMap$unnamed$Status = new int[Status.values().length];
    public static final int[] $SwitchMap$unnamed$ConfigStatus;

    static {
        try {
            $SwitchMap$unnamed$Status[Status.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Status[Status.BAD_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Status[Status.AUTH_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Sized from ConfigStatus.values() inside the static block, after the Status table is
        // filled. Each entry is guarded, so a NoSuchFieldError leaves just that slot at 0.
        $SwitchMap$unnamed$ConfigStatus = new int[ConfigStatus.values().length];
        try {
            $SwitchMap$unnamed$ConfigStatus[ConfigStatus.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ConfigStatus[ConfigStatus.BAD_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
