/*
 * Gathers small helpers that turn clock fields into an instant, encode code points as UTF-16,
 * extract a double's significand, convert between hex and bytes, adapt byte sources and channels
 * to okio types, chain interceptors, presign a request through query parameters, and wrap an
 * Android context in a theme overlay. Failed checks go to Failures.fail or NullFailures.fail, and
 * toChars and hexToBytes return null if those calls return. Only wrapThemeOverlay uses the two
 * attribute arrays, and it reads them by index.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import com.lanrora.application.R
import java.time.LocalDateTime
import java.time.ZoneOffset
import okio.Source
import okio.buffer

/**
 * Index 0 is android:theme and index 1 is the app's theme attribute, and wrapThemeOverlay reads
 * them at exactly those positions.
 */
@PublishedApi
internal val themeAttrs = intArrayOf(
  android.R.attr.theme, R.attr.theme
)

// 24:00:00 rolls over to the next day; a leap second at 23:59:60 is clamped to 23:59:59.
internal fun testImpl(x: LocalDateTimeSpec): ClockReading {
  val (dy, mo, dd, h, mi, se, ns, offset) = x
  // d is a day carry added after LocalDateTime.of runs, because that call rejects hour 24 and
  // second 60.
  val (d, hh, mm, ss) = when {
    h == 24 && mi == 0 && se == 0 -> listOf(1, 0, 0, 0)
    h == 23 && mi == 59 && se == 60 -> listOf(0, 23, 59, 59)
    else -> listOf(0, h, mi, se)
  }
  // The offset is in total seconds east of UTC, so offset 3600 with a local time of 10:00:00 gives
  // an instant at 09:00:00 UTC.
  return ClockReading(
    LocalDateTime.of(dy, mo, dd, hh, mm, ss, ns)
      .plusDays(d.toLong())
      .atOffset(ZoneOffset.ofTotalSeconds(offset))
      .toInstant()
  )
}

@PublishedApi
internal val materialOverlayAttrs = intArrayOf(R.attr.materialThemeOverlay)

/**
 * Pairs the scheme id with an empty attribute set.
 */
internal fun schemeOption(schemeId: String): SchemeOption {
  return SchemeOption(schemeId, EmptyAttributes.instance)
}

/**
 * Returns at once when the condition holds, and only a false condition reaches Failures.fail.
 */
internal fun requireCondition(message: String, condition: Boolean) {
  if (condition) {
    return
  }
  Failures.fail(message)
}

internal fun requireValue(value: Any?, message: String) {
  if (value != null) {
    return
  }
  NullFailures.fail(message)
}

/**
 * Above 0xFFFF a surrogate pair is built, so 0x1F600 minus 0x10000 is 0xF600, its top ten bits
 * 0x3D plus 0xD800 give 0xD83D, and its low ten bits 0x200 plus 0xDC00 give 0xDE00. Values outside
 * 0..0x10FFFF go to Failures.fail.
 */
internal fun Char.Companion.toChars(codePoint: Int): CharArray? {
  return when (codePoint) {
    in 0..0xFFFF -> charArrayOf(codePoint.toChar())
    in 0x10000..0x10FFFF -> {
      val high = (((codePoint - 0x10000) ushr 10) and 0x3FF).plus(0xD800).toChar()
      val low = ((codePoint - 0x10000) and 0x3FF).plus(0xDC00).toChar()
      charArrayOf(high, low)
    }
    else -> {
      Failures.fail("invalid codepoint $codePoint")
      null
    }
  }
}

/**
 * Math.getExponent yields 1024 only for NaN and infinities, so this is true for every finite
 * value, including zero and subnormals, which report -1023.
 */
internal fun isNormal(value: Double): Boolean {
  return java.lang.Math.getExponent(value) <= 1023
}

// Mantissa bits of a finite double, with the implicit leading bit for normal values.
internal fun significandBits(value: Double): Long {
  Checks.checkArgument(isNormal(value), "not a normal value")
  val exponent = java.lang.Math.getExponent(value)
  val bits = value.toRawBits() and 0xFFFFFFFFFFFFFL
  // Zero and subnormals have no implicit bit, so their raw mantissa is shifted left once instead.
  if (exponent == -1023) {
    return bits shl 1
  }
  // For 1.0 the raw mantissa is 0, so the result is 0x10000000000000, which is bit 52 alone.
  return bits or 0x10000000000000L
}

/**
 * Each character pair becomes one byte, high nibble first. Character.digit accepts both cases, so
 * "0aFf" gives 0x0A and 0xFF. Odd length or a non-hex character fails and returns null.
 */
internal fun String.hexToBytes(): ByteArray? {
  if (length % 2 != 0) {
    Failures.fail("Expected a string of even length")
    return null
  }

  val bytes = ByteArray(length / 2)
  for (i in bytes.indices) {
    val high = Character.digit(this[i * 2], 16)
    val low = Character.digit(this[i * 2 + 1], 16)
    if (high == -1 || low == -1) {
      Failures.fail("input is not hexadecimal")
      return null
    }
    bytes[i] = (high * 16 + low).toByte()
  }
  return bytes
}

