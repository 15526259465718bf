/*
 * Implements a single-argument function whose behavior is picked by the integer kind fixed at
 * construction, with invoke switching over the kinds. The receiver handed to the reflective base
 * class is also the captured object that most branches cast and call. A kind must therefore be
 * paired with a receiver of the matching type, or invoke fails with a ClassCastException. Branches
 * cover log-mode parsing, property and environment lookups, starting suspend calls on a caller's
 * continuation, map-entry conversion, client configuration, retry error classification and many
 * string-to-encodable conversions.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl

public class FunctionRefDispatcher : FunctionReferenceImpl, Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. The name and signature given to the base class only describe
     * the reference and play no part in dispatch.
     */
    public val kind: Int

    /**
     * Kind 24 records the encoded-input factory name and signature, and any other kind records the
     * decoded-input one. The encoding becomes the bound receiver.
     */
    public constructor(
        encoding: EncodingScheme?,
        kind: Int,
    ) : super(1, encoding, Encoding::class.java, (if (kind == 24) "encodableFromEncoded" else "encodableFromDecoded"), (if (kind == 24) "encodableFromEncoded(Ljava/lang/String;)Laws/smithy/kotlin/runtime/text/encoding/Encodable;" else "encodableFromDecoded(Ljava/lang/String;)Laws/smithy/kotlin/runtime/text/encoding/Encodable;"), 0) {
        this.kind = kind
    }

    public constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int,
        kind: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Pairs kind 0, the log-mode parsing branch, with the LogMode companion as receiver.
     */
    public constructor() : super(1, LogMode.Companion, LogMode.Companion::class.java, "fromString", "fromString(Ljava/lang/String;)Laws/smithy/kotlin/runtime/client/LogMode;", 0) {
        this.kind = 0
    }

    /**
     * Binds an arbitrary target as receiver under the decoded-input description, whatever kind is
     * given.
     */
    public constructor(
        target: Any?,
        kind: Int,
    ) : super(1, target, Encoding::class.java, "encodableFromDecoded", "encodableFromDecoded(Ljava/lang/String;)Laws/smithy/kotlin/runtime/text/encoding/Encodable;", 0) {
        this.kind = kind
    }

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Only the whole string is trimmed, and each segment is matched by containing a mode's
            // text rather than by equality. A segment that matches no mode throws. split always
            // returns at least one piece, so reduce never sees an empty list. A single segment
            // returns its matched constant unchanged, and several segments are combined into a new
            // value by OR-ing their a fields.
            0 -> {
                // Split on the pipe character, map each segment to a known mode and merge their bit flags
                (p1 as String).trim().split("|").map { mode ->
                    listOf(os1.e, os1.f, os1.g, os1.h).firstOrNull { mode.contains(it.toString()) }
                        ?: throw BaseException("Log mode $mode is not supported, should be one or more of: ${listOf(os1.e, os1.f, os1.g, os1.h).joinToString(", ")}")
                }.reduce { acc, next ->
                    os1(acc.a or next.a, 5)
                }
            }

            1 -> System.getProperty(p1 as String)
            2 -> (receiver as PlatformProbe).getEnvironmentVariable(p1 as String)
            3 -> {
                p1!!
                throw ClassCastException()
            }
            4 -> {
                p1!!
                throw ClassCastException()
            }
            // Kinds 5, 6, 7 and 18 wrap one suspend call in a block and start it directly on the
            // continuation passed as the argument, without a dispatcher. The result is either the
            // value or the coroutine-suspended marker, which tells the caller to wait for that
            // continuation to be resumed.
            5 -> {
                val resolver = receiver as AsyncResolver
                val block: suspend () -> Any? = { resolver.resolve() }
                block.startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            6 -> {
                val fetcher = receiver as AsyncFetcher
                val block: suspend () -> Any? = { fetcher.fetch() }
                block.startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            // Reads the region from the instance metadata placement path, using the client held in
            // the provider's lazily created value.
            7 -> {
                val provider = receiver as InstanceRegionProvider
                val block: suspend () -> Any? = {
                    (provider.client.value as InstanceMetadataClient).get("/latest/meta-data/placement/region")
                }
                block.startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            // Kinds 8 and 9 wrap an entry of a converting map. Kind 9 uses the reverse conversion
            // with the two converters swapped, so one direction's output type is the other's
            // input.
            8 -> {
                val entry = p1 as Map.Entry<*, *>
                val map = receiver as ConvertingMap
                ConvertedEntry(entry, map.convertTo, map.sourceConverter, map.targetConverter)
            }
            9 -> {
                val entry = p1 as Map.Entry<*, *>
                val map = receiver as ConvertingMap
                ConvertedEntry(entry, map.convertFrom, map.targetConverter, map.sourceConverter)
            }
            // Runs the caller's configuration block on a fresh builder before turning it into a
            // config, so the block finishes before the client is created.
            10 -> {
                val configure = p1 as (ClientConfigBuilder) -> Unit
                val builder = ClientConfigBuilder()
                configure(builder)
                ConfiguredClient(ClientConfig(builder))
            }
            11 -> {
                (receiver as PlatformProbe).getEnvironmentVariable(p1 as String)
            }
            // These kinds and kinds 23 to 26 call the decoded or encoded factory on the receiver,
            // and any kind not listed falls to the encoded one.
            12 -> (receiver as Encoding).encodableFromDecoded(p1 as String)
            13 -> (receiver as Encoding).encodableFromDecoded(p1 as String)
            14 -> (receiver as Encoding).encodableFromDecoded(p1 as String)
            15 -> (receiver as Encoding).encodableFromDecoded(p1 as String)
            16 -> (receiver as Encoding).encodableFromEncoded(p1 as String)
            17 -> (receiver as Encoding).encodableFromEncoded(p1 as String)

            18 -> {
                val state = receiver as WorkState
                val block: suspend () -> Any? = { WorkState.advance(state) }
                block.startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            19 -> (receiver as ErrorClassifier).classifyException(p1 as Throwable)
            // Only retryable errors are classified. A server error type gives a server-side sample
            // and a client error type gives a client-side sample. A missing type defaults to
            // Unknown and yields null, as does any non-retryable error.
            20 -> {
                val httpCall = p1 as HttpCallOutcome
                val metadata = httpCall.metadata
                val retryable = metadata.isRetryable()
                val attributes = metadata.attributes

                when {
                    retryable && ((attributes.get(ProtocolErrorKeys.errorTypeId) as ErrorType?) ?: ErrorType.Unknown) == ErrorType.Server ->
                        ClassifiedError(RateSample.ServerSide)
                    metadata.isRetryable() && ((attributes.get(ProtocolErrorKeys.errorTypeId) as ErrorType?) ?: ErrorType.Unknown) == ErrorType.Client ->
                        ClassifiedError(RateSample.ClientSide)
                    else -> null
                }
            }

            // Any retryable base exception counts as a client-side sample, whatever its error
            // type.
            21 -> {
                val ex = p1 as BaseException
                if (ex.metadata.isRetryable()) {
                    ClassifiedError(RateSample.ClientSide)
                } else {
                    null
                }
            }

            // The throttling flag is checked before retryability, so a throttled retryable error
            // yields a throttling sample. An absent flag counts as false.
            22 -> {
                val ex = p1 as StatefulException
                val errorMetadata = ex.errorMetadata()
                val throttling = errorMetadata.attributes.get(ErrorTrace.throttlingKey) as Boolean?

                when {
                    throttling ?: false -> ClassifiedError(RateSample.Throttling)
                    errorMetadata.isRetryable() -> ClassifiedError(RateSample.Transient)
                    else -> null
                }
            }

            23 -> (receiver as Encoding).encodableFromDecoded(p1 as String)
            24 -> {
                (receiver as Encoding).encodableFromEncoded(p1 as String)
            }
            25 -> (receiver as Encoding).encodableFromDecoded(p1 as String)
            26 -> (receiver as Encoding).encodableFromEncoded(p1 as String)
            else -> (receiver as Encoding).encodableFromEncoded(p1 as String)
        }
}
