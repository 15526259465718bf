/*
 * Gathers stateless helpers in a companion object: numeric conversions and byte packing, an
 * HMAC-based key derivation, string-to-constant mappers, config readers, response-metadata
 * recording and two readers that turn a SensorData stream into Lexicon and SynthesisTask values.
 * Each unmarshall function builds one descriptor per field, asks the input for an iterator over
 * them, and loops until nextIndex returns null, filling a builder along the way. Unknown field
 * indices are skipped rather than rejected. The only stored value is DEFAULT_POOL. Subclasses need
 * to supply only transformPoint.
 */
package unnamed

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.functions.Function2

/**
 * Only transformPoint is abstract; every helper below sits in the companion and needs no instance,
 * so callers never construct a subclass to use them.
 */
abstract class AwsUtils : FloatPointTransform {
    companion object {
        fun intsAsList(vararg elements: Int): List<Int> {
            // An empty vararg returns the shared empty list instead of wrapping a zero-length
            // array in a view.
            if (elements.isEmpty()) return emptyList()
            // The view spans the whole array, from 0 to size; toIntArray further down recognizes
            // this type and copies the same range back out.
            return IntArrayView(elements, 0, elements.size)
        }

        fun joinDotted(prefix: String?, suffix: String?): String {
            // Null parts are dropped before joining, so ("a", "b") gives "a.b", ("a", null) gives
            // "a" and (null, null) gives an empty string.
            val parts = listOfNotNull(prefix, suffix)
            return parts.joinToString(".")
        }

        fun toIntExact(value: Long): Int {
            val result = value.toInt()
            // Narrowing keeps the low 32 bits, so the round trip exposes overflow: 2147483648
            // becomes Int.MIN_VALUE, which widens to -2147483648, so the check fails.
            AttributeFactory.checkCondition(result.toLong() == value, "Out of range: %s", value)
            return result
        }

        // HMAC-based extract-and-expand key derivation (HKDF).
        @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
        fun hkdf(
            hmacAlgorithm: String,
            inputKeyMaterial: ByteArray,
            salt: ByteArray,
            context: ByteArray,
            expectedLength: Int,
        ): ByteArray? {
            // The same Mac instance is initialized twice below, first keyed by the salt and then
            // by the derived key, so the two init calls must stay in this order.
            val hmac = ProviderRegistry2.macFactory.create(hmacAlgorithm) as Mac
            // The counter is written as a single byte, so at most 255 blocks can be produced; with
            // a 32-byte MAC the limit is 8160 bytes. The null return runs only if ErrorHelper.fail
            // returns normally.
            if (expectedLength > 255 * hmac.macLength) {
                ErrorHelper.fail("size too large")
                return null
            }

            // An empty salt is replaced by macLength zero bytes, because SecretKeySpec throws on
            // an empty key array.
            val actualSalt = if (salt.isEmpty()) ByteArray(hmac.macLength) else salt
            hmac.init(SecretKeySpec(actualSalt, hmacAlgorithm))
            // The extract step: the salt keys the MAC over the input key material, and the result
            // keys every expand block.
            val pseudoRandomKey = hmac.doFinal(inputKeyMaterial)
            val result = ByteArray(expectedLength)
            var outputSize = 0
            var previousOutput = ByteArray(0)
            hmac.init(SecretKeySpec(pseudoRandomKey, hmacAlgorithm))
            var counter = 1
            // Each block is the MAC over the previous block, the context and the counter; the
            // first block starts from an empty previous block.
            while (true) {
                hmac.update(previousOutput)
                hmac.update(context)
                // toByte keeps the low eight bits, so a counter of 255 is sent as the byte 0xFF.
                hmac.update(counter.toByte())
                previousOutput = hmac.doFinal()
                // Whole blocks are copied only while they fit strictly below the target. With
                // 32-byte blocks and expectedLength 40, block 1 is copied to offset 0 and block 2
                // breaks the loop, because 32 + 32 is not below 40.
                if (previousOutput.size + outputSize < expectedLength) {
                    System.arraycopy(previousOutput, 0, result, outputSize, previousOutput.size)
                    outputSize += previousOutput.size
                    counter++
                } else {
                    break
                }
            }
            // The last block supplies only the remaining bytes; in the 40-byte example that is 8
            // bytes at offset 32. An expectedLength of exactly one block length copies block 1
            // whole here.
            System.arraycopy(previousOutput, 0, result, outputSize, expectedLength - outputSize)
            return result
        }

        /**
         * Reads fields in whatever order the input yields them; fields that never appear leave
         * their builder values untouched.
         */
        fun unmarshallLexicon(input: SensorData): Lexicon {
            val result = ItemRecord2()
            // The descriptor kind passed to each SdkFieldDescriptor sets how that field is read:
            // string fields, the timestamp field and the integer fields each use a different
            // TokenSpacer value.
            val alphabetDescriptor = SdkFieldDescriptor(
                TokenSpacer.spacerShort,
                setOf(AxisLabel("Alphabet")),
                0
            )
            val languageCodeDescriptor = SdkFieldDescriptor(
                TokenSpacer.spacerSmall,
                setOf(AxisLabel("LanguageCode")),
                0
            )
            val lastModifiedDescriptor = SdkFieldDescriptor(
                TokenSpacer.spacerEdge,
                setOf(AxisLabel("LastModified")),
                0
            )
            val lexemesCountDescriptor = SdkFieldDescriptor(
                TokenSpacer.spacerWide,
                setOf(AxisLabel("LexemesCount")),
                0
            )
            val lexiconArnDescriptor = SdkFieldDescriptor(
                TokenSpacer.spacerShort,
                setOf(AxisLabel("LexiconArn")),
                0
            )
            val sizeDescriptor = SdkFieldDescriptor(
                TokenSpacer.spacerWide,
                setOf(AxisLabel("Size")),
                0
            )
            // Five descriptors go through FlowMerger.of and the sixth is added afterwards; all six
            // must be present before ReadRequest is built, or the size field would fall through to
            // skipValue.
            val allDescriptors = FlowMerger.of(
                alphabetDescriptor,
                languageCodeDescriptor,
                lastModifiedDescriptor,
                lexemesCountDescriptor,
                lexiconArnDescriptor
            ).also {
                it.add(sizeDescriptor)
            }
            // The iterator reports which descriptor the next value belongs to, and the matching
            // next call must then consume exactly that value.
            val iter = input.read(ReadRequest(allDescriptors))
            while (true) {
                // The when branches are tried in order, so if two descriptors share a mode, the
                // earlier branch takes the value.
                val index = iter.nextIndex()
                when (index) {
                    alphabetDescriptor.mode -> {
                        result.title = iter.nextString()
                    }
                    languageCodeDescriptor.mode -> {
                        val v = iter.nextString()
                        result.category = LocaleTag.localeForTag(v)
                    }
                    lastModifiedDescriptor.mode -> {
                        result.source = iter.nextTimestamp(TimestampFormat.EPOCH_SECONDS)
                    }
                    lexemesCountDescriptor.mode -> {
                        result.priority = iter.nextInt()
                    }
                    lexiconArnDescriptor.mode -> {
                        result.label = iter.nextString()
                    }
                    sizeDescriptor.mode -> {
                        result.count = iter.nextInt()
                    }

                    // A null index marks the end of input and is the only way out of the loop.
                    null -> return Lexicon(result)
                    else -> iter.skipValue()
                }
            }
        }

        /**
         * Works like unmarshallLexicon with more fields; list-valued fields are read element by
         * element from input rather than from the iterator.
         */
        fun unmarshallSynthesisTask(input: SensorData): SynthesisTask {
            val result = SynthesisTaskBuilder()
            val creationTimeDesc = SdkFieldDescriptor(TokenSpacer.spacerEdge, setOf(AxisLabel("CreationTime")), 0)
            val engineDesc = SdkFieldDescriptor(TokenSpacer.spacerSmall, setOf(AxisLabel("Engine")), 0)
            val languageCodeDesc = SdkFieldDescriptor(TokenSpacer.spacerSmall, setOf(AxisLabel("LanguageCode")), 0)
            val lexiconNamesDesc = SdkFieldDescriptor(TokenSpacer.spacerNarrow, setOf(AxisLabel("LexiconNames")), 0)
            val outputFormatDesc = SdkFieldDescriptor(TokenSpacer.spacerSmall, setOf(AxisLabel("OutputFormat")), 0)
            val outputUriDesc = SdkFieldDescriptor(TokenSpacer.spacerShort, setOf(AxisLabel("OutputUri")), 0)
            val requestCharactersDesc =
                SdkFieldDescriptor(TokenSpacer.spacerWide, setOf(AxisLabel("RequestCharacters")), 0)
            val sampleRateDesc = SdkFieldDescriptor(TokenSpacer.spacerShort, setOf(AxisLabel("SampleRate")), 0)
            val snsTopicArnDesc = SdkFieldDescriptor(TokenSpacer.spacerShort, setOf(AxisLabel("SnsTopicArn")), 0)
            val speechMarkTypesDesc =
                SdkFieldDescriptor(TokenSpacer.spacerNarrow, setOf(AxisLabel("SpeechMarkTypes")), 0)
            val taskIdDesc = SdkFieldDescriptor(TokenSpacer.spacerShort, setOf(AxisLabel("TaskId")), 0)
            val taskStatusDesc = SdkFieldDescriptor(TokenSpacer.spacerSmall, setOf(AxisLabel("TaskStatus")), 0)
            val taskStatusReasonDesc =
                SdkFieldDescriptor(TokenSpacer.spacerShort, setOf(AxisLabel("TaskStatusReason")), 0)
            val textTypeDesc = SdkFieldDescriptor(TokenSpacer.spacerSmall, setOf(AxisLabel("TextType")), 0)
            val voiceIdDesc = SdkFieldDescriptor(TokenSpacer.spacerSmall, setOf(AxisLabel("VoiceId")), 0)
            // Every descriptor added here must also have a branch below, or its values are
            // silently skipped.
            val allDescriptors = FlowMerger.of(
                creationTimeDesc,
                engineDesc,
                languageCodeDesc,
                lexiconNamesDesc,
                outputFormatDesc
            ).also { descriptors ->
                descriptors.add(outputUriDesc)
                descriptors.add(requestCharactersDesc)
                descriptors.add(sampleRateDesc)
                descriptors.add(snsTopicArnDesc)
                descriptors.add(speechMarkTypesDesc)
                descriptors.add(taskIdDesc)
                descriptors.add(taskStatusDesc)
                descriptors.add(taskStatusReasonDesc)
                descriptors.add(textTypeDesc)
                descriptors.add(voiceIdDesc)
            }
            val iter = input.read(ReadRequest(allDescriptors))
            while (true) {
                val index = iter.nextIndex()
                when (index) {
                    creationTimeDesc.mode -> {
                        result.creationTime = iter.nextTimestamp(TimestampFormat.EPOCH_SECONDS)
                    }
                    engineDesc.mode -> {
                        val v = iter.nextString()
                        result.engine = EngineTypes.create(v)
                    }
                    languageCodeDesc.mode -> {
                        val v = iter.nextString()
                        result.languageCode = LocaleTag.localeForTag(v)
                    }
                    lexiconNamesDesc.mode -> {
                        // Elements that are not strings are skipped, so a list of mixed values
                        // keeps only its string entries.
                        val builder = FlowSources.readList(input, lexiconNamesDesc)
                        while (input.hasNext()) {
                            if (input.isString()) {
                                builder.add(input.nextString())
                            } else {
                                input.skip()
                            }
                        }
                        result.lexiconNames = builder
                    }
                    outputFormatDesc.mode -> {
                        val v = iter.nextString()
                        // Known wire strings map to shared singletons; any other string is kept in
                        // CustomOutputFormat rather than rejected. The same pattern is used for
                        // speech marks, task status and text type.
                        result.outputFormat = when (v) {
                            "ogg_vorbis" -> OggVorbisFormat
                            "mp3" -> Mp3Format
                            "pcm" -> PcmFormat
                            "json" -> JsonFormat
                            else -> CustomOutputFormat(v)
                        }
                    }
                    outputUriDesc.mode -> result.outputUri = iter.nextString()
                    requestCharactersDesc.mode -> result.requestCharacters = iter.nextInt()
                    sampleRateDesc.mode -> result.sampleRate = iter.nextString()
                    snsTopicArnDesc.mode -> result.snsTopicArn = iter.nextString()
                    speechMarkTypesDesc.mode -> {
                        val builder = FlowSources.readList(input, speechMarkTypesDesc)
                        while (input.hasNext()) {
                            // A non-string element is skipped and continue moves to the next
                            // element, so no mark is added for it.
                            val value = if (input.isString()) input.nextString() else {
                                input.skip()
                                continue
                            }
                            val markType = when (value) {
                                "viseme" -> VisemeSpeechMark
                                "ssml" -> SsmlSpeechMark
                                "word" -> WordSpeechMark
                                "sentence" -> SentenceSpeechMark
                                else -> CustomSpeechMark(value)
                            }
                            builder.add(markType)
                        }
                        result.speechMarkTypes = builder
                    }
                    taskIdDesc.mode -> result.taskId = iter.nextString()
                    taskStatusDesc.mode -> {
                        val v = iter.nextString()
                        result.taskStatus = when (v) {
                            "completed" -> CompletedTaskStatus
                            "inProgress" -> InProgressTaskStatus
                            "failed" -> FailedTaskStatus
                            "scheduled" -> ScheduledTaskStatus
                            else -> CustomTaskStatus(v)
                        }
                    }
                    taskStatusReasonDesc.mode -> result.taskStatusReason = iter.nextString()
                    textTypeDesc.mode -> {
                        val v = iter.nextString()
                        result.textType = when (v) {
                            "ssml" -> SsmlTextType
                            "text" -> PlainTextType
                            else -> CustomTextType(v)
                        }
                    }
                    voiceIdDesc.mode -> {
                        val v = iter.nextString()
                        result.voiceId = AwsUtils.voiceFromString(v)
                    }

                    // The builder is wrapped only once input ends; a partially filled builder is
                    // never returned from anywhere else.
                    null -> return SynthesisTask(result)
                    else -> iter.skipValue()
                }
            }
        }

        /**
         * Pairs the value with the function in a SerializableLambda and hands that pair to the
         * writer under the given descriptor.
         */
        fun setField(writer: FieldWriter, descriptor: SdkFieldDescriptor, value: Any?, function: Function2<Any, *, Unit>) {
            val binder = SerializableLambda<Any, Function2<Any, *, Unit>>(value, function)
            writer.write(descriptor, binder)
        }

        /**
         * Returns lhs if it is non-null, otherwise rhs if it is non-null.
         */
        fun firstNonNull(lhs: Any?, rhs: Any?): Any? {
            if (lhs != null) {
                return lhs
            }
            if (rhs != null) {
                return rhs
            }
            // The null return is reached only if Requirements.fail returns normally.
            Requirements.fail("Both parameters are null")
            return null
        }

        /**
         * Only the first four bytes are read; longer arrays are accepted and the extra bytes are
         * ignored.
         */
        fun bytesToInt(input: ByteArray): Int {
            AttributeFactory.checkConditionFormat(
                "array too small: %s < %s",
                input.size,
                4,
                input.size >= 4
            )
            // Big-endian: the bytes 01 02 03 04 give 0x01020304, which is 16909060.
            return assembleInt(input[0], input[1], input[2], input[3])
        }

        fun assembleInt(b0: Byte, b1: Byte, b2: Byte, b3: Byte): Int {
            // b0 needs no mask because shifting by 24 pushes its sign-extension bits out. The
            // other bytes are masked with 0xff; without the mask a byte of -1 in b1 would become
            // 0xFFFF0000 and overwrite the top byte.
            return (b0.toInt() shl 24) or ((b1.toInt() and 0xff) shl 16) or ((b2.toInt() and 0xff) shl 8) or (b3.toInt() and 0xff)
        }

        /**
         * Matching is exact and case-sensitive; any unlisted string becomes a CustomEmotion that
         * carries the original text.
         */
        fun emotionFromString(s: String): Emotion {
            return when (s) {
                "DISGUSTED" -> DisgustedEmotion
                "SAD" -> EmptyText
                "CALM" -> CalmEmotion
                "FEAR" -> FearEmotion
                "ANGRY" -> AngryEmotion
                "HAPPY" -> HappyEmotion
                "CONFUSED" -> ConfusedEmotion
                "SURPRISED" -> SurprisedEmotion
                "UNKNOWN" -> UnknownStatus
                else -> CustomEmotion(s)
            }
        }

        /**
         * Matching is exact and case-sensitive; any unlisted name becomes a CustomVoice carrying
         * the original string, so parsing never fails.
         */
        fun voiceFromString(s: String): PersonaType {
            return when (s) {
                "Hannah" -> HannahVoice
                "Hiujin" -> HiujinVoice
                "Gabrielle" -> GabrielleVoice
                "Joanna" -> JoannaVoice
                "Justin" -> JustinVoice
                "Kazuha" -> KazuhaVoice
                "Kendra" -> KendraVoice
                "Miguel" -> MiguelVoice
                "Mizuki" -> MizukiVoice
                "Nicole" -> NicoleVoice
                "Olivia" -> PersonaOlivia
                "Cristiano" -> CristianoVoice
                "Chantal" -> ChantalVoice
                "Sergio" -> SergioVoice
                "Takumi" -> TakumiVoice
                "Marlene" -> MarleneVoice
                "Thiago" -> ThiagoVoice
                "Mathieu" -> VoiceMathieu
                "Matthew" -> MatthewVoice
                "Tomoko" -> TomokoVoice
                "Raveena" -> Raveena
                "Ricardo" -> RicardoVoice
                "Russell" -> RussellVoice
                "Sabrina" -> SabrinaVoice
                "Seoyeon" -> SeoyeonVoice
                "Kimberly" -> KimberlyVoice
                "Conchita" -> ConchitaVoice
                "Stephen" -> StephenVoice
                "Jasmine" -> JasmineVoice
                "Amy" -> AmyVoice
                "Ewa" -> EwaVoice
                "Ida" -> IdaVoice
                "Ivy" -> VoiceIvy
                "Jan" -> JanVoice
                "Lea" -> LeaVoice
                "Liv" -> LivVoice
                "Mia" -> MiaVoice
                "Ola" -> OlaPersona
                "Aria" -> AriaVoice
                "Dora" -> DoraVoice
                "Elin" -> ElinPersona
                "Emma" -> EmmaVoice
                "Hala" -> HalaVoice
                "Hans" -> HansVoice
                "Ines" -> VoiceTypeOne
                "Joey" -> JoeyVoice
                "Karl" -> PersonaKarl
                "Liam" -> LiamVoice
                "Lisa" -> LisaVoice
                "Lupe" -> LupeVoice
                "Mads" -> MadsVoice
                "Maja" -> VoiceTypeThree
                "Naja" -> NajaRegion
                "Remi" -> RemiVoice
                "Ruth" -> RuthVoice
                "Suvi" -> VoiceSuvi
                "Zayd" -> ZaydVoice
                "Aditi" -> Aditi
                "Arlet" -> ArletVariant
                "Brian" -> BrianVoice
                "Burcu" -> BurcuVoice
                "Carla" -> CarlaName
                "Filiz" -> Filiz
                "Enrique" -> EnriqueVoice
                "Jacek" -> JacekVoice
                "Jihye" -> JihyeVoice
                "Jitka" -> JitkaVoice
                "Kajal" -> KajalPersona
                "Kevin" -> Kevin
                "Laura" -> LauraVoice
                "Lotte" -> LotteVoice
                "Lucia" -> LuciaLabel
                "Maxim" -> MaximVoice
                "Niamh" -> NiamhVoice
                "Pedro" -> PedroVoice
                "Ruben" -> RubenVoice
                "Salli" -> SalliVoice
                "Sofie" -> VoiceTypeTwo
                "Vicki" -> VickiVoice
                "Zeina" -> ZeinaVoice
                "Zhiyu" -> ZhiyuPersona
                "Tatyana" -> TatyanaVoice
                "Isabelle" -> IsabelleVoice
                "Penelope" -> PenelopeVoice
                "Adriano" -> AdrianoVoice
                "Geraint" -> GeraintVoice
                "Danielle" -> DanielleVoice
                "Giorgio" -> GiorgioVoice
                "Gregory" -> GregoryVoice
                "Andres" -> AndresVoice
                "Arthur" -> ArthurVoice
                "Astrid" -> AstridVoice
                "Ayanda" -> AyandaVoice
                "Bianca" -> BiancaVoice
                "Camila" -> CamilaVoice
                "Carmen" -> CarmenVoice
                "Celine" -> CelineVoice
                "Daniel" -> DanielVoice
                "Gwyneth" -> GwynethVariant
                "Vitoria" -> VitoriaLocale
                else -> CustomVoice(s)
            }
        }

        fun getOptionalBoolean(config: ConfigSource, primaryKey: String): Boolean? {
            // Only the primary key is looked up here; the secondary key is passed as null.
            val configValue = config.get(primaryKey, null)

            when (configValue) {
                null -> {
                    return null
                }
                else -> {
                    // Lowercasing with Locale.ROOT lets "TRUE" and "False" parse, while "yes" or
                    // "1" yield null from the strict parse.
                    val parsedValue =
                        configValue.lowercase(Locale.ROOT).toBooleanStrictOrNull()
                    if (parsedValue == null) {
                        // With a null secondary key, the message names just primaryKey.
                        throw BaseServiceException2(
                            "Failed to parse config property " + joinDotted(
                                primaryKey,
                                null
                            ) + " as a boolean"
                        )
                    }
                    return parsedValue
                }
            }
        }

        /**
         * An absent value returns null, while a present but malformed value throws.
         */
        fun getOptionalUri(config: ConfigSource, primaryKey: String, secondaryKey: String?): EventConfig? {
            val configuredEndpoint = config.get(primaryKey, secondaryKey)

            when (configuredEndpoint) {
                null -> {
                    return null
                }
                else -> {
                    try {
                        // The endpoint is parsed relative to EventConfig.baseUri.
                        return UrlParser.parse(EventConfig.baseUri, configuredEndpoint)
                    } catch (cause: Exception) {
                        // Any parse exception is wrapped with the original cause, and the message
                        // names both keys joined with a dot.
                        throw BaseServiceException2(
                            "Failed to parse config property " + joinDotted(
                                primaryKey,
                                secondaryKey
                            ) + " as a URL",
                            cause
                        )
                    }
                }
            }
        }

        /**
         * Saturates instead of wrapping: 3000000000 gives Int.MAX_VALUE, and -3000000000 gives
         * Int.MIN_VALUE.
         */
        fun clampToInt(value: Long): Int {
            return when {
                value > Int.MAX_VALUE -> Int.MAX_VALUE
                value < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> value.toInt()
            }
        }

        fun applyResponseMetadata(
            flags: Envelope,
            response: HttpResponse,
            error: ErrorDetails?,
        ) {
            // Both attribute variables are read from state.attributes, and the four writes below
            // go through them.
            val state = flags.flags
            val attributes = state.attributes
            val attributes1 = state.attributes
            // Error code and message are written through putOptionalAttribute, so a null error
            // passes null for both.
            AttributeFactory.putOptionalAttribute(
                attributes,
                ProtocolErrorKeys.errorCodeId,
                error?.code
            )
            AttributeFactory.putOptionalAttribute(
                attributes1,
                ProtocolErrorKeys.errorMessageId,
                error?.message
            )
            // The request id comes from the response's x-amz-request-id header.
            AttributeFactory.putOptionalAttribute(
                attributes1,
                ProtocolErrorKeys.requestIdId,
                response.headers.get("x-amz-request-id")
            )
            // The raw response is stored with a plain put, whether or not an error was given.
            attributes1.put(ProtocolErrorKeys.protocolResponseId, response)
        }

        /**
         * A single instance created when the companion initializes and held for every caller.
         */
        val DEFAULT_POOL: ObjectAdapter = ObjectAdapter(2)

        /**
         * The result is always a fresh array, so changes to it never reach the collection.
         */
        fun toIntArray(collection: Collection<Number>): IntArray {
            when (collection) {
                is IntArrayView -> {
                    // Copies only the view's slice from start up to, but not including, end, so a
                    // view built by intsAsList round-trips to an equal array.
                    return collection.array.copyOfRange(collection.start, collection.end)
                }
                else -> {
                    val array = collection.toTypedArray()
                    val result = IntArray(array.size)
                    // Number.toInt truncates non-integer values, for example 3.9 becomes 3, and
                    // narrows wider values such as Long.
                    for (i in array.indices) result[i] = array[i].toInt()
                    return result
                }
            }
        }

        // Parses a base-10 int; returns null for malformed or out-of-range input.
        fun parseIntegerStrict(s: String): Int? {
            // Characters at or above 0x80 are never digits; ASCII characters go through the lookup
            // table, and any value outside 0..9 is treated as a non-digit.
            fun digitOf(c: Char): Int = if (c < '\u0080') DigitTable.digitValues[c.code].toInt() else -1

            var parsed: Long? = null
            if (s.isNotEmpty()) {
                // Only a leading minus is treated as a sign; anything else is parsed as a digit.
                val start = if (s[0] == '-') 1 else 0
                // A lone "-" has no digits, so it leaves parsed null.
                if (start != s.length) {
                    val first = digitOf(s[start])
                    if (first >= 0 && first < 10) {
                        // Accumulate negatively so Long.MIN_VALUE can be represented.
                        var accumulator = -first.toLong()
                        // Example "-123": the accumulator goes -1, -12, -123, and because start is
                        // 1 that value is kept as is.
                        var index = start + 1
                        while (true) {
                            if (index >= s.length) {
                                // Without a sign the value is negated. Long.MIN_VALUE has no
                                // positive counterpart, so "9223372036854775808" yields null.
                                if (start != 0) {
                                    parsed = accumulator
                                } else if (accumulator != Long.MIN_VALUE) {
                                    parsed = -accumulator
                                }
                                break
                            }
                            val digit = digitOf(s[index])
                            index++
                            if (digit < 0 || digit >= 10 || accumulator < Long.MIN_VALUE / 10) {
                                break
                            }
                            // The earlier check that the accumulator is not below Long.MIN_VALUE /
                            // 10 guarantees this multiplication cannot overflow.
                            val shifted = accumulator * 10L
                            // This check stops shifted - digit from passing below Long.MIN_VALUE.
                            if (shifted < Long.MIN_VALUE + digit) {
                                break
                            }
                            accumulator = shifted - digit
                        }
                    }
                }
            }
            // Values that fit a Long but not an Int fail this round trip: "2147483648" parses to a
            // Long and then returns null.
            if (parsed != null && parsed == parsed.toInt().toLong()) {
                return parsed.toInt()
            }
            return null
        }
    }

    /**
     * None of the companion helpers call this.
     */
    abstract fun transformPoint(builder: PathDataBuilder, x: Float, y: Float)
}
