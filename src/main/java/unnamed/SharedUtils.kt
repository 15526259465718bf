/*
 * Static helpers for several jobs: a reference-counted wake lock held while a started service
 * handles an intent, small collection utilities, parsing of IPv4, IPv6 and domain host text,
 * user-agent metadata built from system properties and environment, and a small XML reader that
 * finds the first start tag and fills session credentials from child elements. Wake lock state
 * lives in wakeLock and is touched only while holding LOCK. releaseWakefulIntent gives a reference
 * back only for an intent that startWakefulService flagged. Most failures go through external fail
 * helpers followed by a null return.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.google.android.gms.stats.WakeLock
import java.util.AbstractList
import java.util.ArrayList
import java.util.RandomAccess

/**
 * kind is fixed at construction and in this class only changes what toString prints.
 */
public abstract class SharedUtils(public val kind: Int) {

    /**
     * For kind 10 the text is the runtime class's simple name, falling back to "SerialKind" for
     * classes without one, such as anonymous ones. Any other kind uses the default Object text.
     */
    override fun toString(): String = when (kind) {
        10 -> this::class.simpleName
            ?: "SerialKind"

        else -> super.toString()
    }

    companion object {

        @JvmStatic
        fun rethrowInDebug(exception: Exception): Unit {
            // With DEBUG_MODE false the exception is ignored and the call returns normally.
            // Otherwise a DebugAssertionError is thrown to the caller.
            if (DEBUG_MODE) {
                throw DebugAssertionError(
                    String.format(
                        "",
                        exception,
                    ),
                )
            }
        }

        @JvmStatic
        fun rethrowFormattedInDebug(
            message: String,
            exception: Throwable,
        ): Unit {
            // Same debug-only rule as rethrowInDebug, with message and exception passed as format
            // arguments. When DEBUG_MODE is false both are dropped.
            if (DEBUG_MODE) {
                throw DebugAssertionError(
                    String.format(
                        "",
                        message,
                        exception,
                    ),
                )
            }
        }

        /**
         * Monitor held around every read and write of wakeLock and of the wakeful-intent extra in
         * startWakefulService and releaseWakefulIntent.
         */
        @JvmField
        val LOCK = Any()

        /**
         * Volatile so a change made on one thread is seen by the next debug check on any other
         * thread without locking.
         */
        @Volatile
        @JvmField
        var DEBUG_MODE: Boolean = false

        /**
         * Created lazily by the first startWakefulService call and kept for all later calls. Null
         * means no wakeful start has happened yet.
         */
        @JvmField
        var wakeLock: WakeLock? = null

        /**
         * Starts the service for intent. When the intent was not already flagged as wakeful, it
         * also takes one reference on the wake lock, which releaseWakefulIntent later gives back.
         */
        @JvmStatic
        fun startWakefulService(
            context: Context,
            intent: Intent,
        ): ComponentName? {
            synchronized(LOCK) {
                if (wakeLock == null) {
                    wakeLock = WakeLock(context, 1, "wake:com.google.firebase.iid.WakeLockHolder")
                    // Reference counting lets several intents hold the lock at once; it stays held
                    // until every acquire is matched by a release.
                    wakeLock!!.setReferenceCounted(true)
                }

                // The old flag is read before it is set, so an intent started twice acquires only
                // once, keeping acquires and releases balanced.
                val tmpBoolean = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true)
                val childrenComponentName = context.startService(intent)
                // If the service could not be started no reference is taken, though the intent
                // still carries the flag set above.
                if (childrenComponentName == null) {
                    return null
                }
                if (!tmpBoolean) {
                    // Acquired with a timeout of 60,000 ms.
                    wakeLock!!.acquire(60_000)
                }
                return childrenComponentName
            }
        }

