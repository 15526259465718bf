/*
 * Static helpers for a mix of jobs: argument checks that throw with descriptive messages,
 * ASCII-only case conversion and comparison, placeholder formatting, writing a list to a Parcel,
 * decoding three orientation angles, mapping tags or names to locale and connection-type objects,
 * and building one shared session client. The functions stand alone, except that toLowerAscii
 * relies on isAsciiUpper and getInstance keeps its result in the instance field. Every function is
 * @JvmStatic, so Java callers reach them without going through the object instance.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

object Preconditions2 {
    /**
     * Writes the size, or -1 for a null list, and then each element through writeTypedObject,
     * which marks null elements itself; a reader must take the same int first and then exactly
     * that many typed objects.
     */
    @JvmStatic
    fun writeTypedList(list: List<Parcelable?>?, parcel: Parcel) {
        if (list == null) {
            parcel.writeInt(-1)
            return
        }
        val size = list.size
        parcel.writeInt(size)
        for (i in 0 until size) {
            parcel.writeTypedObject(list[i], 0)
        }
    }

    /**
     * The key is checked first, so when both are null the message names the key: "null key in
     * entry: null=null".
     */
    @JvmStatic
    fun checkEntryNotNull(obj: Any?, obj2: Any?) {
        if (obj == null) {
            throw NullPointerException("null key in entry: null=${obj2}")
        } else if (obj2 == null) {
            throw NullPointerException("null value in entry: $obj=null")
        }
    }

    @JvmStatic
    fun checkNotNegativeLong(value: Long, name: String?) {
        // Zero passes; for name "count" and value -3 the message reads "count (-3) must be >= 0".
        if (value < 0) {
            throw IllegalArgumentException(
                "$name ($value) must be >= 0"
            )
        }
    }

    @JvmStatic
    fun checkNotNegativeInt(value: Int, name: String?) {
        if (value < 0) {
            throw IllegalArgumentException("$name cannot be negative but was: $value")
        }
    }

    @JvmField
    var instance: SessionClient? = null
    @JvmStatic
    fun checkRoundingNecessary(necessary: Boolean) {
        if (!necessary) {
            throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
        }
    }

    @JvmStatic
    fun toByteExact(value: Long): Byte {
        // The arithmetic shift leaves 0 only for values 0 to 255, so negatives and anything above
        // 255 fail; 200 passes and becomes the signed byte -56.
        ArgChecks.checkArgument(value shr 8 == 0L, "out of range: %s", value)
        return value.toByte()
    }

    @JvmStatic
    fun collectOrientation(sensor: SensorData): PoseAngles {
        val builder = OrientationBuilder()
        val spacerTiny = TokenSpacer.spacerTiny
        // The variable roll carries the Pitch label and later fills builder.pitch, while roll2
        // carries Roll.
        val roll = SerialField(spacerTiny, setOf(AxisLabel("Pitch")), 0)
        val roll2 = SerialField(spacerTiny, setOf(AxisLabel("Roll")), 0)
        val yaw = SerialField(spacerTiny, setOf(AxisLabel("Yaw")), 0)
        val c = FlowMerger.beginStruct(FlowSources.of(roll, roll2, yaw), sensor)
        // Reads field indices until nextFieldIndex returns null; an index equal to a field's mode
        // stores the next value in the matching builder property, and any other index has its
        // value skipped so unknown fields don't stall the loop. Fields never seen keep the
        // builder's own values.
        while (true) {
            val hasNext: Int? = c.nextFieldIndex()
            val b = roll.mode
            if (hasNext != null && hasNext.toInt() == b) {
                builder.pitch = c.readValue()

            } else {
                val b2 = roll2.mode
                if (hasNext != null && hasNext.toInt() == b2) {
                    builder.roll = c.readValue()

                } else {
                    val b3 = yaw.mode
                    if (hasNext != null && hasNext.toInt() == b3) {
                        builder.yaw = c.readValue()

                    } else {
                        if (hasNext == null) {
                            break
                        }
                        c.skipValue()
                    }
                }
            }
        }
        return PoseAngles(builder)
    }

    @JvmStatic
    fun equalsIgnoreCaseAscii(a: String, b: String): Boolean {
        val length = a.length
        // Identical references are equal without a scan; otherwise the lengths must match before
        // chars are compared one by one.
        if (a !== b) {
            if (length != b.length) {
                return false
            }
            var i = 0
            while (i < length) {
                val charAt = a[i]
                val charAt2 = b[i]
                if (charAt != charAt2) {
                    // Setting bit 5 lower-cases ASCII letters; only letters land below 26 after subtracting 'a'
                    val t = charAt.code or 0x20
                    val c = (t - 'a'.code).toChar()
                    val cTO_LOWER = ((charAt2.code or 0x20) - 'a'.code).toChar()
                    // Example: 'Q' and 'q' both become 16 and match, while '@' and '`' both become
                    // 0x60, which minus 'a' wraps to 0xFFFF, at least 26, so non-letters differing
                    // only in bit 5 are rejected.
                    if (c >= '\u001a' || c != cTO_LOWER) {
                        return false
                    }
                }
                i++
            }
        }
        return true
    }

    /**
     * Matching is exact and case-sensitive, so "en-us" or "en_US" falls through to UnknownLocale,
     * which keeps the given tag.
     */
    @JvmStatic
    fun localeForTag(tag: String): LocaleTag = when (tag) {
        "ar-AE" -> ArabicUaeLocale.INSTANCE
        "arb" -> ArabicLocale.INSTANCE
        "ca-ES" -> CatalanSpainLocale.INSTANCE
        "cmn-CN" -> MandarinChineseLocale.INSTANCE
        "cs-CZ" -> CzechLocale.INSTANCE
        "cy-GB" -> WelshLocale.INSTANCE
        "da-DK" -> DanishLocale.INSTANCE
        "de-AT" -> GermanAustriaLocale.INSTANCE
        "de-CH" -> BlankOption.instance
        "de-DE" -> GermanGermanyLocale.INSTANCE
        "en-AU" -> EnglishAustraliaLocale.INSTANCE
        "en-GB" -> EnglishUkLocale.INSTANCE
        "en-GB-WLS" -> EnglishWalesLocale.INSTANCE
        "en-IE" -> EnglishIrelandLocale.INSTANCE
        "en-IN" -> EnglishIndiaLocale.INSTANCE
        "en-NZ" -> EnNzLocale.INSTANCE
        "en-SG" -> EnglishSingaporeLocale.INSTANCE
        "en-US" -> EnglishUsLocale.INSTANCE
        "en-ZA" -> EnZaLocale.INSTANCE
        "es-ES" -> SpanishSpainLocale.INSTANCE
        "es-MX" -> SpanishMexicoLocale.INSTANCE
        "es-US" -> EsUs.INSTANCE
        "fi-FI" -> FinnishLocale.INSTANCE
        "fr-BE" -> FrenchBelgiumLocale.INSTANCE
        "fr-CA" -> FrenchCanadaLocale.INSTANCE
        "fr-FR" -> FrenchFranceLocale.INSTANCE
        "hi-IN" -> HindiLocale.INSTANCE
        "is-IS" -> EmptyValue.INSTANCE
        "it-IT" -> ItalianLocale.INSTANCE
        "ja-JP" -> JapaneseLocale.INSTANCE
        "ko-KR" -> KoreanLocale.INSTANCE
        "nb-NO" -> NorwegianLocale.INSTANCE
        "nl-BE" -> DutchBelgiumLocale.INSTANCE
        "nl-NL" -> DutchNetherlandsLocale.INSTANCE
        "pl-PL" -> PolishLocale.INSTANCE
        "pt-BR" -> PortugueseBrazilLocale.INSTANCE
        "pt-PT" -> PortuguesePortugalLocale.INSTANCE
        "ro-RO" -> RoRoLocale.INSTANCE
        "ru-RU" -> RussianLocale.INSTANCE
        "sv-SE" -> SvSe.INSTANCE
        "tr-TR" -> TurkishLocale.INSTANCE
        "yue-CN" -> CantoneseChinaLocale.INSTANCE
        else -> UnknownLocale(tag)
    }

    @JvmStatic
    fun dispatcherOf(dispatcher: DispatcherSource): DispatcherDefaults {
        return DefaultInstances.INSTANCE.defaultHandler as DispatcherDefaults
    }

    /**
     * Only the 26 letters A to Z count; accented capitals such as 'É' give false.
     */
    @JvmStatic
    fun isAsciiUpper(c: Char): Boolean {
        return c in 'A'..'Z'

    }


    /**
     * Works in two passes: first every argument becomes a string, then each %s takes the next one
     * in order. A null template becomes "null" through toString. Example: ("%s + %s", 1, 2, 3)
     * gives "1 + 2 [3]", while ("a %s %s", 1) gives "a 1 %s".
     */
    @JvmStatic
    fun lenientFormat(a: String?, vararg args: Any?): String {
        var template: String = a.toString()
        var i = 0
        @Suppress("UNCHECKED_CAST")
        val args = args as Array<Any?>
        while (i < args.size) {
            val other: Any?
            val obj1 = args[i]
            other = if (obj1 == null) {
                "null"
            } else {
                // A throwing toString doesn't abort formatting: the failure is logged at WARNING
                // and the argument becomes text such as <ClassName@1a2b threw ExceptionName>.
                try {
                    obj1.toString()
                } catch (e2: Exception) {
                    val name = obj1.javaClass.name
                    val objectHashCodeOrIdentity =
                        Integer.toHexString(System.identityHashCode(obj1))
                    val s = "$name@$objectHashCodeOrIdentity"
                    val logger: Logger = Logger.getLogger("com.google.common.base.Strings")
                    val level: Level = Level.WARNING
                    val stringBuilder = StringBuilder()
                    logger.log(level, stringBuilder.append("Exception during lenientFormat for ").append(s).toString(), e2)
                    val name2 = e2.javaClass.name
                    "<" + s + " threw " + name2 + ">"
                }
            }
            // Stores the finished text back into args so the second pass only appends strings.
            args[i] = other
            i++
        }
        // Sizes the buffer at the template length plus 16 chars per argument to limit regrowth.
        val builder = StringBuilder(template.length + 16 * args.size)
        var i2 = 0
        var i3 = 0
        while (i3 < args.size) {
            val indexOf = template.indexOf("%s", i2)
            if (indexOf == -1) {
                break
            }
            builder.append(template, i2, indexOf)
            builder.append(args[i3])
            // Moves past both chars of %s so the next search starts after this placeholder.
            i2 = indexOf + 2
            i3++
        }
        // Copies the tail after the last used placeholder, including any %s left without an
        // argument.
        builder.append(template, i2, template.length)
        // Arguments left over once placeholders run out are listed in square brackets, comma
        // separated.
        if (i3 < args.size) {
            builder.append(" [")
            builder.append(args[i3])
            for (i4 in i3 + 1 until args.size) {
                builder.append(", ")
                builder.append(args[i4])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    @JvmStatic
    fun fromName(name: String): ConnectionType {
        // Lower-cases with Locale.ROOT so the lookup doesn't depend on the device locale, such as
        // Turkish rules mapping 'I' to dotless 'ı'.
        var connectionType: ConnectionType? = ConnectionType.byName.get(name.lowercase(Locale.ROOT))
        // An unknown name yields a new ConnectionType built on each call, with the name as given
        // and -1 as its second value.
        if (connectionType == null) {
            connectionType = ConnectionType(name, -1)
        }
        return connectionType
    }



    @JvmStatic
    suspend fun collectResults(source: ResultSource): ResultMap {
        val holder = ResultMapHolder(1)
        // Awaits each deferred in turn, in the entry and list order of deferredResults, appending
        // each result under its key; a failing await throws out of here and the gathered results
        // are dropped.
        for ((key, list) in source.deferredResults.entries) {
            for (d in list) {
                holder.append(d.await(), key)
            }
        }
        // The !! throws NullPointerException if the holder's map is null.
        return ResultMap(
            (holder.map as Map<*, *>?)!!)
    }

    @JvmStatic
    fun toLowerAscii(a: String): String {
        val length = a.length
        // Strings with no capital are returned as the same instance without copying; from the
        // first capital on, XOR 0x20 flips each A–Z to a–z, so "abC1" becomes "abc1".
        for (index in 0 until length) {
            if (isAsciiUpper(a[index])) {
                val charArray = a.toCharArray()
                for (i2 in index until length) {
                    val c = charArray[i2]
                    if (isAsciiUpper(c)) {
                        charArray[i2] = (c.code xor 0x20).toChar()
                    }
                }
                return String(charArray)
            }
        }
        return a
    }

    @JvmStatic
    fun toUpperAscii(a: String): String {
        val length = a.length
        // Mirrors toLowerAscii: nothing is copied until an a–z appears, then XOR 0x20 maps a–z to
        // A–Z, so "x-9" becomes "X-9".
        for (index in 0 until length) {
            val c = a[index]
            if (c in 'a'..'z') {
                val charArray = a.toCharArray()
                for (i2 in index until length) {
                    val c5 = charArray[i2]
                    if (c5 in 'a'..'z') {
                        charArray[i2] = (c5.code xor 0x20).toChar()
                    }
                }
                return String(charArray)
            }
        }
        return a
    }

    @JvmStatic
    @Synchronized
    fun getInstance(context: Context, intent: Intent): IntentSession? {
        // @Synchronized on the object means concurrent first calls build only one client; once
        // instance is set, the context and intent of later calls are ignored.
        if (instance == null) {
            // The application context is kept rather than the one passed, so the long-lived client
            // doesn't hold on to an activity.
            val m = SessionClient(context.applicationContext, intent)
            // The client is wired as the owner of its DispatchCallback and as a listener of its
            // own registry before it is published.
            m.callback = DispatchCallback(m)
            m.registry.listeners.add(m)
            instance = m
        }
        return instance
    }
}
