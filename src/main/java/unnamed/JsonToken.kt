/*
 * Holds a token base class whose companion gathers standalone helpers: endpoint and flag
 * resolution from settings and shared config, dependency cycle checks over component descriptors,
 * request-to-builder conversion, config field merging, exception attribute recording and map
 * equality and printing. The endpoint helpers take one SuspendingLazy profile, which computes the
 * shared config once and caches it, so several lookups in one resolution read the same parsed
 * profile. Each resolver tries the process setting first and reads the profile only when that
 * setting is absent.
 */
package unnamed

import org.maplibre.android.geometry.LatLng

abstract class JsonToken(val kind: Int) {
    companion object {
        var initialized = false
        var defaultProvider: DefaultProvider? = null

        /**
         * An incoming failure is passed on with its original exception; a success whose text is
         * not a valid Int becomes a failure carrying the NumberFormatException from toInt.
         */
        fun parseIntResult(result: Result<String>): Result<Int> {
            if (!result.isSuccess) return Result.failure(result.exceptionOrNull()!!)
            return runCatching { result.getOrThrow().toInt() }
        }

        /**
         * Returns the first endpoint found, in priority order, or null when the ignore flag is set
         * or nothing is configured.
         */
        suspend fun resolveEndpointUrl(
            profileFile: SuspendingLazy,
            serviceId: String,
            uppercaseId: String,
            protocol: String,
            env: EnvironmentProbe
        ): EventConfig? {

            // 1. Check if ignore_configured_endpoint_urls is set
            if (isIgnoreConfiguredEndpoints(env, profileFile)) {
                return null
            }

            // 2. Check service-specific environment/system properties first
            val serviceEnvVar = "AWS_ENDPOINT_URL_$uppercaseId"
            // The system property is read before the environment variable, so it wins when both
            // are set; for example, an uppercaseId of S3 checks AWS_ENDPOINT_URL_S3.
            val serviceSysProp = "aws.endpointUrl$serviceId"

            val serviceSpecific =
                System.getProperty(serviceSysProp) ?: env.getEnvironmentVariable(serviceEnvVar)

            if (serviceSpecific != null) {
                return UrlParser.parse(serviceSpecific)
            }

            // 3. Check global environment/system properties
            val lexicon = ConfigRegistry.lookup(SdkSettings.endpointUrl, env)
            if (lexicon != null) {
                return lexicon
            }

            // The profile is forced only here, after the settings lookups, though
            // isIgnoreConfiguredEndpoints may already have computed it through the same lazy
            // holder.
            val profile = profileFile.getOrCompute() as SharedConfig

            // 4. Check profile section-specific endpoint_url (based on 'services' config)
            val servicesSection = profile.activeProfile().getProperty("services", null)
            if (servicesSection != null) {
                val services = profile.sections[ConfigSectionType.SERVICES] ?: emptyMap()
                // A profile that names a services section absent from the config is a hard error
                // rather than a fallthrough to the global endpoint_url.
                val section = services[servicesSection]
                    ?: throw SharedConfigException("shared config points to nonexistent services section '$servicesSection'")
                val endpointUrl = AwsUtils.getOptionalUri(section, protocol, "endpoint_url")
                if (endpointUrl != null) {
                    return endpointUrl
                }
            }

            // 5. Check global endpoint_url in the active profile
            return AwsUtils.getOptionalUri(profile.activeProfile(), "endpoint_url", null)
        }

        suspend fun resolveEndpointUrlDefault(
            profileFile: SuspendingLazy,
            serviceId: String,
            uppercaseId: String,
            protocol: String,
        ): EventConfig? {
            return resolveEndpointUrl(
                profileFile,
                serviceId,
                uppercaseId,
                protocol,
                DispatcherDefaults.system
            )
        }

        /**
         * An explicit setting, whether true or false, overrides the profile; with neither source
         * set the result is false.
         */
        suspend fun isIgnoreConfiguredEndpoints(env: PlatformEnvironment, profile: SuspendingLazy): Boolean {
            // 1. Check environment variable and system property
            val envValue = ConfigRegistry.lookup(SdkSettings.ignoreConfiguredEndpointUrls, env)
            if (envValue != null) {
                return envValue
            }

            // 2. Check profile file
            val profileFile = profile.getOrCompute() as SharedConfig
            return AwsUtils.getOptionalBoolean(profileFile.activeProfile(), "ignore_configured_endpoint_urls") ?: false
        }

        /**
         * Returns null when neither the setting nor the profile key is present, so callers keep
         * their own default.
         */
        suspend fun useDualstackEndpoint(env: PlatformEnvironment, profile: SuspendingLazy): Boolean? {
            ConfigRegistry.lookup(SdkSettings.useDualStack, env)?.let { return it }
            val section = profile.getOrCompute() as ProfileSection
            return AwsUtils.getOptionalBoolean(section, "use_dualstack_endpoint")
        }

        suspend fun useFipsEndpoint(env: PlatformEnvironment, profile: SuspendingLazy): Boolean? {
            ConfigRegistry.lookup(SdkSettings.useFips, env)?.let { return it }
            val section = profile.getOrCompute() as ProfileSection
            return AwsUtils.getOptionalBoolean(section, "use_fips_endpoint")
        }

        /**
         * Throws when the descriptors form a dependency cycle, found by repeatedly removing nodes
         * that no remaining node depends on.
         */
        fun checkDependencyCycles(servicesSnapshot: ArrayList<ComponentDescriptor>) {
            val provisionsGraph = HashMap<ComponentKeyWrapper, MutableSet<ComponentNode>>(servicesSnapshot.size)

            servicesSnapshot.forEach {
                val node = ComponentNode(it)
                it.interfaces.forEach { iface ->
                    val key = ComponentKeyWrapper(iface, it.componentType != 0)

                    if (!provisionsGraph.containsKey(key)) {
                        provisionsGraph[key] = HashSet()
                    }

                    val nodes = provisionsGraph[key]!!
                    // Only type-0 components must be unique per interface; a second type-0
                    // provider raises an error and stops the check, while nonzero types may share
                    // a key.
                    if (nodes.isNotEmpty() && it.componentType == 0) {
                        ExceptionThrower.raise(
                            iface,
                            "Multiple components provide ",
                            "."
                        )
                        return
                    }

                    nodes.add(node)
                }
            }

            provisionsGraph.values.forEach { set ->
                set.forEach { node ->
                    node.descriptor.dependencies.forEach {
                        if (it.injection == 0) {
                            // The lookup key mirrors the one above, with the dependency's type 2
                            // mapping to the nonzero bucket; a dependency with no provider is
                            // skipped by returning from the innermost forEach.
                            val dependingOn = provisionsGraph[ComponentKeyWrapper(
                                it.target, it.type == 2
                            )] ?: return@forEach

                            dependingOn.forEach { dep ->
                                node.dependsOn.add(dep)
                                dep.dependents.add(node)
                            }
                        }
                    }
                }
            }

            val allServices = HashSet<ComponentNode>()
            provisionsGraph.values.forEach {
                allServices.addAll(it)
            }

            val visited = HashSet<ComponentNode>()
            val queue = HashSet<ComponentNode>()

            // Add all nodes with no dependents to the queue
            allServices.forEach { node ->
                if (node.dependents.isEmpty()) {
                    // Nodes nothing depends on are the starting leaves; in a pure cycle, for
                    // example A needing B and B needing A, both have dependents and the queue
                    // starts empty.
                    queue.add(node)
                }
            }

            // Nodes that are never reached here are part of a dependency cycle
            while (queue.isNotEmpty()) {
                val current = queue.iterator().next()
                queue.remove(current)
                visited.add(current)

                // For each node that this current node depends on
                current.dependsOn.forEach { dependsOn ->
                    // We remove this dependency from the graph
                    dependsOn.dependents.remove(current)

                    // If that node has no more dependents (all of them have been visited),
                    // we add it to the queue
                    if (dependsOn.dependents.isEmpty()) {
                        queue.add(dependsOn)
                    }
                }
            }

            // With A and B in a cycle, visited stays at 0 against a size of 2, and the nodes still
            // holding edges in both directions are reported.
            if (visited.size != servicesSnapshot.size) {
                val cycle =
                    allServices.filter { it.dependents.isNotEmpty() && it.dependsOn.isNotEmpty() }
                        .map { it.descriptor }
                throw DependencyCycleException("Dependency cycle detected: ${cycle.toTypedArray().contentToString()}")
            }
        }


        /**
         * A builder view hands back its own builder, not a copy, so later changes show through
         * that view; it is refused unless allowToBuilder is set.
         */
        fun toBuilder(request: HttpRequestView): HttpRequestBuilder {
            when (request) {
                is HttpRequestBuilderView -> {
                    if (!request.allowToBuilder) error("This is an immutable HttpRequest that should not be converted to a builder")
                    return request.builder
                }

                is RequestContext -> {
                    val builder = HttpRequestBuilder()
                    builder.method = request.method
                    request.headers.forEach(builder.headers::set)
                    request.url.let {   builder.url.scheme = it.kind
                        builder.url.host = it.host
                        builder.url.port = it.port }
                    request.url.path.let {
                        // The fresh builder's segments are cleared before copying, so none it
                        // already holds are mixed into the copied path.
                        builder.url.path.segments.clear()
                        builder.url.path.segments.addAll(it.segments)
                        builder.url.path.trailingSlash = it.trailingSlash
                    }
                    builder.url.parameters.copyFrom(request.url.parameters)
                    request.url.userInfo.let {
                        builder.url.userInfo.username = it.username
                        builder.url.userInfo.password = it.password
                    }
                    builder.url.fragment = request.url.fragment
                    // The body is assigned by reference, so the builder and the original request
                    // share one body object.
                    builder.body = request.body
                    request.trailingHeaders.forEach(builder.trailingHeaders::set)
                    return builder
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Returns null for a null name; otherwise the first section that lists the field merges
         * its override with that section's defaults property by property.
         */
        fun resolveField(fieldName: String?, chain: List<ConfigSection>) : ConfigValue? {
            if (fieldName == null) return null

            val specific = chain.firstOrNull { fieldName in it.valuesByKey }
            if (specific != null) {
                val defaults = specific.defaults
                val overrides = specific.valuesByKey[fieldName] as ConfigValue
                // Each property takes the override when it is non-null, else the section default,
                // so an override holding only a region keeps every other default.
                return ConfigValue(
                    region = overrides.region ?: defaults.region,
                    credentialsProvider = overrides.credentialsProvider ?: defaults.credentialsProvider,
                    httpClient = overrides.httpClient ?: defaults.httpClient,
                    dispatcher = overrides.dispatcher ?: defaults.dispatcher,
                    retryPolicy = overrides.retryPolicy ?: defaults.retryPolicy,
                    requestTimeoutConfig = overrides.requestTimeoutConfig ?: defaults.requestTimeoutConfig
                )
            }

            // With no explicit entry, the first section whose pattern matches supplies its
            // defaults, then the section with id "aws", then null.
            return chain.firstOrNull { it.keyPattern.matches(fieldName) }?.defaults
                ?: chain.firstOrNull { it.id == "aws" }?.defaults
        }

        fun setAttribute(scope: ScopedResource, name: String, value: Any) {
            if (name.isBlank()) Errors.illegalArgument("AttributeKey name must not be blank")
        }

        fun recordException(scope: ScopedResource, e: Exception) {
            // Anonymous classes have no qualified name, so the simple name is the fallback; when
            // both are null the type attribute is left out.
            val type = e::class.qualifiedName ?: e::class.simpleName

            setAttribute(scope, "error", true)
            e.message?.let { setAttribute(scope, "exception.message", it) }
            if (type != null) setAttribute(scope, "exception.type", type )
            setAttribute(scope, "exception.stacktrace", e.stackTraceToString())
            e.cause?.let { setAttribute(scope, "exception.cause", it.toString() ) }
            setAttribute(scope, "exception.escaped", true)
        }

        fun <T> replaceLast(list: MutableList<T>, element: T) {
            // On an empty list nothing is removed and the element is just appended.
            list.removeLastOrNull()
            list.add(element)
        }

        fun createCircle(lng: LatLng, radius: Double): CameraPositionUpdate {
            return CameraPositionUpdate(lng, -1.0, -1.0, -1.0, -1.0, -1.0, radius, null)
        }

        /**
         * Equality is by entry sets, so two maps of different implementations with the same
         * key-value pairs compare equal.
         */
        fun mapEquals(map: Map<*, *>, o: Any?): Boolean {
            if (map === o) return true
            return when (o) {
                is Map<*, *> -> map.entries == o.entries
                else -> false
            }
        }

        fun mapToString(map: Map<*, *>): String {
            val size = map.size
            ArgumentChecks.checkNonNegative(size, "size")
            // The initial capacity is eight characters per entry, computed in Long and capped at
            // 1073741824 so a huge size cannot overflow Int; for example, three entries give 24.
            val sb = StringBuilder(minOf(size * 8L, 1073741824L).toInt())
            sb.append("{")
            var first = true

            map.entries.forEach {
                // The separator goes before every entry but the first, giving output such as {a=1,
                // b=2}.
                if (!first) {
                    sb.append(", ")
                }
                first = false
                sb.append(it.key).append("=").append(it.value)
            }

            sb.append("}")
            return sb.toString()
        }
    }

    /**
     * Only kind 6 has token-specific text, picked by concrete type for tokens carrying a value and
     * by singleton identity for the others; any other kind prints the default object form.
     */
    override fun toString(): String = when (this.kind) {
        6 -> when (this) {
            is BoolToken -> "Bool(${this.value})"
            DefaultLengthHolder.DEFAULT -> "EndArray"
            BeginObjectToken.instance -> "BeginObject"
            is NameToken -> "Name(${this.value})"
            is NumberToken -> "Number(${this.value})"
            EndObjectToken.instance -> "EndObject"
            DefaultCategory.instance -> "BeginArray"
            is StringToken -> "String(${this.value})"
            SetShape.SET -> "Null"
            EndDocumentToken.instance -> "EndDocument"
            else -> throw NoWhenBranchMatchedException()
        }
        else -> super.toString()
    }

    abstract fun byteSize(holder: StateHolder): Int

    abstract fun writeTo(holder: StateHolder, keys: Set<*>)
}