        /**
         * Returns the first element even when it is null; defaultValue is used only for an empty
         * iterable. For example, [null, 2] gives null and [] gives defaultValue.
         */
        @JvmStatic
        fun firstOrDefault(
            items: Iterable<Any?>,
            defaultValue: Any?,
        ): Any? {
            val iterator = items.iterator()
            return if (iterator.hasNext()) {
                iterator.next()
            } else {
                defaultValue
            }
        }

        /**
         * Stops at the first element the predicate accepts; an empty iterable yields false without
         * calling it. The iterator is obtained before the predicate null check.
         */
        @JvmStatic
        fun anyMatches(
            items: Iterable<Any?>,
            predicate: ElementPredicate,
        ): Boolean {
            val iterator = items.iterator()
            NullChecks.ensureNotNull(predicate, "predicate")
            while (iterator.hasNext()) {
                if (predicate.apply(iterator.next())) {
                    return true
                }
            }
            return false
        }

        /**
         * Lists are read directly by index; any other iterable is walked to its end.
         */
        @JvmStatic
        fun last(items: Iterable<Any?>): Any? = when (items) {
            is List<*> -> {
                // For an empty list EmptyFailures.fail() runs first, and null is returned only if
                // that call returns.
                if (items.isEmpty()) {
                    EmptyFailures.fail()
                    null
                } else {
                    items[items.size - 1]
                }
            }

            else -> {
                val iterator = items.iterator()
                var last: Any?
                do {
                    last = iterator.next()
                } while (iterator.hasNext())
                last
            }
        }

        /**
         * Accepts 1 to 4 hex digits in either case: "0db8" and "FFFF" pass, while "", "12345" and
         * "g1" fail.
         */
        @JvmStatic
        fun isHexGroup(group: String): Boolean = group.length in 1..4 && group.all { ch ->
            ch in '0'..'9' ||
                ch in 'a'..'f' ||
                ch in 'A'..'F'
        }

        @JvmStatic
        fun parseIpv4(text: String): Ipv4Address? {
            val parts = text.split(*charArrayOf())
            val bytes = when {
                parts.size == 4 -> {
                    val bytes = ByteArray(parts.size)
                    for (i in parts.indices) {
                        val part = parts[i]
                        // Non-numeric parts map to -1, so the range check below rejects them along
                        // with values such as 256.
                        val value = part.toIntOrNull() ?: -1
                        if (value !in 0..255) return null
                        // Values above 127 become negative signed bytes with the same bit pattern;
                        // for example, 200 is stored as -56.
                        bytes[i] = value.toUByte().toByte()
                    }
                    bytes
                }

                else -> return null
            }
            return Ipv4Address(bytes)
        }

