package unnamed

import android.content.Intent
import android.net.Uri
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.maplibre.android.log.Logger

/**
 * Reads a rectangle made of the "Height", "Left", "Top" and "Width" members.
 */
fun readRectangle(decoder: InputDecoder): Rectangle {
    val builder = RectangleBuilder()
    val heightField = FieldDescriptor(FieldKind.numeric, setOf<FieldTrait>(SerialNameTrait("Height")), 0)
    val leftField = FieldDescriptor(FieldKind.numeric, setOf<FieldTrait>(SerialNameTrait("Left")), 0)
    val topField = FieldDescriptor(FieldKind.numeric, setOf<FieldTrait>(SerialNameTrait("Top")), 0)
    val widthField = FieldDescriptor(FieldKind.numeric, setOf<FieldTrait>(SerialNameTrait("Width")), 0)
    val descriptor = StructDescriptorBuilder()
    descriptor.field(heightField)
    descriptor.field(leftField)
    descriptor.field(topField)
    descriptor.field(widthField)
    val iterator = Deserializers.beginStruct(descriptor, decoder)
    // Unknown members are skipped. Members that are absent leave the builder's values unset.
    while (true) {
        when (iterator.nextFieldIndex()) {
            heightField.index -> builder.height = iterator.readNumber()
            leftField.index -> builder.left = iterator.readNumber()
            topField.index -> builder.top = iterator.readNumber()
            widthField.index -> builder.width = iterator.readNumber()
            // no more fields
            null -> return Rectangle(builder)
            else -> iterator.skipValue()
        }
    }
}

/**
 * Returns true if this string has no Unicode whitespace characters.
 */
internal fun String.hasNoWhitespace(): Boolean {
    var i = 0
    val length = this.length
    while (i < length) {
        if (this[i].isWhitespace()) {
            return false
        }
        i++
    }
    return true
}

fun logHttpRequest(level: Int, str: String) {
    Logger.log(level, "Mbgl-HttpRequest", str)
}

// Bundles both functions into one CombinedFunction.
fun pairFunctions(
    first: (Any?, Any?) -> Any?,
    second: ((Any?, Any?) -> Any?)?
): CombinedFunction {
    return CombinedFunction(1, first, second)
}

/**
 * Generate a Play Store details intent with a referrer
 */
fun buildPlayStoreIntent(appPackage: String, referrer: String, extraParams: Map<String, String>?): Intent {
    val playStoreUri = Uri.Builder()
        .scheme("https")
        .authority("play.google.com")
        .path("store/apps/details")
        .appendQueryParameter("id", appPackage)
        .appendQueryParameter("referrer", referrer)

    // Extra parameters are appended after id and referrer. Those two names are dropped, so callers
    // cannot replace or duplicate them.
    extraParams?.forEach { (key, value) ->
        if (key != "id" && key != "referrer") { // Don't override primary parameters
            playStoreUri.appendQueryParameter(key, value)
        }
    }

    val uri = playStoreUri.build()
    return Intent(Intent.ACTION_VIEW, uri).apply {
        // This restricts resolution to that package instead of offering a chooser or the browser.
        setPackage("com.android.vending")
    }
}

fun buildPlayStoreUri(appPackage: String, referrer: String, extraParams: Map<String, String>?): Uri {
    val playStoreUri = Uri.Builder()
        .scheme("https")
        .authority("play.google.com")
        .path("d")
        .appendQueryParameter("id", appPackage)
        .appendQueryParameter("referrer", referrer)

    extraParams?.forEach { (key, value) ->
        if (key != "id" && key != "referrer") { // Don't override primary parameters
            playStoreUri.appendQueryParameter(key, value)
        }
    }

    return playStoreUri.build()
}

/**
 * Generate a Play Store intent with a referrer and overlay support
 */
fun buildPlayStoreOverlayIntent(
    appPackageName: String,
    referrer: String,
    callerId: String,
    extraParams: Map<String, String>?
): Intent {
    val playStoreUri = buildPlayStoreUri(appPackageName, referrer, extraParams)

    return Intent(Intent.ACTION_VIEW, playStoreUri).apply {
        setPackage("com.android.vending")
        // These extras are read by the Play Store app; the URI carries only the query parameters.
        putExtra("overlay", true)
        putExtra(CALLER_ID_KEY, callerId)
        putExtra(CALLER_SOURCE_KEY, CALLER_SOURCE_VALUE)
    }
}

private const val CALLER_ID_KEY = "callerId"

private const val CALLER_SOURCE_KEY = "hsdp_caller_source"

private const val CALLER_SOURCE_VALUE = "hpoa"

/**
 * Runs [command] through the platform shell on the IO dispatcher.
 * @param timeoutMillis time to wait for execution
 * @param outputLimit max length of command output to capture
 */
