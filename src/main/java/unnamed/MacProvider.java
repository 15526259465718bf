/*
 * Exposes the shared variant-6 ProviderFactory as the MAC_FACTORY constant.
 */
package unnamed;

public interface MacProvider {
    public static final ProviderFactory MAC_FACTORY = ProviderFactory.DEFAULT_FACTORY;
}