        /**
         * Tries an IPv4 literal, then an IPv6 literal, then a domain name made of valid labels.
         * The first two yield IpHost and the last DomainHost, while a failing label yields null
         * after InputFailures.fail.
         */
        @JvmStatic
        fun parseInetAddress(hostAndPort: String): Host? {
            val address: IpAddress? = parseIpv4(hostAndPort) ?: run {
                // Not IPv4: try to read IPv6 groups with an optional scope part
                val parts = hostAndPort.split(*charArrayOf())
                // More than two parts, or a second (scope) part that is empty or contains '%', is
                // not taken as an IPv6 literal.
                if (parts.size > 2) return@run null
                if (parts.size == 2) {
                    val scope = parts[1]
                    if (scope.isEmpty() || scope.contains('%')) return@run null
                }
                val scopeId = if (parts.size == 2) parts[1] else null
                // Splitting on "::" gives one piece without compression and two with it. Three or
                // more means "::" appears twice, which is rejected.
                val halves = parts[0].split("::")
                val groups: List<String>? = when {
                    halves.size > 2 -> null
                    halves.size == 1 -> halves[0].split(":")
                    else -> {
                        val head = if (halves[0] == "") emptyList() else halves[0].split(*charArrayOf())
                        val tail = if (halves[1] == "") emptyList() else halves[1].split(*charArrayOf())
                        // With "::" the zero run must stand for at least one group, so a head and
                        // tail that already total 8 are rejected.
                        if (tail.size + head.size != 8) {
                            val lastGroup = tail.lastOrNull()
                            // a trailing dotted IPv4 part takes the place of two groups
                            val missing = (if (lastGroup != null && lastGroup.contains('.')) 7 else 8) - head.size - tail.size
                            buildList {
                                addAll(head)
                                for (i in 0 until missing) {
                                    add("0")
                                }
                                addAll(tail)
                            }
                        } else {
                            null
                        }
                    }
                }
                // Fewer than seven groups is rejected, and the first six must be hex in both the
                // 7- and 8-group forms.
                if (groups == null || groups.size < 7) return@run null
                for (i in 0 until 6) {
                    if (!isHexGroup(groups[i])) return@run null
                }
                // Seven groups means the last one is a dotted IPv4 part, accepted only after the
                // exact prefix 0:0:0:0:0:ffff.
                if (groups.size == 7) {
                    // IPv4-mapped IPv6 address (::ffff:a.b.c.d)
                    val prefix = groups.subList(0, 6).map { it.toUShort(16) }
                    if (prefix != listOf<UShort>(0u, 0u, 0u, 0u, 0u, 0xFFFFu)) return@run null
                    val ipv4 = parseIpv4(groups[6]) ?: return@run null
                    val bytes = ByteArray(16)
                    // Bytes 0 to 9 stay 0 and bytes 10 and 11 are 0xFF as signed bytes. The four
                    // IPv4 octets fill bytes 12 to 15, and any scope id is dropped here.
                    bytes[10] = -1
                    bytes[11] = -1
                    val octets = ipv4.octets
                    bytes[12] = octets[0]
                    bytes[13] = octets[1]
                    bytes[14] = octets[2]
                    bytes[15] = octets[3]
                    return@run Ipv6Address(bytes, null)
                }
                // The plain form needs exactly eight groups, with the last two also checked as
                // hex. Each group is then read in base 16 into a UShort, and the scope id is kept.
                if (groups.size != 8 || !isHexGroup(groups[6]) || !isHexGroup(groups[7])) return@run null
                val values = groups.map { it.toUShort(16) }
                Ipv6Address(
                    values[0],
                    values[1],
                    values[2],
                    values[3],
                    values[4],
                    values[5],
                    values[6],
                    values[7],
                    scopeId,
                )
            }
            if (address != null) {
                return IpHost(address)
            }
            // Each label must be 1 to 63 characters, start with a letter or digit, and contain
            // only letters, digits and '-'. Unicode letters also pass isLetterOrDigit.
            for (label in hostAndPort.split(*charArrayOf())) {
                val length = label.length
                if (length in 1 until 64 && label[0].isLetterOrDigit() &&
                    label.drop(1).all { ch -> ch.isLetterOrDigit() || ch == '-' }
                ) {
                    continue
                }
                // The first bad label ends the scan, and null is returned if fail returns.
                InputFailures.fail("$hostAndPort is not a valid inet host")
                return null
            }
            return DomainHost(hostAndPort)
        }

