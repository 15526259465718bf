/*
 * Gathers small helpers used across the SDK: trait lookups on field descriptors, a main-thread
 * guard, byte-array arithmetic (block doubling, xor, constant-time comparison, concatenation) and
 * a serializer that turns an HttpRequestBuilder into raw HTTP text. writeRequest writes the
 * request line, Host, Content-Length, the remaining headers and a blank line, then hands stream
 * and file bodies to writeBody. checkMainThread depends on mainThreadReady being set before its
 * first call.
 */
package unnamed

import android.os.Looper
import java.nio.ByteBuffer
import java.util.SortedSet

/**
 * If no trait has exactly the ValueTrait class, the error helper's result is cast to Nothing, so
 * this call never returns normally in that case.
 */
fun findValueTraitValue(field: SdkFieldDescriptor): String {
    // Only an exact class match counts, subclasses are skipped
    val trait = field.traits.firstOrNull { it.javaClass == ValueTrait::class.java }
        ?: ProxyCallbackHandler.concatIllegalState(
            "Expected to find trait ",
            ValueTrait::class,
            " in ",
            field,
            " but was not present."
        ) as Nothing
    return (trait as ValueTrait).value
}

fun checkMainThread(step: String) {
    // A null flag means initialisation never ran and fails at once, while false turns the thread
    // check off entirely.
    val ready = mainThreadReady ?: ProxyCallbackHandler.kotlinIllegalState(
        "ThreadUtils isn't correctly initialised"
    ) as Nothing
    if (ready && Looper.myLooper() != Looper.getMainLooper()) {
        throw ThreadCheckException("$step interactions should happen on the UI thread.", 0)
    }
}

/**
 * Doubles a 16-byte block in GF(2^128), the step used to derive CMAC subkeys. Any other size goes
 * to Errors.fail, and the safe cast yields null unless that call returns a ByteArray.
 */
fun doubleBlock(block: ByteArray): ByteArray? {
    if (block.size != 16) {
        return Errors.fail("value must be a block.") as? ByteArray
    } else {
        val result = ByteArray(16)

        // Shift the whole block left by one bit
        for (i in 0..15) {
            // Masking with 254 drops the sign-extended bits, so for a byte 0x81 (-127) the value
            // -254 becomes 0x02.
            result[i] = ((block[i].toInt() shl 1) and 254).toByte()
            if (i < 15) {
                // Carries the top bit of the next byte into bit 0: for 0x80, -128 shr 7 is -1, and
                // "and 1" leaves 1.
                result[i] = (result[i].toInt() or (block[i + 1].toInt() shr 7 and 1)).toByte()
            }
        }

        // Reduce with 0x87 when the top bit was carried out
        var tmp = result[15]
        // block[0] shr 7 is -1 (all ones) when its top bit is set, so "and 135" gives 0x87;
        // otherwise it gives 0 and the xor changes nothing.
        tmp = (tmp.toInt() xor (block[0].toInt() shr 7 and 135)).toByte()
        result[15] = tmp
        return result
    }
}

/**
 * A SortedSet with a null comparator is matched against ExecutorPolicy.naturalOrder, and
 * collections that are neither SortedSet nor ComparatorSet never match.
 */
fun comparatorsEqual(comparator: Comparator<*>, c: Collection<*>): Boolean {
    val other: Comparator<*>? =
        if (c !is SortedSet) (if (c !is ComparatorSet) return false else c.comparator) else (c.comparator()
            ?: ExecutorPolicy.naturalOrder)
    return comparator == other
}

/**
 * When resolveBody is false, only the request line and headers are returned and the body is left
 * untouched.
 */
suspend fun writeRequest(requestBuilder: HttpRequestBuilder, resolveBody: Boolean): String {
    val builder = Buffer2()

    with(requestBuilder) {
        val method = this.method
        val urlBuilder = this.url
        val headers = this.headers
        val sb = StringBuilder()
        sb.append(method).append(' ')
        val url = StringBuilder()
        val builder2 = urlBuilder.batch
        url.append(IntCache.joinSegments(builder2.segments, builder2.pathStyle))
        val queryBuilder = urlBuilder.attributes
        url.append(SpeechAndPriceHelper.buildQueryString(queryBuilder.parameters.entries(), queryBuilder.queryStyle))
        val fragment = urlBuilder.clock
        if (fragment != null) {
            url.append('#')
            url.append(fragment.encoded)
        }

        // The whole path, query and fragment are escaped together after they are assembled.
        sb.append(CacheStore.escape(url.toString()))
        sb.append("\r\n")
        val requestLine = sb.toString()
        builder.writeCountedString(requestLine.length, requestLine)
        val hostHeader = "Host: ${urlBuilder.identity}\r\n"
        builder.writeCountedString(hostHeader.length, hostHeader)
        // A numeric Content-Length header wins over body.contentLength(). A value like "abc"
        // parses to null and falls back to the body, and a length of zero is never written.
        val contentLengthHeader = headers["Content-Length"] as String?
        val contentLength =
            contentLengthHeader?.toLongOrNull() ?: body.contentLength() ?: 0L
        if (contentLength > 0) {
            val header = "Content-Length: $contentLength\r\n"
            builder.writeCountedString(header.length, header)
        }
        // Host and Content-Length are skipped because they were written above, and repeated values
        // are joined with ';'.
        headers.valuesByName
            .filterNot { it.key in setOf("Host", "Content-Length") }
            .forEach { (key, value) ->
                val headerString = "$key: ${value.joinToString(separator = ";")}\r\n"
                builder.writeStringWithLength(headerString)
            }
        // The blank line ends the header block and must come before any body bytes.
        builder.writeCountedString(2, "\r\n")
        if (!resolveBody) return builder.buffer.readUtf8()
        when (val body = body) {
            is BytesBody -> builder.writeBytesTo(body.bytes)
            is StreamBody -> this.body = writeBody(body, builder)
            is FileBody -> this.body = writeBody(body, builder)
            is EmptyBody -> {}
        }
    }

    return builder.buffer.readUtf8()
}