suspend fun runShellCommand(
    command: String,
    platformProbe: PlatformProbe,
    timeoutMillis: Long,
    outputLimit: Long
): Any? {
    val cmdList = mutableListOf<String>()

    // This throws ClassCastException for any probe that is not a SystemPlatformProbe.
    when ((platformProbe as SystemPlatformProbe).detectPlatform().platformType) {
        // Windows runs commands through cmd.exe
        PlatformType.Windows -> {
            cmdList += "cmd.exe"
            cmdList += "/C"
        }
        else -> {
            cmdList += "sh"
            cmdList += "-c"
        }
    }

    // The whole command is passed as one argument, so the shell does the word splitting, quoting
    // and operators.
    cmdList += command

    // The process run blocks, so it is moved off the caller's dispatcher.
    return withContext(Dispatchers.IO) {
        ShellCommandBlock(cmdList, outputLimit, timeoutMillis).invoke()
    }
}

fun String.substringBefore(delimiter: String): String {
    // Returns the whole string when the delimiter does not occur.
    return splitToSequence(delimiter).first()
}

fun String.parseKeyValue(): Pair<String, String> {
    // With no '=', destructuring throws IndexOutOfBoundsException. Only the first '=' splits, so
    // "a=b=c" yields "a" and "b=c".
    val (key, value) = split('=', limit = 2)
    return key.trim() to value.trim()
}

/**
 * Creates an AWS SigV4 authentication scheme entry.
 *
 * @param serviceName SigV4 signing service name
 * @param region The AWS signing region
 * @param disableDoubleEncoding stored negated under [SigV4Keys.doubleEncode] when set
 * @return the "aws.auth#sigv4" auth scheme entry
 */
fun createSigV4Scheme(
    serviceName: String? = null,
    region: String? = null,
    disableDoubleEncoding: Boolean? = null
): AuthSchemeEntry {
    val identityProperties = run {
        // If all properties are null, we can save ourselves an allocation.
        if (serviceName != null || region != null || disableDoubleEncoding != null) {
            AttributeFactory.newAttributeMap().apply {
                // Don't set blank strings
                if (region != null && region.isNotBlank()) {
                    this[SigV4Keys.region] = region
                }
                if (serviceName != null && serviceName.isNotBlank()) {
                    this[SigV4Keys.signingName] = serviceName
                }
                if (disableDoubleEncoding != null) {
                    // The key stores the inverse of the parameter, so true here means double
                    // encoding is on.
                    this[SigV4Keys.doubleEncode] = !disableDoubleEncoding
                }
            }
        } else {
            EmptyAttributes.instance
        }
    }

    return AuthSchemeEntry("aws.auth#sigv4", identityProperties)
}

// Null-safe equality check
fun isAttrKeyEqual(first: Any?, second: Any?): Boolean {
    return first === second || (first != null && first == second)
}

fun AccessCredentials.copyWith(
    expiration: ExpiryTime? = (this as StaticCredentials).expiration,
    attributes: AttributeBag = (this as StaticCredentials).attributes,
): StaticCredentials {
    val credentials = this as StaticCredentials
    val newToken = credentials.attributes[CredentialKeys.sessionToken] as String?
    val existingToken = credentials.attributes[CredentialKeys.sessionToken] as String?

    var baseAttributes: AttributeBag? = attributes
    if (existingToken != null && newToken == null) {
        val mutAttrs = MutableAttributeBag(attributes)
        mutAttrs.backingMap.remove(CredentialKeys.sessionToken)
        baseAttributes = if (mutAttrs.backingMap.isNotEmpty()) mutAttrs else null
    }

    // The token is written only when it differs from the one already in the base attributes, so an
    // unchanged bag is reused.
    val newAttributes: AttributeBag = if (newToken != null &&
        baseAttributes?.get(CredentialKeys.sessionToken) as String? != newToken
    ) {
        val mutAttrs = if (baseAttributes != null) MutableAttributeBag(baseAttributes) else AttributeFactory.newAttributeMap()
        AttributeFactory.setAttribute(mutAttrs, CredentialKeys.sessionToken, newToken)
        mutAttrs
    } else {
        baseAttributes ?: EmptyAttributes.instance
    }

    return StaticCredentials(
        credentials.accessKeyId,
        credentials.secretAccessKey,
        credentials.sessionToken,
        expiration,
        newAttributes,
    )
}

/** Returns the greatest common divisor. */
fun gcd(a: Long, b: Long): Long {
    MathChecks.checkNotNegativeLong(a, "a")
    MathChecks.checkNotNegativeLong(b, "b")
    if (a == 0L) {
        // 0 % b == 0, so b divides a, but the converse doesn't hold.
        return b
    }
    if (b == 0L) {
        return a // similar logic
    }

    val aTwos = a.countTrailingZeroBits()
    var x: Long = a shr aTwos // divide out all 2s

    val bTwos = b.countTrailingZeroBits()
    var y: Long = b shr bTwos // divide out all 2s

    while (x != y) { // both x, y are odd
        val diff: Long = x - y
        // Binary GCD on the odd parts. For gcd(12, 18): x = 3 with two 2s, y = 9 with one 2. The
        // loop reaches x = y = 3, and the result is 3 shl 1 = 6.
        val mask: Long = (diff shr 63) and diff // min(diff, 0)
        y += mask // y = min(x, y)
        x = diff - mask - mask // diff, or y - x
        x = x shr x.countTrailingZeroBits() // divide out all 2s
    }
    return x shl Math.min(
        aTwos,
        bTwos,
    ) // any 2s we divided out of x must be common to y
}