        /**
         * Collects SDK, OS, language, execution-environment, framework, application and custom
         * metadata into one UserAgentInfo. Fields come from the arguments, JVM system properties
         * or environment variables.
         */
        @JvmStatic
        fun createClientConfig(
            httpClientEngine: ClientInfo,
            applicationId: String?,
        ): UserAgentInfo? {
            val env = Platform.system
            val sdkInfo = SdkInfo(httpClientEngine.version)
            val osInfo = env.osInfo()
            val osDetails = OsDetails(osInfo.family, osInfo.version)
            val languageDetails = LanguageDetails(LanguageDefaults.extras.value)
            // Precedence is the argument, then the system property, then the environment lookup.
            val appId = applicationId ?: System.getProperty("aws.userAgentAppId") ?: env.getenv("")
            // The system property wins over AWS_FRAMEWORK_METADATA when both are set.
            val frameworkMetadataEnv = System.getProperty("aws.frameworkMetadata") ?: env.getenv("AWS_FRAMEWORK_METADATA")
            val frameworkMetadata = frameworkMetadataEnv?.run {
                // Only the first separator counts because limit is 2. A value that does not yield
                // exactly two parts makes the whole function return null after Failures.fail,
                // since the return inside run leaves createClientConfig.
                val split = frameworkMetadataEnv.split(*charArrayOf(), limit = 2)
                if (split.size == 2) {
                    FrameworkInfo(split[0], split[1])
                } else {
                    Failures.fail("Invalid value for FRAMEWORK_METADATA: $frameworkMetadataEnv; must be of the form `name:version`")
                    return null
                }
            }
            // Prefixed environment variables are combined with prefixed system properties, whose
            // keys and values are first converted to strings.
            val customMetadata = ExtraMetadata(
                PrefixedEntries.extract("AWS_CUSTOM_METADATA_", System.getenv()) +
                    PrefixedEntries.extract(
                        "aws.customMetadata.",
                        System.getProperties().entries
                            .associate { (key, value) -> key.toString() to value.toString() },
                    ),
                emptyList(),
            )
            // Left null when AWS_EXECUTION_ENV is unset.
            val executionEnv = env.getenv("AWS_EXECUTION_ENV")?.let { ExecEnvInfo(it) }
            return UserAgentInfo(
                sdkInfo,
                httpClientEngine,
                osDetails,
                languageDetails,
                executionEnv,
                frameworkMetadata,
                appId,
                customMetadata,
            )
        }

        /**
         * Matches parameters by the text after the last '#' in their qualified names, or the whole
         * name when there is no '#'. Returns the matched optional parameters in required order,
         * followed by every unmatched optional parameter in its original order.
         */
        @JvmStatic
        fun mergeByKey(
            required: List<RequiredParameter>,
            optional: List<OptionalParameter>,
        ): List<OptionalParameter> {
            val mergedRequired = buildList<OptionalParameter> {
                for (requiredParam in required) {
                    val name = requiredParam.qualifiedName.substringAfterLast('#')

                    // Take the optional parameter only when exactly one has the same name.
                    var unique = true
                    var optionalParam: OptionalParameter? = null
                    for (option in optional) {
                        if (option.qualifiedName.substringAfterLast('#') == name) {
                            if (optionalParam == null) {
                                optionalParam = option
                            } else {
                                // A second match marks the name ambiguous, so nothing is added for
                                // it. For example, optional b#x and c#x for required a#x both end
                                // up only in the trailing list.
                                unique = false
                            }
                        }
                    }
                    optionalParam?.takeIf { unique }?.let { add(it) }
                }
            }
            // contains uses equals, so an optional matched by two required parameters appears
            // twice in the head and not in the tail. Example: required [a#x] and optional [c#y,
            // b#x] give [b#x, c#y].
            val ruleSpecific = optional.filterNot(mergedRequired::contains)
            return mergedRequired + ruleSpecific
        }

        @JvmStatic
        fun transformList(
            list: List<Any?>,
            transform: ElementTransform,
        ): AbstractList<Any?> = when {
            // RandomAccess input is wrapped in RandomAccessMappedList and any other list in
            // SequentialMappedList, each given the transform.
            list is RandomAccess -> {
                RandomAccessMappedList(list, transform)
            }

            else -> {
                SequentialMappedList(list, transform)
            }
        }

