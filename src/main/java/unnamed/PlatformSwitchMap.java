package unnamed;

public abstract class PlatformSwitchMap {
    // Maps Platform ordinals to switch case labels.
    public static final int[] PLATFORM_CASES;

    static {
        int[] cases = new int[Platform.values().length];
        // A Platform enum without Windows leaves that slot at 0 instead of failing class load.
        try {
            cases[Platform.Windows.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        PLATFORM_CASES = cases;
    }
}
