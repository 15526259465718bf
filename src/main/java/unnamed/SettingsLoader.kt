/*
 * Prepares a settings request before loading the local store: it builds two lazy local stages on
 * the default dispatcher, lets an optional callback adjust the request, fills each still-null
 * field from a fallback resolver, then attaches and loads the cache.
 */
package unnamed

class SettingsLoader(
    private val fetchNetwork: FlowRequest,
    private val notify: ((FlowRequest) -> Unit)?,
    private val localStore: CacheStore,
    private val applicationScope: RetryPolicy,
) {
    suspend operator fun invoke() {
        val dispatcher = DispatcherDefaults.Default

        val firstLocalTry = SuspendingLazy(FlowProducer(dispatcher, null, 0))
        // The primary stage wraps the first one, and both are later passed to the store load.
        val primaryLocalStage = SuspendingLazy(FlowCollector2(firstLocalTry, null, 0))

        if (fetchNetwork is Holder) {
            fetchNetwork.retryStrategy = RetryPolicy.resolveRetryStrategy(dispatcher, primaryLocalStage)
        }

        // The callback runs before the fallbacks, so values it sets are kept rather than
        // overwritten.
        notify?.invoke(fetchNetwork)

        // Hierarquia de Resolução de Valores (Fallbacks)
        fetchNetwork.provider = fetchNetwork.provider
            ?: FallbackResolver.resolve(SdkConfig.Default, dispatcher)

        // The unchecked cast throws if the request is not a ConfigBuilder.
        val config = fetchNetwork as ConfigBuilder
        config.label = config.label ?: resolveLabel(source = primaryLocalStage)
        config.enabled = config.enabled ?: resolveEnabled(DispatcherDefaults.Default, primaryLocalStage)
        config.visible = config.visible ?: resolveVisible(DispatcherDefaults.Default, primaryLocalStage)
        config.token = config.token ?: resolveToken(dispatcher, primaryLocalStage)

        if (fetchNetwork is Builder) {
            fetchNetwork.entries = fetchNetwork.entries ?: CacheStore.resolveEntries(dispatcher, primaryLocalStage)
        }

        localStore.attach(applicationScope)
        localStore.load(applicationScope, firstLocalTry, primaryLocalStage)
    }
}
