/*
 * Interface with four getters returning components, plus a DEFAULT constant holding
 * DefaultInstances.INSTANCE.
 */
package unnamed;

public interface SourceProvider {
    public static final DefaultInstances DEFAULT = DefaultInstances.INSTANCE;

    RenderManager getPrimary();

    ProviderFactory getSecondary();

    Registry getTertiary();

    RenderManager getFallback();
}
