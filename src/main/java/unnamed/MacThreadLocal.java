/*
 * Gives each thread its own Mac. The Mac is created on that thread's first get() by looking up the
 * configured algorithm name in a provider registry and initialising it with the configured key.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MacThreadLocal extends ThreadLocal {
    public final MacKeyConfig keyConfig;

    public MacThreadLocal(MacKeyConfig macKeyConfig) {
        this.keyConfig = macKeyConfig;
    }

    @Override
    public final Object initialValue() {
        MacKeyConfig macKeyConfig = this.keyConfig;
        try {
            Mac mac = (Mac) ProviderRegistry2.registry.getService((String) macKeyConfig.algorithmName);
            mac.init((SecretKeySpec) macKeyConfig.keySpec);
            return mac;
        } catch (GeneralSecurityException e) {
            ErrorLogger.logError(e);
            return null;
        }
    }
}