/** Returns the sum of [a] and [b], throwing if it overflows. */
fun checkedAdd(a: Long, b: Long): Long {
    val result = a + b
    // overflow only when both operands share a sign that the result lacks
    if (!(((a xor b) < 0L) or ((a xor result) >= 0L))) {
        throw ArithmeticException("overflow: checkedAdd($a, $b)")
    }
    return result
}

fun formatConfigError(message: String, lineNumber: Int?): String {
    // A null lineNumber is printed as the text "null".
    return "$message on line $lineNumber." +
        " See https://docs.aws.amazon.com/cli/latest/userguide/cli-chap-configure.html for file format details."
}

/** Divides [p] by [q], rounding the result as [mode] says. */
fun divide(p: Long, q: Long, mode: RoundingMode): Long {
    // A q of 0 throws ArithmeticException here.
    val div = p / q
    // Long division truncates toward zero, so rem takes the sign of p.
    val rem = p - q * div
    if (rem == 0L) {
        return div
    }
    // -1 if p and q have different signs, else 1
    val signum = ((p xor q) shr 63).toInt() or 1
    val increment = when (mode) {
        RoundingMode.UNNECESSARY -> {
            MathChecks.checkRoundingUnnecessary(rem == 0L)
            false
        }
        RoundingMode.DOWN -> false
        RoundingMode.FLOOR -> signum < 0
        RoundingMode.UP -> true
        RoundingMode.CEILING -> signum > 0
        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
            val absRem = Math.abs(rem)
            // Positive when the remainder is more than half of |q|, zero on an exact tie. For
            // divide(5, 2, HALF_EVEN) it is 0, and div = 2 is even, so 2 is kept.
            val cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem)
            if (cmpRemToHalfDivisor == 0L) {
                mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (div and 1L) != 0L)
            } else {
                cmpRemToHalfDivisor > 0L
            }
        }
        else -> {
            FailureHelpers.unreachable()
            return 0L
        }
    }
    return if (increment) div + signum else div
}

fun digitCountMessage(minDigits: Int, maxDigits: Int, count: Int, input: String): String {
    return "expected " + (if (minDigits == maxDigits) "exactly" else "at least") + " " + count + " digits; " + input
}

/** Throws if [input] has fewer than [count] characters from [position] on (at least one when [count] is 0). */
fun requireAvailable(position: Int, count: Int, input: String) {
    if (count == 0) {
        if (position < input.length) {
            return
        }
    } else if (position + count <= input.length) {
        return
    }
    // A count of 0 means at least one character must remain, so a distinct requirement is
    // reported.
    val requirement: InputRequirement = if (count == 0) AnyCharRequirement.instance else CharCountRequirement(count)
    throw InputTooShortException(input, requirement)
}

/** Resolves a value through a [ProviderChain] that is closed afterwards. */
suspend fun resolveFromChain(
    platformProbe: PlatformProbe = PlatformProbeDefaults.system,
    deferredValue: DeferredValue = DeferredValue(DeferredLoadTask(platformProbe, null, 6)),
): String? {
    // use closes the chain even when resolve throws.
    return ProviderChain(platformProbe, deferredValue, 2).use { it.provider.resolve() as String? }
}

/** Returns the product of [a] and [b], clamped to the range of [Long]. */
fun saturatedMultiply(a: Long, b: Long): Long {
    val leadingZeros = a.countLeadingZeroBits() + a.inv().countLeadingZeroBits() +
        b.countLeadingZeroBits() + b.inv().countLeadingZeroBits()
    // More than 65 combined leading sign bits means the product fits in 64 bits, so it cannot
    // overflow.
    if (leadingZeros > 65) {
        return a * b
    }
    // Long.MAX_VALUE if the signs match, else Long.MIN_VALUE
    val limit = ((a xor b) ushr 63) + Long.MAX_VALUE
    // Fewer than 64 sign bits always overflows. MIN_VALUE times a negative is also rejected,
    // because the division check below cannot catch it.
    if (!((leadingZeros < 64) or ((b == Long.MIN_VALUE) and (a < 0L)))) {
        val result = a * b
        if (a == 0L || result / a == b) {
            return result
        }
    }
    return limit
}

/**
 * Atomic operations on the listener and waiter state of a [PendingFuture].
 */
abstract class FutureStateUpdater {
    abstract fun compareAndSetListeners(future: PendingFuture, expect: ListenerNode?, update: ListenerNode?): Boolean

    abstract fun compareAndSetValue(future: PendingFuture, expect: Any?, update: Any?): Boolean

    abstract fun compareAndSetWaiters(future: PendingFuture, expect: WaiterNode?, update: WaiterNode?): Boolean

    abstract fun takeListeners(future: PendingFuture): ListenerNode?

    abstract fun takeWaiters(future: PendingFuture): WaiterNode?

    abstract fun setNext(waiter: WaiterNode, next: WaiterNode?)

    abstract fun setThread(waiter: WaiterNode, thread: Thread?)
}
