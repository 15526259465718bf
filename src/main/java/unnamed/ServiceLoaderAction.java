/*
 * Creates a lazy ServiceLoader for ProviderRecord with a chosen class loader, packaged as a
 * PrivilegedAction so it can run inside a privileged block.
 */
package unnamed;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

public final class ServiceLoaderAction implements PrivilegedAction {
    public final ClassLoader classLoader;

    public ServiceLoaderAction(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public final Object run() {
        return ServiceLoader.load(ProviderRecord.class, this.classLoader);
    }
}
