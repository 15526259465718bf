/*
 * Abstract holder of constant int arrays with no methods, so it cannot be instantiated directly.
 * Three of the arrays are empty. TWIN_ATTRS and TWIN_ATTRS_ALT hold equal values but are separate
 * array objects, so only a content comparison treats them alike.
 */
package unnamed;

public abstract class StyleableAttrs {
    public static final int[] NO_ATTRS = {};
    public static final int[] PAIR_ATTRS_B = {2130968670, 2130968671};
    public static final int[] PLACEHOLDER_ATTRS = {};
    public static final int[] RANGE_ATTRS = {2130969470, 2130969473};
    public static final int[] SINGLE_ATTR = {2130968670};
    public static final int[] SINGLE_ATTR_K = {2130968677};
    public static final int[] STATE_ATTR = {16843296};
    public static final int[] TEN_ATTRS = {2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968834,
            2130968835, 2130968836, 2130968837, 2130968838};
    public static final int[] TRIPLE_ATTRS_I = {16843958, 16844159, 2130969151};
    public static final int[] TRIPLE_ATTRS_J = {16842804, 16844159, 2130969151};
    public static final int[] TRIPLE_ATTRS_M = {16842804, 2130968917, 2130968918};
    public static final int[] TWIN_ATTRS = {2130968712, 2130969690};
    public static final int[] TWIN_ATTRS_ALT = {2130968712, 2130969690};
}