        /**
         * Removes elements after toIndex that the predicate accepts, then removes indices
         * fromIndex until toIndex without testing them. The element at toIndex itself is kept
         * untested. toIndex above list.size makes removeAt throw.
         */
        @JvmStatic
        fun removeMatchingInRange(
            list: MutableList<Any?>,
            predicate: ElementPredicate,
            fromIndex: Int,
            toIndex: Int,
        ): Unit {
            // Walking downward means each removal only shifts elements already visited. Example:
            // size 6, fromIndex 1 and toIndex 3 test indices 5 and 4, then remove 2 and 1, leaving
            // the original elements at 0 and 3.
            for (index in (list.size - 1) downTo (toIndex + 1)) {
                if (predicate.apply(list[index])) {
                    list.removeAt(index)
                }
            }
            for (index in (toIndex - 1) downTo fromIndex) {
                list.removeAt(index)
            }
        }

        /**
         * Gives back the wake lock reference only for an intent still flagged as wakeful, then
         * clears the flag so a repeated call for the same intent releases nothing.
         */
        @JvmStatic
        fun releaseWakefulIntent(intent: Intent?) {
            synchronized(LOCK) {
                // A null intent passes only while wakeLock is null; once the lock exists, the !!
                // throws.
                if (wakeLock != null && intent!!.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
                    intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
                    wakeLock!!.release()
                }
            }
        }

        /**
         * Collections are copied through the ArrayList constructor in one step, and other
         * iterables element by element. Either way the result is a new list.
         */
        @JvmStatic
        fun toArrayList(iterable: Iterable<Any?>): ArrayList<Any?> = if (iterable is Collection<*>) {
            ArrayList(iterable)
        } else {
            ArrayList<Any?>().also { list -> iterable.forEach { list.add(it) } }
        }

        /**
         * Exact, case-sensitive match on the wire name. Any other text, lower case included,
         * becomes UnrecognizedEntityType carrying the raw value.
         */
        @JvmStatic
        fun entityTypeOf(value: String): EntityType = when (value) {
            "PERSON" -> PersonEntity
            "LOCATION" -> LocationEntity
            "ORGANIZATION" -> OrganizationEntity
            "QUANTITY" -> QuantityEntity
            "DATE" -> DateEntity
            "EVENT" -> EventEntity
            "OTHER" -> OtherEntity
            "TITLE" -> TitleEntity
            "COMMERCIAL_ITEM" -> CommercialItemEntity
            else -> UnrecognizedEntityType(value)
        }

        /**
         * Turns an exception from readTextContent into a failed Result, so callers can attach
         * context before rethrowing.
         */
        @JvmStatic
        fun readTextResult(
            reader: TagReader,
        ): Result<String> = runCatching { readTextContent(reader) }

        /**
         * Succeeds only when the reader is on a start tag whose name equals tag's name, returning
         * a TagReader over it. A different name goes to MismatchFailures and a non-start token to
         * TokenFailures, and both then return null.
         */
        @JvmStatic
        fun openStartElement(
            tag: StartTagToken,
            reader: TokenReader,
        ): TagReader? {
            val name = tag.name
            val parent = reader.current as? StartTagToken
            if (parent != null) {
                val parentName = parent.name
                if (name == parentName) {
                    return TagReader(tag, reader)
                }
                MismatchFailures.fail("expected start tag ", name, " but current reader state is on ", parentName)
                return null
            }
            TokenFailures.fail(reader.current as Token?, "expected start tag found ")
            return null
        }