internal fun bytesToHex(bytes: ByteArray): String {
  val builder = StringBuilder(bytes.size * 2)
  for (b in bytes) {
    // Masking maps negative bytes to 128..255, so -1 becomes 255 and is written as "ff". The
    // output is always lowercase.
    val value = b.toInt() and 0xFF
    builder.append("0123456789abcdef"[value / 16])
    builder.append("0123456789abcdef"[value % 16])
  }
  return builder.toString()
}

// The last middleware wraps the handler directly; earlier ones wrap the result in turn.
internal fun Interceptor2.withMiddleware(vararg middleware: Middleware): Interceptor2 {
  if (middleware.isEmpty()) {
    return this
  }
  // For middleware a, b and c the nesting is
  // ChainedInterceptor(ChainedInterceptor(ChainedInterceptor(this, c), b), a), which leaves a
  // outermost.
  return middleware.dropLast(1)
    .foldRight(ChainedInterceptor(this, middleware.last())) { item, acc -> ChainedInterceptor(acc, item) }
}

internal fun ByteSource.toBufferedSink(): ByteSink {
  return when (this) {
    is ByteSink -> this
    else -> OkioBackedSink((if (this is OkioByteSource) source else ByteSourceAdapter(this)).buffer())
  }
}

internal fun ByteReadChannel.toOption(): Source {
  return when (this) {
    is OkioReadChannel -> source
    else -> ReadChannelSource(this)
  }
}

// Resolves credentials and endpoint, signs the request with the signature carried in the query
// parameters and returns a bodiless copy of the signed request.
internal suspend fun presignRequest(
  builder: OutgoingRequestBuilder,
  extras: Extras,
  credentialsSource: CredentialsSource,
  endpointLookup: EndpointLookup,
  signer: RequestSigner,
  configure: (SigningConfigBuilder) -> Unit
): RequestContext {
  // The body is cleared before the first build, so endpoint resolution and signing both see a
  // bodiless request.
  builder.body = EmptyBody.instance
  val credentials = credentialsSource.resolve(extras.attributes)
  val endpointRequest = EndpointRequest(extras, builder.build(), credentials)
  val endpoint = endpointLookup.resolveEndpoint(endpointRequest)
  EndpointSupport.applyEndpoint(builder, extras, endpoint)
  val options: List<SchemeOption>? = endpoint.attributes.get(EndpointKeys.authOptions)
  // Region and service come from the endpoint's sigv4 auth option. Without one, they are read from
  // empty attributes.
  val sigV4 = options.orEmpty().firstOrNull { it.schemeId == "aws.auth#sigv4" }
  val signingAttributes = sigV4?.attributes ?: EmptyAttributes.instance

  val configBuilder = SigningConfigBuilder()
  configBuilder.region = signingAttributes.get(SigningKeys.region)
  configBuilder.service = signingAttributes.get(SigningKeys.service)
  configBuilder.credentials = credentials
  configBuilder.bodyHashHeader = BodyHashHeader.X_AMZ_CONTENT_SHA256
  configBuilder.signatureKind = SignatureKind.HTTP_REQUEST_VIA_QUERY_PARAMS
  configBuilder.hashSetting = HashSetting.instance
  // configure runs after the defaults are set, so the caller can override any of them.
  configure(configBuilder)
  val signingConfig = SigningConfig(configBuilder)

  val signed = signer.sign(builder.build(), signingConfig).output as SignedRequest
  val method = signed.method
  val queryBuilder = QueryBuilder()
  val emptyPart = EmptyEncodable.instance
  val endpointUrl = endpoint.url
  val scheme = endpointUrl.scheme
  val host = endpointUrl.host
  val port: Int? = endpointUrl.port
  val signedPath = signed.url.path
  val segments = ArrayList(signedPath.segments)
  val trailingSlash = signedPath.trailingSlash
  queryBuilder.appendAll(signed.url.parameters)
  // Scheme, host and port come from the endpoint, while path and query come from the signed
  // request. A null port falls back to the scheme's default.
  val url = RequestUrl(
    scheme,
    host,
    port ?: scheme.defaultPort,
    PathSpec(segments.toList(), trailingSlash),
    queryBuilder.build(),
    UrlUserInfo(emptyPart, emptyPart),
    null
  )
  return RequestContext(method, url, signed.headers(), EmptyBody.instance, EmptyTrailers.instance)
}

internal fun wrapThemeOverlay(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int,
  defStyleRes: Int
): Context {
  val array = context.obtainStyledAttributes(attrs, materialOverlayAttrs, defStyleAttr, defStyleRes)
  val overlayId = array.getResourceId(0, 0)
  array.recycle()
  // A context that already wraps this overlay is returned unchanged, so repeated calls don't stack
  // it.
  val alreadyApplied = context is ContextThemeWrapper && context.themeResId == overlayId
  if (overlayId != 0 && !alreadyApplied) {
    val wrapper = ContextThemeWrapper(context, overlayId)
    val themeArray = context.obtainStyledAttributes(attrs, themeAttrs)
    var themeId = themeArray.getResourceId(0, 0)
    val appThemeId = themeArray.getResourceId(1, 0)
    themeArray.recycle()
    // Prefer android:theme, fall back to the app's theme attribute.
    if (themeId == 0) {
      themeId = appThemeId
    }
    if (themeId != 0) {
      // Forcing the view's own theme on top of the overlay lets its values win over the overlay's
      // values.
      wrapper.theme.applyStyle(themeId, true)
    }
    return wrapper
  }
  return context
}