suspend fun writeBody(
    body: Attributes,
    builder: Buffer2
): Attributes {
    // A body that loads nothing is replaced by EmptyBody; otherwise the bytes are written and
    // wrapped with the original body in BodyWritten.
    val bytes = CacheStore.loadBody(body) ?: return EmptyBody
    builder.write(bytes, 0, bytes.size)
    return BodyWritten(body, bytes)
}

/**
 * A null argument on either side gives false. A length mismatch returns early, so only the length
 * can affect timing.
 */
fun constantTimeEquals(otherObject: ByteArray?, thatObject: ByteArray?): Boolean {
    return if (otherObject != null && thatObject != null) {
        if (otherObject.size != thatObject.size) {
            return false
        }

        // No early exit, so the time taken does not depend on where the arrays differ
        var result = 0

        for (i in otherObject.indices) {
            result = result or (otherObject[i].toInt() xor thatObject[i].toInt())
        }

        result == 0
    } else {
        false
    }
}

/**
 * Keeps the source map's order and strips the prefix: with prefix "a.", the key "a.b" becomes "b".
 */
fun filterByPrefix(
    prefix: String,
    map: Map<String, *>,
): LinkedHashMap<String, Any?> {
    return map
        .filterKeys { it.startsWith(prefix) }
        .mapKeysTo(LinkedHashMap<String, Any?>()) { (key, _) -> key.substring(prefix.length) }
}

/**
 * Unknown names become CustomRotation instead of failing.
 */
fun rotationFromName(name: String) = when (name) {
    "ROTATE_0" -> Rotate0
    "ROTATE_90" -> Rotate90
    "ROTATE_180" -> Rotate180
    "ROTATE_270" -> Rotate270
    else -> CustomRotation(name)
}

/**
 * Behaves like findValueTraitValue but looks for AxisLabel and returns its label.
 */
fun findAxisLabelValue(field: SdkFieldDescriptor): String {
    // Only an exact class match counts, subclasses are skipped
    val trait = field.traits.firstOrNull { it.javaClass == AxisLabel::class.java }
        ?: ProxyCallbackHandler.concatIllegalState(
            "Expected to find trait ",
            AxisLabel::class,
            " in ",
            field,
            " but was not present."
        ) as Nothing
    return (trait as AxisLabel).label
}

fun addHeader(requestBuilder: HttpRequestBuilder, value: String?, name: String) {
    requestBuilder.headers[name] = value
}

fun createBodyStream(builder: HttpRequestBuilder): HttpRequestBuilderView {
    return HttpRequestBuilderView(builder, false)
}

fun RawSource.wrapStream(): BufferedSourceWrapper {
    return BufferedSourceWrapper(this)
}

suspend fun getAppId(
    resolved: DispatcherHolder2,
    providerConfig: SuspendingLazy
): String? {
    // The configured value is used first, so the lazy AppInfo is computed only when it is missing.
    val appId = FallbackResolver.resolve(SdkConfigKeys.APP_ID, resolved) as String?
    if (appId != null) {
        return appId
    }

    val appInfo = providerConfig.getOrCompute() as AppInfo
    return appInfo["sdk_ua_app_id", null]
}

fun xorRange(x: ByteArray, xOffset: Int, y: ByteArray, yOffset: Int, length: Int): ByteArray? {
    // Writing the check as size minus length avoids adding offset and length. For size 10 and
    // length 4, an offset of 6 passes and 7 fails.
    return if (length >= 0 && x.size - length >= xOffset && y.size - length >= yOffset) {
        val result = ByteArray(length)

        for (i in 0 until length) {
            result[i] = (x[i + xOffset].toInt() xor y[i + yOffset].toInt()).toByte()
        }

        result
    } else {
        Errors.fail("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
                as ByteArray?
    }
}

/**
 * Reading and writing with relative get and put advances the positions of x, y and this buffer by
 * length.
 */
fun ByteBuffer.xorBuffers(x: ByteBuffer, y: ByteBuffer, length: Int) {
    if (length < 0 || x.remaining() < length || y.remaining() < length || remaining() < length) {
        Errors.fail("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
        return
    }

    for (i in 0 until length) {
        put((x.get().toInt() xor y.get().toInt()).toByte())
    }
}

fun ByteArray.xorBytes(y: ByteArray): ByteArray? {
    return if (this.size != y.size) {
        Errors.fail("The lengths of x and y should match.") as ByteArray?
    } else {
        xorRange(this, 0, y, 0, y.size)
    }
}

fun concatBytes(vararg bytes: ByteArray): ByteArray? {
    var size = 0

    for (it in bytes) {
        // Comparing against MAX_VALUE minus the next size stops the running total from wrapping
        // past Int.MAX_VALUE.
        if (size > Int.MAX_VALUE - it.size) {
            Limits.fail("exceeded size limit")
            return null
        }

        size += it.size
    }

    // A second pass copies the arrays in argument order; with no arguments the result is an empty
    // array.
    val result = ByteArray(size)
    var offset = 0

    for (it in bytes) {
        System.arraycopy(it, 0, result, offset, it.size)
        offset += it.size
    }

    return result
}

var mainThreadReady: Boolean? = null