        /**
         * Reads child elements of outer until nextTag returns null, storing SessionToken,
         * AccessKeyId, Expiration and SecretAccessKey. A repeated tag overwrites the earlier
         * value.
         */
        @JvmStatic
        fun parseCredentials(
            outer: TagReader,
        ): StsCredentials {
            val builder = CredentialsBuilder()
            while (true) {
                val inner = outer.nextTag()
                if (inner == null) {
                    // Missing fields get empty strings and an Expiration of epoch second 0, so the
                    // built credentials have no null fields.
                    if (builder.accessKeyId == null) {
                        builder.accessKeyId = ""
                    }
                    if (builder.expiration == null) {
                        builder.expiration = Timestamp.fromEpochSeconds(0, 0L)
                    }
                    if (builder.secretAccessKey == null) {
                        builder.secretAccessKey = ""
                    }
                    if (builder.sessionToken == null) {
                        builder.sessionToken = ""
                    }
                    return StsCredentials(builder)
                }
                // Unknown tags are ignored. After each child the rest of it is skipped, so the
                // next nextTag call starts at the following sibling.
                when (inner.tagName()) {
                    "SessionToken" -> {
                        var result = readTextResult(inner)
                        val error = result.exceptionOrNull()
                        // A read failure is rewrapped with context and then thrown by getOrThrow,
                        // ending the whole parse.
                        if (error != null) {
                            result = ResultErrors.wrapFailure("expected (string: `com.amazonaws.sts#tokenType`)", error)
                        }
                        builder.sessionToken = result.getOrThrow()
                    }

                    "AccessKeyId" -> {
                        var result = readTextResult(inner)
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            result = ResultErrors.wrapFailure("", error)
                        }
                        builder.accessKeyId = result.getOrThrow()
                    }

                    "Expiration" -> {
                        // The format is fixed to ISO_8601, so only the parseIso8601 branch runs;
                        // the other branches keep the when expression exhaustive.
                        val format = TimeFormat.ISO_8601
                        var result = readTextResult(inner).mapCatching { text ->
                            when (format) {
                                TimeFormat.ISO_8601_CONDENSED,
                                TimeFormat.ISO_8601_CONDENSED_DATE,
                                TimeFormat.ISO_8601_FULL,
                                TimeFormat.ISO_8601,
                                -> Timestamp.parseIso8601(text)

                                TimeFormat.RFC_5322 -> Timestamp.parseRfc5322(text)
                                TimeFormat.EPOCH_SECONDS -> Timestamp.parseEpochSeconds(text)
                            }
                        }
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            result = ResultErrors.wrapFailure("expected (timestamp: `com.amazonaws.sts#dateType`)", error)
                        }
                        builder.expiration = result.getOrThrow()
                    }

                    "SecretAccessKey" -> {
                        var result = readTextResult(inner)
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            result = ResultErrors.wrapFailure("", error)
                        }
                        builder.secretAccessKey = result.getOrThrow()
                    }

                    else -> { /* ignore unknown tag */
                    }
                }
                // consume the rest of the inner
                inner.skipRest()
            }
        }

        /**
         * Decodes the bytes as UTF-8 text and lexes them into tokens. Every token before the first
         * start tag is skipped, and a TagReader is opened on that element.
         */
        @JvmStatic
        fun parseXmlDocument(
            bytes: ByteArray,
        ): TagReader? {
            val xml: TokenReader = bytes
                .decodeToString()
                .let(::TextSource)
                .let(::XmlLexer)
                .let(::TokenReader)
            var token = xml.current as Token?
            var isStart: Boolean
            do {
                isStart = token is StartTagToken
                if (!isStart) {
                    token = xml.nextToken()
                }
            } while (token != null && !isStart)
            // With no start tag at all, the failure goes through TokenFailures and null is
            // returned. Otherwise openStartElement checks that the reader sits on this same tag.
            return when (val tag = token as StartTagToken?) {
                null -> {
                    TokenFailures.fail(xml.current as Token?, "expected start tag: last = ")
                    null
                }

                else -> {
                    openStartElement(tag, xml)
                }
            }
        }

        @JvmStatic
        fun readTextContent(
            deserializer: TagReader,
        ): String {
            // A text token yields its content. An end token or no token yields "", so an empty
            // element reads as an empty string. Any other token throws XmlReadException.
            val peeked = deserializer.peek()
            return if (peeked is TextToken) {
                peeked.text
            } else if (peeked == null || peeked is EndToken) {
                ""
            } else {
                throw XmlReadException("expected XmlToken.Text element, found $peeked")
            }
        }
    }
}
