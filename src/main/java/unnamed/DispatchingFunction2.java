/*
 * Packs twenty-nine explicit two-argument functions, plus a default for any other selector, behind
 * one Function2; the selector given to the constructor fixes which branch every invoke call runs.
 * Selectors 0–9 and 20 upward cast both arguments and forward them to Compose saver, lazy-layout,
 * datastore, credentials, coroutine and app screen helpers. Selectors 10 and 11 turn the part of a
 * string covered by an IntRange into an int or a long. Selectors 12–19 form a small date-time
 * parser: each takes the input string and a start index and returns a ParseResult with the index
 * just past what it consumed and the parsed value, so one result's pos feeds the next call.
 * Failures mostly surface as ParseException, which the time branches catch to make separators and
 * fractions optional and to try alternatives in order.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.datastore.core.okio.OkioStorage;

import com.lanrora.data.model.PhotoInfo;
import com.lanrora.ui.screen.main.MainScreenKt;
import com.lanrora.ui.screen.main.ProfileHeroSwipeEditorKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;

import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.internal.SafeCollector;

import okio.FileSystem;
import okio.Path;

public final class DispatchingFunction2 implements Function2 {

    /**
     * Chosen once in the constructor and read on every invoke; any value outside 0–28, negatives
     * included, reaches the default branch.
     */
    public final int selector;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts are unchecked, so arguments of the wrong type for the selector throw
        // ClassCastException rather than returning a value.
        switch (this.selector) {
            case 0:
                return LazyGridState.a((SaverScope) obj, (LazyGridState) obj2);
            case 1:
                return ((LazyGridState.Companion) null).b((SaverScope) obj, (LazyGridState) obj2);
            case 2:
                return ((LazyGridState.Companion) null).a((SaverScope) obj, (LazyGridState) obj2);
            case 3:
                return LazyListState.b((SaverScope) obj, (LazyListState) obj2);
            case 4:
                return ((LazyListState.Companion) null).c((SaverScope) obj, (LazyListState) obj2);
            case 5:
                return ((LazyListState.Companion) null).a((SaverScope) obj, (LazyListState) obj2);
            case 6:
                return LazyStaggeredGridState.a((SaverScope) obj, (LazyStaggeredGridState) obj2);
            case 7:
                return MainScreenKt.onFloatValues((Float) obj, (Float) obj2);
            case 8:
                return MainScreenKt.onStringValues((String) obj, (String) obj2);
            case 9:
                return OkioStorage.c((Path) obj, (FileSystem) obj2);
            case 10: {
                // Also used by selector 14 to convert the four year characters it has matched.
                String str = (String) obj;
                IntRange range = (IntRange) obj2;
                // Calling getClass on a null argument throws NullPointerException before any
                // parsing starts; the other branches use the same idiom.
                str.getClass();
                range.getClass();
                // Kotlin's substring with an IntRange includes the last index, so "2024-03" with
                // 0..3 yields "2024" and then 2024; non-digit text or a value past the int range
                // throws NumberFormatException.
                return Integer.parseInt(StringsKt.substring(str, range));
            }
            case 11: {
                String str = (String) obj;
                IntRange range = (IntRange) obj2;
                str.getClass();
                range.getClass();
                // Same as selector 10, but parses a long so that longer digit runs still fit.
                return Long.parseLong(StringsKt.substring(str, range));
            }
            case 12: {
                // Fractional seconds: up to 9 digits, scaled to nanoseconds
                String str = (String) obj;
                Integer start = (Integer) obj2;
                int startIndex = start;
                str.getClass();
                AppUtils.checkSubstringBounds(startIndex, 0, str);
                IsDigitFunction isDigit = IsDigitFunction.INSTANCE;
                isDigit.getClass();
                // Scans digits from the start index and returns the position after them together
                // with the range of indices they cover.
                ParseResult parseResult = (ParseResult) new StringRangeParser(9, 1, isDigit, 1).invoke(str, start);
                int pos = parseResult.pos;
                IntRange intRange = (IntRange) parseResult.result;
                // An empty range means no digit sat at the start index, which is reported at that
                // index.
                if (intRange.isEmpty()) {
                    throw new ParseException(str, "expected integer", startIndex);
                }
                int parseInt = Integer.parseInt(StringsKt.substring(str, intRange));
                // Pads the value to nine digits: last minus first is the digit count minus one, so
                // "5" is multiplied by ten eight times to 500000000 and "123" six times to
                // 123000000, while nine digits are left unchanged.
                for (int i = intRange.getLast() - intRange.getFirst(); i < 8; i++) {
                    parseInt *= 10;
                }
                // The position is the one after the digits, not the start index.
                return new ParseResult(pos, parseInt);
            }
            case 13: {
                // Three-letter English month abbreviation
                String str = (String) obj;
                int startIndex = (Integer) obj2;
                str.getClass();
                int month;
                // This width-3 check runs before substring, which itself throws
                // StringIndexOutOfBoundsException when fewer than three characters remain.
                AppUtils.checkSubstringBounds(startIndex, 3, str);
                int end = startIndex + 3;
                String substring = str.substring(startIndex, end);
                // String switch matching is exact and case-sensitive, so "Mar" gives 3 but "mar"
                // or "MAR" falls to the invalid-month error.
                switch (substring) {
                    case "Apr":
                        month = 4;
                        break;
                    case "Aug":
                        month = 8;
                        break;
                    case "Dec":
                        month = 12;
                        break;
                    case "Feb":
                        month = 2;
                        break;
                    case "Jan":
                        month = 1;
                        break;
                    case "Jul":
                        month = 7;
                        break;
                    case "Jun":
                        month = 6;
                        break;
                    case "Mar":
                        month = 3;
                        break;
                    case "May":
                        month = 5;
                        break;
                    case "Nov":
                        month = 11;
                        break;
                    case "Oct":
                        month = 10;
                        break;
                    case "Sep":
                        month = 9;
                        break;
                    default:
                        throw new ParseException(str, MainActivityKt.concat("invalid month `", '`', substring), startIndex);
                }
                // Exactly three characters are always consumed on success.
                return new ParseResult(end, month);
            }
            case 14: {
                // Date: yyyy[-]MM[-]dd
                String str = (String) obj;
                Integer start = (Integer) obj2;
                start.getClass();
                str.getClass();
                DispatchingFunction2 intParser = new DispatchingFunction2(10);
                // The year parser is given bounds 4 and 4 with selector 10 as its converter, so
                // the four matched characters become the year's int value.
                ParseResult yearResult = (ParseResult) new StringRangeParser(4, 4, intParser, 2).invoke(str, start);
                int yearEnd = yearResult.pos;
                int year = ((Number) yearResult.result).intValue();
                ParseResult firstDash;
                // A missing dash is not an error: the ParseException is caught and the position
                // stays put, so in "20240307" the character after the year at index 4 is '3',
                // firstDash keeps pos 4 and the month is read from index 4.
                try {
                    AppUtils.checkSubstringBounds(yearEnd, 1, str);
                    char charAt = str.charAt(yearEnd);
                    if (charAt != '-') {
                        throw new ParseException(str, "expected `-` found `" + charAt + "`", yearEnd);
                    }
                    firstDash = new ParseResult(yearEnd + 1, charAt);
                } catch (ParseException e) {
                    firstDash = new ParseResult(yearEnd, null);
                }
                // The month parser gets the range 1..12 and starts after the optional dash, or at
                // the dash's position when there was none.
                ParseResult monthResult = (ParseResult) new ComposableDispatchLambda(2, new IntRange(1, 12)).invoke(str, firstDash.pos);
                int monthEnd = monthResult.pos;
                int month = ((Number) monthResult.result).intValue();
                ParseResult secondDash;
                try {
                    AppUtils.checkSubstringBounds(monthEnd, 1, str);
                    char charAt = str.charAt(monthEnd);
                    if (charAt != '-') {
                        throw new ParseException(str, "expected `-` found `" + charAt + "`", monthEnd);
                    }
                    secondDash = new ParseResult(monthEnd + 1, charAt);
                } catch (ParseException e) {
                    secondDash = new ParseResult(monthEnd, null);
                }
                // The day parser gets the range 1..31; as with the month, a missing second dash
                // leaves it reading from monthEnd.
                ParseResult dayResult = (ParseResult) new ComposableDispatchLambda(2, new IntRange(1, 31)).invoke(str, secondDash.pos);
                int dayEnd = dayResult.pos;
                int day = ((Number) dayResult.result).intValue();
                return new ParseResult(dayEnd, new ParsedDate(year, month, day));
            }
            case 15: {
                // Time: HH[:]mm[:]ss[(.|,)fraction] followed by a `Z|z` or `(+-)HH:MM` offset
                String str = (String) obj;
                Integer start = (Integer) obj2;
                start.getClass();
                str.getClass();
                // Hour accepts 0..24, minute 0..59 and second 0..60; a colon after the hour and
                // after the minute is optional by the same catch-and-stay-put pattern as the date
                // dashes.
                ParseResult hourResult = (ParseResult) new ComposableDispatchLambda(2, new IntRange(0, 24)).invoke(str, start);
                int hourEnd = hourResult.pos;
                int hour = ((Number) hourResult.result).intValue();
                ParseResult firstColon;
                try {
                    AppUtils.checkSubstringBounds(hourEnd, 1, str);
                    char charAt = str.charAt(hourEnd);
                    if (charAt != ':') {
                        throw new ParseException(str, "expected `:` found `" + charAt + "`", hourEnd);
                    }
                    firstColon = new ParseResult(hourEnd + 1, charAt);
                } catch (ParseException e) {
                    firstColon = new ParseResult(hourEnd, null);
                }
                ParseResult minuteResult = (ParseResult) new ComposableDispatchLambda(2, new IntRange(0, 59)).invoke(str, firstColon.pos);
                int minuteEnd = minuteResult.pos;
                int minute = ((Number) minuteResult.result).intValue();
                ParseResult secondColon;
                try {
                    AppUtils.checkSubstringBounds(minuteEnd, 1, str);
                    char charAt = str.charAt(minuteEnd);
                    if (charAt != ':') {
                        throw new ParseException(str, "expected `:` found `" + charAt + "`", minuteEnd);
                    }
                    secondColon = new ParseResult(minuteEnd + 1, charAt);
                } catch (ParseException e) {
                    secondColon = new ParseResult(minuteEnd, null);
                }
                ParseResult secondResult = (ParseResult) new ComposableDispatchLambda(2, new IntRange(0, 60)).invoke(str, secondColon.pos);
                int secondEnd = secondResult.pos;
                int second = ((Number) secondResult.result).intValue();
                Function2 separatorParser = new StringScreenDispatcher(".,", 25);
                Function2 fractionParser = new DispatchingFunction2(12);
                Integer fractionStart = secondEnd;
                ParseResult fractionResult;
                // If either the separator parser or selector 12 throws, the position rewinds to
                // secondEnd and the fraction is treated as absent.
                try {
                    fractionResult = (ParseResult) fractionParser.invoke(str, ((ParseResult) separatorParser.invoke(str, fractionStart)).pos);
                } catch (ParseException e) {
                    fractionResult = new ParseResult(secondEnd, null);
                }
                int fractionEnd = fractionResult.pos;
                Object fraction = fractionResult.result;
                Integer zero = 0;
                // An absent fraction becomes 0 nanoseconds.
                Object fractionOrZero = fraction == null ? zero : fraction;
                ParseResult fractionOrDefault = new ParseResult(fractionEnd, fractionOrZero);
                int nanos = ((Number) fractionOrDefault.result).intValue();
                // The offset is not optional here: a ParseException from selector 17 is not caught
                // and propagates out of this branch.
                ParseResult offsetResult = (ParseResult) new DispatchingFunction2(17).invoke(str, fractionOrDefault.pos);
                int offsetEnd = offsetResult.pos;
                int offset = ((Number) offsetResult.result).intValue();
                // The offset value is the signed number of seconds that selector 19 computes.
                return new ParseResult(offsetEnd, new TimeValue(hour, minute, second, nanos, offset));
            }
            case 16: {
                // Time: HH:mm[:ss][.fraction] followed by a zone parsed by selector 18
                String str = (String) obj;
                Integer start = (Integer) obj2;
                start.getClass();
                Object zero = 0;
                str.getClass();
                ParseResult hourResult = (ParseResult) new ComposableDispatchLambda(2, new IntRange(0, 24)).invoke(str, start);
                int hourEnd = hourResult.pos;
                int hour = ((Number) hourResult.result).intValue();
                Function2 minuteParser = new ComposableDispatchLambda(2, new IntRange(0, 59));
                // Unlike selector 15, the colon after the hour is required: "10:30" continues,
                // while "1030" is reported through ErrorLogger and this branch returns null
                // instead of throwing, so callers must handle a null result.
                AppUtils.checkSubstringBounds(hourEnd, 1, str);
                char charAt = str.charAt(hourEnd);
                if (charAt == ':') {
                    ParseResult minuteResult = (ParseResult) minuteParser.invoke(str, new ParseResult(hourEnd + 1, charAt).pos);
                    int minuteEnd = minuteResult.pos;
                    int minute = ((Number) minuteResult.result).intValue();
                    ParseResult secondResult;
                    // Seconds are read only when another ':' follows the minutes; the length check
                    // keeps charAt from running past the end, so "10:30" ends with second 0.
                    if (minuteEnd < str.length() && str.charAt(minuteEnd) == ':') {
                        Function2 secondParser = new ComposableDispatchLambda(2, new IntRange(0, 60));
                        AppUtils.checkSubstringBounds(minuteEnd, 1, str);
                        char charAt2 = str.charAt(minuteEnd);
                        if (charAt2 != ':') {
                            ErrorLogger.reportUnexpectedChar(58, charAt2, minuteEnd, str);
                            return null;
                        }
                        secondResult = (ParseResult) secondParser.invoke(str, new ParseResult(minuteEnd + 1, charAt2).pos);
                    } else {
                        secondResult = new ParseResult(minuteEnd, zero);
                    }
                    int secondEnd = secondResult.pos;
                    int second = ((Number) secondResult.result).intValue();
                    // Only '.' introduces a fraction here, whereas selector 15 also accepts ','.
                    Function2 separatorParser = new StringScreenDispatcher(".", 25);
                    Function2 fractionParser = new DispatchingFunction2(12);
                    Integer fractionStart = secondEnd;
                    ParseResult fractionResult;
                    try {
                        fractionResult = (ParseResult) fractionParser.invoke(str, ((ParseResult) separatorParser.invoke(str, fractionStart)).pos);
                    } catch (ParseException e) {
                        fractionResult = new ParseResult(secondEnd, null);
                    }
                    int fractionEnd = fractionResult.pos;
                    Object fraction = fractionResult.result;
                    Object fractionOrZero = fraction != null ? fraction : zero;
                    ParseResult fractionOrDefault = new ParseResult(fractionEnd, fractionOrZero);
                    int nanos = ((Number) fractionOrDefault.result).intValue();
                    // The zone comes from selector 18 combined with PaddingPolicy.INSTANCE through
                    // pairFunctions, and any ParseException it raises propagates.
                    ParseResult offsetResult = (ParseResult) AppUtils.pairFunctions(PaddingPolicy.INSTANCE, new DispatchingFunction2(18)).invoke(str, fractionOrDefault.pos);
                    int offsetEnd = offsetResult.pos;
                    int offset = ((Number) offsetResult.result).intValue();
                    return new ParseResult(offsetEnd, new TimeValue(hour, minute, second, nanos, offset));
                }
                ErrorLogger.reportUnexpectedChar(58, charAt, hourEnd, str);
                return null;
            }
            case 17: {
                // Zone offset: `Z|z` or `(+-)HH:MM`, first matching alternative wins
                String str = (String) obj;
                Integer start = (Integer) obj2;
                int startIndex = start;
                str.getClass();
                try {
                    StringScreenDispatcher zoneLiteral = new StringScreenDispatcher("", 25);
                    ComposeSelector zoneValue = new ComposeSelector(18);
                    // Two alternatives in order: a ScreenLambda3 combining the literal parser with
                    // ComposeSelector(18), then the signed offset of selector 19.
                    Function2[] function2Arr = {new ScreenLambda3(0, zoneLiteral, zoneValue), new DispatchingFunction2(19)};
                    int alternativesStart = start;
                    int length = function2Arr.length;
                    int index = 0;
                    ParseResult parseResult;
                    // Each alternative starts from the same index; a ParseException moves on to
                    // the next one, and the first that returns wins, so later ones never run after
                    // a success.
                    while (true) {
                        if (index >= length) {
                            parseResult = null;
                            break;
                        }
                        Function2 function2 = function2Arr[index];
                        try {
                            parseResult = (ParseResult) function2.invoke(str, start);
                        } catch (ParseException e) {
                            index++;
                            continue;
                        }
                        break;
                    }
                    if (parseResult == null) {
                        // This exception is caught by the outer handler below, so callers only
                        // ever see the timezone-offset message reported at the start index.
                        throw new ParseException(str, "no alternatives matched", alternativesStart);
                    }
                    return parseResult;
                } catch (ParseException e) {
                    throw new ParseException(str, "invalid timezone offset; expected `Z|z` or `(+-)HH:MM`", startIndex);
                }
            }
            case 18: {
                // Zone: `GMT`/`UTC` names or `(+-)HHMM`, first matching alternative wins
                String str = (String) obj;
                Integer start = (Integer) obj2;
                int startIndex = start;
                str.getClass();
                try {
                    // The name parsers are wrapped in a LambdaAdapter2 and combined with
                    // ComposeSelector(19); selector 19 is the fallback if that combination fails.
                    Function2[] function2Arr = {new StringScreenDispatcher("GMT", 24), new StringScreenDispatcher("UTC", 24), new StringScreenDispatcher("", 24),
                            new StringScreenDispatcher("", 24)};
                    LambdaAdapter2 zoneNames = new LambdaAdapter2(function2Arr, 5);
                    ComposeSelector composeSelector = new ComposeSelector(19);
                    Function2[] function2Arr2 = {new ScreenLambda3(0, zoneNames, composeSelector), new DispatchingFunction2(19)};
                    int alternativesStart = start;
                    int length = function2Arr2.length;
                    int index = 0;
                    ParseResult parseResult;
                    while (true) {
                        if (index >= length) {
                            parseResult = null;
                            break;
                        }
                        Function2 function2 = function2Arr2[index];
                        try {
                            parseResult = (ParseResult) function2.invoke(str, start);
                        } catch (ParseException e) {
                            index++;
                            continue;
                        }
                        break;
                    }
                    if (parseResult == null) {
                        throw new ParseException(str, "no alternatives matched", alternativesStart);
                    }
                    return parseResult;
                } catch (ParseException e) {
                    // Any failure inside, including "no alternatives matched", is replaced by this
                    // message at the original start index.
                    throw new ParseException(str, "invalid timezone offset; expected `GMT` or `(+-)HHMM`", startIndex);
                }
            }
            case 19: {
                // Signed offset (+-)HH[:][MM], returned in seconds
                String str = (String) obj;
                Integer start = (Integer) obj2;
                start.getClass();
                str.getClass();
                // A leading '+' or '-' is required; with neither, "no alternatives matched" is
                // thrown at the start index.
                Function2[] function2Arr = {new CharParser('+'), new CharParser('-')};
                int startIndex = start;
                int length = function2Arr.length;
                int index = 0;
                ParseResult signResult;
                while (true) {
                    if (index >= length) {
                        signResult = null;
                        break;
                    }
                    Function2 function2 = function2Arr[index];
                    try {
                        signResult = (ParseResult) function2.invoke(str, start);
                    } catch (ParseException e) {
                        index++;
                        continue;
                    }
                    break;
                }
                if (signResult == null) {
                    throw new ParseException(str, "no alternatives matched", startIndex);
                }
                int signEnd = signResult.pos;
                // '-' maps to -1 and '+' to 1; the sign later multiplies the whole offset.
                Integer sign = ((Character) signResult.result).charValue() == '-' ? -1 : 1;
                ParseResult signed = new ParseResult(signEnd, sign);
                int signValue = ((Number) signed.result).intValue();
                ParseResult hourResult = (ParseResult) new ComposableDispatchLambda(2, new IntRange(0, 24)).invoke(str, signed.pos);
                int hourEnd = hourResult.pos;
                int hours = ((Number) hourResult.result).intValue();
                ParseResult colon;
                // The colon is optional, so "+05:30" and "+0530" both reach the minute parser, at
                // index 4 and index 3 respectively.
                try {
                    AppUtils.checkSubstringBounds(hourEnd, 1, str);
                    char charAt = str.charAt(hourEnd);
                    if (charAt != ':') {
                        throw new ParseException(str, "expected `:` found `" + charAt + "`", hourEnd);
                    }
                    colon = new ParseResult(hourEnd + 1, charAt);
                } catch (ParseException e) {
                    colon = new ParseResult(hourEnd, null);
                }
                int strLength = str.length();
                int minuteStart = colon.pos;
                ParseResult minuteResult;
                // Minutes are parsed only when characters remain, so "+05" at the end of the input
                // gives 0 minutes instead of failing.
                if (minuteStart < strLength) {
                    minuteResult = (ParseResult) new ComposableDispatchLambda(2, new IntRange(0, 59)).invoke(str, minuteStart);
                } else {
                    minuteResult = new ParseResult(minuteStart, 0);
                }
                int minuteEnd = minuteResult.pos;
                // Offset in seconds: "-05:30" gives (30*60 + 5*3600) * -1 = -19800, and "+02"
                // gives 7200.
                int seconds = (((Number) minuteResult.result).intValue() * 60 + hours * 3600) * signValue;
                return new ParseResult(minuteEnd, seconds);
            }
            case 20:
                return ProfileHeroSwipeEditorKt.onPhotoAtIndex((Integer) obj, (PhotoInfo) obj2);
            case 21:
                return ProfileTabRedesignedKt.saveSelectionSet((SaverScope) obj, (Set) obj2);
            case 22:
                return ProfileTabRedesignedKt.saveFilterSet((SaverScope) obj, (Set) obj2);
            case 23:
                return PullToRefreshStateImpl.a((SaverScope) obj, (PullToRefreshStateImpl) obj2);
            case 24:
                return ((RangeSliderState.Companion) null).b((SaverScope) obj, (RangeSliderState) obj2);
            case 25:
                return ((ResponseUtils.Companion) null).a((CancellationSignal) obj, (Function0) obj2);
            case 26:
                return SafeCollector.a((Integer) obj, (CoroutineContext.Element) obj2);
            case 27:
                return SaverKt.a((SaverScope) obj, obj2);
            case 28:
                return SaversKt.n((SaverScope) obj, (AnnotatedString) obj2);
            default:
                return SaversKt.p((SaverScope) obj, (TextDecoration) obj2);
        }
    }

    /**
     * Any int is accepted; it only decides which branch invoke takes.
     */
    public DispatchingFunction2(int i) {
        this.selector = i;
    }
}
