/*
 * Groups several small strategies in one class. An instance's mode chooses how createRequest
 * builds a request and which clock getTimeMillis reads; the store and map methods do nothing or
 * return null. The static methods are independent utilities: three text-to-ClockReading parsers, a
 * query-string helper, and buildSpeechRequest, which assembles a JSON POST. The parsers chain
 * functions that each return a ParseResult holding the next position and a value. Each step starts
 * where the previous one stopped, and the failures shown throw ParseException or go through
 * ErrorLogger.throwUnexpectedChar. The class also adapts binders to HsdpService and signals a
 * render thread's exit.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.SystemClock;

import java.time.Instant;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class SpeechAndPriceHelper implements ConfigurableHolder, MapAccessor, ClearableStore, StringMapStore, PutOnlyStore, BinderConverter {
    /**
     * Selects branches in createRequest and getTimeMillis; the JSON constructor fixes it at 13.
     */
    public final int mode;

    public SpeechAndPriceHelper(int i) {
        this.mode = i;
    }

    @Override
    public HttpRequestBuilder createRequest(Extras extras, Object input) {
        switch (this.mode) {
            case 0 -> {
                if (input == null) {
                    extras.getClass();
                    throw null;
                } else {
                    throw new ClassCastException();
                }
            }
            case 1 -> {
                Unit input1 = (Unit) input;
                // The getClass calls serve only as null checks, throwing NullPointerException when
                // extras or input is null.
                extras.getClass();
                input1.getClass();
                return new HttpRequestBuilder();
            }
            case 4 -> {
                if (input == null) {
                    extras.getClass();
                    throw null;
                } else {
                    throw new ClassCastException();
                }
            }
            default -> {
                return buildSpeechRequest(extras, (SynthesizeSpeechRequest) input);
            }
        }
    }

    @Override
    public void clear() {

    }

    @Override
    public Object configure(Function1 input) {
        ConfigHolder configHolder = new ConfigHolder();
        input.invoke(configHolder);
        ConfigReader configReader = new ConfigReader(configHolder);
        return new ConfigStore(configReader);
    }

    @Override
    public Object convert(IBinder input) {
        if (input == null) {
            return null;
        }
        IInterface iInterfaceLocalInterface = input.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService");
        return iInterfaceLocalInterface instanceof HsdpService ? (HsdpService) iInterfaceLocalInterface : new HsdpServiceProxy(input, "com.google.android.play.core.hsdp.protocol.IHsdpService");
    }

    @Override
    public Map getMap() {
        return null;
    }

    @Override
    public void put(String str, String str2) {

    }

    @Override
    public void putAll(Map map) {

    }

    /**
     * Mode 20 reads elapsedRealtime, a monotonic count since boot that includes deep sleep. Every
     * other mode reads the wall clock, which can jump when the device time changes.
     */
    public long getTimeMillis() {
        switch (this.mode) {
            case 20:
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }

    /**
     * optString and optLong/optInt return defaults instead of throwing when a key is absent, so
     * partial JSON is accepted; mode 13 routes createRequest to the speech branch.
     */
    public SpeechAndPriceHelper(JSONObject jSONObject) {
        this.mode = 13;
        jSONObject.optString("billingPeriod");
        jSONObject.optString("priceCurrencyCode");
        jSONObject.optString("formattedPrice");
        jSONObject.optLong("priceAmountMicros");
        jSONObject.optInt("recurrenceMode");
        jSONObject.optInt("billingCycleCount");
    }

    /**
     * The flag is set while holding this object's monitor and before notifyAll, so a thread
     * waiting on this object sees exited as true when it rechecks after waking.
     */
    public synchronized void markDone(MapRenderThread renderThread) {
        renderThread.exited = true;
        notifyAll();
    }

    public static final String buildQueryString(Sequence sequence, boolean z) {
        int i = AttributeMap.count;
        UrlEncoder urlEncoder = UrlEncoder.INSTANCE;
        // The prefix argument is an empty string only when z is false and the sequence has no
        // elements; otherwise it is "?". The separator "&" and a QueryPart wrapping the shared
        // UrlEncoder are passed along.
        return SequencesKt.r(sequence, "&", !z && !SequencesKt.any(sequence) ? "" : "?", new QueryPart(urlEncoder, 19), 28);
    }

    /**
     * The nanosecond part comes first and the seconds second. Instant.ofEpochSecond normalizes
     * out-of-range nanos, so (1500000000, 10) gives 11.5 seconds.
     */
    public static ClockReading fromEpochSeconds(int i, long j) {
        return new ClockReading(Objects.requireNonNull(Instant.ofEpochSecond(j, i)));
    }

    /**
     * Accepts whole or fractional epoch seconds, optionally in exponent form, and returns the
     * matching ClockReading.
     */
    public static ClockReading parseTimestamp(String str) {
        Pair<String, Integer> pairJ;
        str.getClass();
        MatchResult matchResultMatchEntire = RegexHolder.pattern.matchEntire(str);
        // rewrite a number in exponent notation as a plain decimal
        if (matchResultMatchEntire != null) {
            MatchResult.Destructured destructured = matchResultMatchEntire.getDestructured();
            // Group 1 is copied to the front unchanged, group 2 is the mantissa and group 5 the
            // exponent.
            String str2 = (String) destructured.getMatch().getGroupValues().get(1);
            String str3 = (String) destructured.getMatch().getGroupValues().get(2);
            String str4 = (String) destructured.getMatch().getGroupValues().get(5);
            StringBuilder sb = UiHelpers.newStringBuilder(str2);
            if (StringsKt.q(str3, '.')) {
                // iE is both the character removed from the mantissa and the count of digits
                // before it. For example, if iE is 1 for "1.25", the digits become "125" with
                // point index 1.
                int iE = StringsKt.E(str3, '.', 0, 6);
                String strSubstring = str3.substring(0, iE);
                String strSubstring2 = str3.substring(iE + 1);
                pairJ = new Pair<>(strSubstring.concat(strSubstring2), Integer.valueOf(iE));
            } else {
                pairJ = new Pair<>(str3, Integer.valueOf(str3.length()));
            }
            String str5 = (String) pairJ.component1();
            int iIntValue = ((Number) pairJ.component2()).intValue();
            Integer intOrNull = StringsKt.toIntOrNull(str4);
            // An exponent too large for an int also lands here, with error position 0 in the
            // original text.
            if (intOrNull == null) {
                throw new ParseException(str, "Failed to read exponent", 0);
            }
            int iIntValue2 = intOrNull.intValue() + iIntValue;
            // The new point index is the exponent plus the integer-digit count. With "125", index
            // 1 and exponent 1, the index is 2 and the text becomes "12.5". With exponent 3, the
            // index 4 is at least the length, so "1250" is zero-padded and the fraction is "0",
            // giving "1250.0".
            Pair<String, String> pairJ2 = iIntValue2 <= 0 ? new Pair<>(String.valueOf('0'), StringsKt.J(str5.length() - iIntValue2, str5)) : iIntValue2 >= str5.length() ? new Pair<>(StringsKt.padEnd(str5, iIntValue2, '0'), String.valueOf('0')) : new Pair<>(str5.substring(0, iIntValue2), str5.substring(iIntValue2));
            String strComponent1 = pairJ2.component1();
            String strComponent2 = pairJ2.component2();
            sb.append(strComponent1);
            sb.append('.');
            sb.append(strComponent2);
            str = sb.toString();
        }
        // From here on, positions refer to the rewritten string, so parse-error offsets may not
        // match the caller's input.
        ParseResult parseResultInvoke = (ParseResult) new StringRangeParser(1, 19, new DispatchingFunction2(11), 2).invoke(str, 0);
        int i = parseResultInvoke.pos;
        long jLongValue = ((Number) parseResultInvoke.result).longValue();
        // If the seconds consume the whole string, the reading has zero nanoseconds.
        if (i == str.length()) {
            return fromEpochSeconds(0, jLongValue);
        }
        DispatchingFunction2 dispatchingFunction2 = new DispatchingFunction2(12);
        // Any remaining character must be the decimal point; after it, the int result of the
        // fraction parser becomes the nanosecond adjustment.
        IndexChecks.checkSubstringBounds(i, 1, str);
        char cCharAt = str.charAt(i);
        if (cCharAt == '.') {
            return fromEpochSeconds(((Number) ((ParseResult) dispatchingFunction2.invoke(str, new ParseResult(i + 1, Character.valueOf(cCharAt)).pos)).result).intValue(), jLongValue);
        }
        ErrorLogger.throwUnexpectedChar(46, cCharAt, i, str);
        return null;
    }

    /**
     * Parses a date from index 0. If the text ends right after the date, the time is midnight with
     * offset 0. Otherwise a separator parser built with "Tt" consumes the separator and the rest
     * is parsed as a time of day.
     */
    public static ClockReading parseTime(String str) {
        str.getClass();
        Regex regex = RegexHolder.pattern;
        ParseResult parseResultInvoke = (ParseResult) new DispatchingFunction2(14).invoke(str, 0);
        int i = parseResultInvoke.pos;
        ParsedDate parsedDate = (ParsedDate) parseResultInvoke.result;
        TimeValue timeValue = new TimeValue(0, 0, 0, 0, 0);
        if (i != str.length()) {
            timeValue = (TimeValue) ((ParseResult) new DispatchingFunction2(15).invoke(str, ((ParseResult) new StringScreenDispatcher("Tt", 25).invoke(str, i)).pos)).result;
        }
        return CodecUtils.toInstant2(new LocalDateTimeSpec(parsedDate.year, parsedDate.month, parsedDate.day, timeValue.hour, timeValue.minute, timeValue.second, timeValue.nanosecond, timeValue.offset));
    }

    /**
     * Parses an optional weekday prefix, then day, month, year and time in that order. Each step
     * starts at the previous end, and LocalDateTimeSpec receives them reordered as year, month,
     * day.
     */
    public static ClockReading parseDateTime(String str) {
        str.getClass();
        Regex regex = RegexHolder.pattern;
        ParseResult parseResult;
        prefix:
        {
            if (!StringsKt.isBlank(str)) {
                char cCharAt = str.charAt(0);
                // a leading day name ("Mon,") is parsed and skipped
                if ('0' > cCharAt || cCharAt >= ':') {
                    Function2[] dayParsers = {new StringScreenDispatcher("Mon", 24), new StringScreenDispatcher("Tue", 24), new StringScreenDispatcher("Wed", 24), new StringScreenDispatcher("Thu", 24), new StringScreenDispatcher("Fri", 24), new StringScreenDispatcher("Sat", 24), new StringScreenDispatcher("Sun", 24)};
                    Function2 separatorParser = SeparatorParser.INSTANCE;
                    separatorParser.getClass();
                    Integer numValueOf = 0;
                    int length = dayParsers.length;
                    int i = 0;
                    ParseResult dayResult;
                    while (true) {
                        if (i >= length) {
                            dayResult = null;
                            break;
                        }
                        // Alternatives are tried in list order; a ParseException moves to the next
                        // parser and the first success wins. For example, for text starting "Tue,"
                        // the "Mon" parser fails before "Tue" is tried.
                        Function2 function2 = dayParsers[i];
                        try {
                            dayResult = (ParseResult) function2.invoke(str, numValueOf);
                        } catch (ParseException e) {
                            i++;
                            continue;
                        }
                        break;
                    }
                    if (dayResult == null) {
                        throw new ParseException(str, "no alternatives matched", 0);
                    }
                    int dayEnd = dayResult.pos;
                    Object dayName = dayResult.result;
                    IndexChecks.checkSubstringBounds(dayEnd, 1, str);
                    char separator = str.charAt(dayEnd);
                    // Only a comma may follow the weekday. The separator parser then runs from
                    // just after it, and only its end position is kept, with a null payload.
                    if (separator == ',') {
                        ParseResult commaResult = new ParseResult(dayEnd + 1, Character.valueOf(separator));
                        Pair pair = new Pair<>(dayName, commaResult.result);
                        ParseResult prefixResult = new ParseResult(commaResult.pos, pair);
                        ParseResult spaceResult = (ParseResult) separatorParser.invoke(str, prefixResult.pos);
                        ParseResult fullResult = new ParseResult(spaceResult.pos, new Pair<>(prefixResult.result, spaceResult.result));
                        ((Pair) fullResult.result).getClass();
                        parseResult = new ParseResult(fullResult.pos, null);
                        break prefix;
                    }
                    ErrorLogger.throwUnexpectedChar(44, separator, dayEnd, str);
                    return null;
                }
            }
            // Blank input, or input starting with a digit, skips the prefix and parses the day
            // from index 0.
            parseResult = new ParseResult(0, null);
        }
        IntRange range = new IntRange(1, 31);
        // The day parser is given the range 1 to 31.
        ParseResult parseResultInvoke = (ParseResult) new ComposableDispatchLambda(1, range).invoke(str, parseResult.pos);
        int i2 = parseResultInvoke.pos;
        int iIntValue = ((Number) parseResultInvoke.result).intValue();
        ParseResult parseResultInvoke2 = (ParseResult) IndexChecks.pairFunctions(MonthParser.INSTANCE, new DispatchingFunction2(13)).invoke(str, i2);
        int i3 = parseResultInvoke2.pos;
        int iIntValue2 = ((Number) parseResultInvoke2.result).intValue();
        // The year comes either from YearParser or from a parser given the bounds 4 and 4.
        ParseResult parseResultInvoke3 = (ParseResult) IndexChecks.pairFunctions(YearParser.INSTANCE, new StringRangeParser(4, 4, new DispatchingFunction2(10), 2)).invoke(str, i3);
        int i4 = parseResultInvoke3.pos;
        int iIntValue3 = ((Number) parseResultInvoke3.result).intValue();
        // Only the time's fields are used; the position after the time is not compared with the
        // string length.
        TimeValue timeValue = (TimeValue) ((ParseResult) IndexChecks.pairFunctions(TimeOfDayParser.INSTANCE, new DispatchingFunction2(16)).invoke(str, i4)).result;
        int i5 = timeValue.hour;
        int i6 = timeValue.minute;
        int i7 = timeValue.second;
        int i8 = timeValue.nanosecond;
        int i9 = timeValue.offset;
        return CodecUtils.toInstant2(new LocalDateTimeSpec(iIntValue3, iIntValue2, iIntValue, i5, i6, i7, i8, i9));
    }

    /**
     * Wall-clock time, affected by changes to the device clock.
     */
    public static ClockReading now() {
        return new ClockReading(Objects.requireNonNull(Instant.now()));
    }

    /**
     * Builds a POST to /v1/speech whose JSON body holds only the non-null request fields, written
     * in the order LanguageCode, OutputFormat, SampleRate, Text, TextType, VoiceId.
     */
    public static HttpRequestBuilder buildSpeechRequest(Extras extras, SynthesizeSpeechRequest synthesizeSpeechRequest) {
        extras.getClass();
        synthesizeSpeechRequest.getClass();
        HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder();
        httpRequestBuilder.setMethod(HttpMethod.POST);
        BatchState batchState = httpRequestBuilder.url.path;
        batchState.getClass();
        batchState.appendPath("/v1/speech");
        JsonBuilder jsonBuilder = new JsonBuilder();
        // Nine descriptors are declared and merged into one set, but Engine, LexiconNames and
        // SpeechMarkTypes are never passed to writeField below.
        SdkFieldDescriptor sdkFieldDescriptor = new SdkFieldDescriptor(TokenSpacer.spacerSmall, ArraysKt.toSet(new ChannelKey[]{new AxisLabel("Engine")}), 0);
        SdkFieldDescriptor sdkFieldDescriptor2 = new SdkFieldDescriptor(TokenSpacer.spacerSmall, ArraysKt.toSet(new ChannelKey[]{new AxisLabel("LanguageCode")}), 0);
        SdkFieldDescriptor sdkFieldDescriptor3 = new SdkFieldDescriptor(TokenSpacer.spacerNarrow, ArraysKt.toSet(new ChannelKey[]{new AxisLabel("LexiconNames")}), 0);
        SdkFieldDescriptor sdkFieldDescriptor4 = new SdkFieldDescriptor(TokenSpacer.spacerSmall, ArraysKt.toSet(new ChannelKey[]{new AxisLabel("OutputFormat")}), 0);
        SdkFieldDescriptor sdkFieldDescriptor5 = new SdkFieldDescriptor(TokenSpacer.spacerShort, ArraysKt.toSet(new ChannelKey[]{new AxisLabel("SampleRate")}), 0);
        SdkFieldDescriptor sdkFieldDescriptor6 = new SdkFieldDescriptor(TokenSpacer.spacerNarrow, ArraysKt.toSet(new ChannelKey[]{new AxisLabel("SpeechMarkTypes")}), 0);
        SdkFieldDescriptor sdkFieldDescriptor7 = new SdkFieldDescriptor(TokenSpacer.spacerShort, ArraysKt.toSet(new ChannelKey[]{new AxisLabel("Text")}), 0);
        SdkFieldDescriptor sdkFieldDescriptor8 = new SdkFieldDescriptor(TokenSpacer.spacerSmall, ArraysKt.toSet(new ChannelKey[]{new AxisLabel("TextType")}), 0);
        SdkFieldDescriptor sdkFieldDescriptor9 = new SdkFieldDescriptor(TokenSpacer.spacerSmall, ArraysKt.toSet(new ChannelKey[]{new AxisLabel("VoiceId")}), 0);
        FieldSetBuilder fieldSetBuilderMerge = FlowMerger.merge(sdkFieldDescriptor, sdkFieldDescriptor2, sdkFieldDescriptor3, sdkFieldDescriptor4, sdkFieldDescriptor5);
        fieldSetBuilderMerge.add(sdkFieldDescriptor6);
        fieldSetBuilderMerge.add(sdkFieldDescriptor7);
        fieldSetBuilderMerge.add(sdkFieldDescriptor8);
        fieldSetBuilderMerge.add(sdkFieldDescriptor9);
        LinkedHashSet linkedHashSet = (LinkedHashSet) fieldSetBuilderMerge.entries;
        linkedHashSet.getClass();
        JsonWriterState jsonWriterState = jsonBuilder.writer;
        jsonWriterState.getClass();
        JsonFrameKind jsonFrameKind = JsonFrameKind.ObjectFirstKeyOrEnd;
        // The object is opened by hand: the brace, an optional newline when pretty-printing, one
        // more indent level and an ObjectFirstKeyOrEnd frame on the writer's stack. endObject
        // later closes it, so these steps must stay paired with that call.
        jsonWriterState.append("{");
        if (jsonWriterState.pretty) {
            jsonWriterState.buffer.append('\n');
        }
        jsonWriterState.indent++;
        List list = jsonWriterState.stack;
        list.getClass();
        list.add(jsonFrameKind);
        LocaleTag localeTag = synthesizeSpeechRequest.locale;
        if (localeTag != null) {
            jsonBuilder.writeField(sdkFieldDescriptor2, localeTag.getCode());
        }
        ProviderPriority providerPriority = synthesizeSpeechRequest.outputFormat;
        // Any non-null output format is written as "mp3", whatever its value.
        if (providerPriority != null) {
            jsonBuilder.writeField(sdkFieldDescriptor4, "mp3");
        }
        String str = synthesizeSpeechRequest.sampleRate;
        if (str != null) {
            jsonBuilder.writeField(sdkFieldDescriptor5, str);
        }
        String str2 = synthesizeSpeechRequest.text;
        if (str2 != null) {
            jsonBuilder.writeField(sdkFieldDescriptor7, str2);
        }
        CacheTtl cacheTtl = synthesizeSpeechRequest.textType;
        // Likewise, any non-null text type is written as "text".
        if (cacheTtl != null) {
            jsonBuilder.writeField(sdkFieldDescriptor8, "text");
        }
        PersonaType personaType = synthesizeSpeechRequest.persona;
        if (personaType != null) {
            jsonBuilder.writeField(sdkFieldDescriptor9, personaType.personaName());
        }
        jsonBuilder.endObject();
        // The serialized bytes become the body, and the Content-Type header declares them as JSON.
        httpRequestBuilder.body = new ByteBody(jsonBuilder.toByteArray());
        httpRequestBuilder.headers.setContentType("application/json");
        return httpRequestBuilder;
    }
}
