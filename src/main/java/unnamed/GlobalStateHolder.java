/*
 * A ProcessScope whose config is always ProtocolDispatcher.DEFAULT and whose close does nothing.
 */
package unnamed;

public final class GlobalStateHolder implements ProcessScope {
    public final ProtocolDispatcher config;

    public GlobalStateHolder() {
        // Reading AppStateHolder.INSTANCE first ensures that class is loaded before the config is
        // assigned.
        AppStateHolder.INSTANCE.getClass();
        this.config = ProtocolDispatcher.DEFAULT;
    }

    @Override // unnamed.ProcessScope
    public final void close() {
    }
}
