/*
 * Case numbers run from 1 for ERROR to 5 for Trace; other constants keep 0.
 */
package unnamed;

// Ordinal lookup table for switches over LogLevel.
public abstract class LogLevelSwitchMaps {
    public static final int[] $SwitchMap$unnamed$LogLevel;

    static {
        int[] is = new int[LogLevel.values().length];
        // Each assignment is guarded separately. If a constant is missing at run time, its
        // NoSuchFieldError is swallowed and only that entry stays 0.
        try {
            is[LogLevel.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogLevel.WARN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogLevel.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogLevel.DEBUG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogLevel.Trace.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LogLevel = is;
    }
}
