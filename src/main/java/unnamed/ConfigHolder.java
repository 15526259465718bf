/*
 * Holds a version that the constructor sets to 3 and two GestureConfig objects built at field
 * initialization. Each pairs its own default with a LongCallbackLambda given a different int.
 */
package unnamed;

public class ConfigHolder {
    public int version;
    public final GestureConfig primaryCache = new GestureConfig(RetryBackoffPolicy.SENTINEL, new LongCallbackLambda(19));
    public final GestureConfig secondaryCache = new GestureConfig(ConfigDefaults.SECONDARY, new LongCallbackLambda(20));

    public ConfigHolder() {
        this.version = 3;
    }
}
