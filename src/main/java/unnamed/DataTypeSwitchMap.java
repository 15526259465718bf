/*
 * Builds a table from each DataType ordinal to a case number from 1 to 8 for switches over
 * DataType, and ordinals not listed stay 0. Each assignment catches NoSuchFieldError, so a
 * constant missing from DataType at run time leaves its slot unset instead of failing class
 * initialization.
 */
package unnamed;

public abstract class DataTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[DataType.values().length];

    static {
        try {
            $EnumSwitchMapping$0[DataType.FLOAT32.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $EnumSwitchMapping$0[DataType.INT32.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $EnumSwitchMapping$0[DataType.INT16.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $EnumSwitchMapping$0[DataType.INT8.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $EnumSwitchMapping$0[DataType.UINT8.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $EnumSwitchMapping$0[DataType.INT64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $EnumSwitchMapping$0[DataType.BOOL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $EnumSwitchMapping$0[DataType.STRING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
