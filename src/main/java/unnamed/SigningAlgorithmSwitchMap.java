package unnamed;

// Maps SigningAlgorithm ordinals to the case labels of a switch over it.
public abstract class SigningAlgorithmSwitchMap {
    /**
     * Indexed by ordinal. Constants not listed here keep 0, which matches no case label.
     */
    public static final int[] $SwitchMap$unnamed$SigningAlgorithm;

    static {
        int[] switchMap = new int[SigningAlgorithm.values().length];
        // If a constant is missing at runtime, its entry is skipped instead of failing class
        // initialisation.
        try {
            switchMap[SigningAlgorithm.SIGV4.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[SigningAlgorithm.SIGV4_ASYMMETRIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SigningAlgorithm = switchMap;
    }
}
