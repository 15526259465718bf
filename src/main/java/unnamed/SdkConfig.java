/*
 * Builds SDK options once, when the class loads, each keyed by a dotted name and an upper-case
 * name.
 */
package unnamed;

public abstract class SdkConfig {
    public static final KeyedItem logModeOption;
    public static final KeyedItem minTlsOption;

    static {
        RegionalConfig regionalConfig = RegionalConfig.maxAttemptsResolver;
        // The return value is discarded, so only side effects of this call matter.
        regionalConfig.invoke("sdk.maxAttempts", "SDK_MAX_ATTEMPTS");
        SdkDefaults sdkDefaults = SdkDefaults.tls;
        minTlsOption = new KeyedItem(sdkDefaults, "sdk.minTls", "SDK_MIN_TLS", null);
        // logModeOption gets LogMode.DEFAULT as its last argument, while minTlsOption gets null.
        logModeOption = new KeyedItem(new FunctionRefDispatcher(), "sdk.logMode", "SDK_LOG_MODE", LogMode.DEFAULT);
    }
}
