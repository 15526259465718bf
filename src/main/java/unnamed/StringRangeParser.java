/*
 * Serves three roles chosen by kind. Kind 0 renders a label composable from a string and two
 * counts. Kind 1 matches a run of characters, accepted by a predicate, from a start index. Kind 2
 * parses an integer-like run by delegating to a kind 1 instance over DigitPredicate, then converts
 * the matched range with a caller-supplied function. Kinds 1 and 2 return a ParseResult with the
 * position after the match and a value. Kind 2 builds its helper with min and max swapped, so in a
 * kind 2 instance min is the fewest characters and max the most.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.main.EventsScreenKt;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class StringRangeParser implements Function2 {
    public final int max;
    public final int min;
    public final int kind;
    public final Object source;

    /**
     * Only this constructor makes kind 0, and it always wraps a String for the label composable.
     */
    public StringRangeParser(
            final String source,
            final int min,
            final int max
    ) {
        this.kind = 0;
        this.source = source;
        this.min = min;
        this.max = max;
    }

    /**
     * For kind 1, source must be a Function1 predicate over characters; for kind 2, a Function2
     * that converts a range. A wrong pairing fails with ClassCastException in invoke.
     */
    public StringRangeParser(
            final int min,
            final int max,
            final Function source,
            final int kind
    ) {
        this.kind = kind;
        this.min = min;
        this.max = max;
        this.source = source;
    }

    @Override
    public Object invoke(
            final Object a,
            final Object b
    ) {
        final int kind = this.kind;
        final Object source = this.source;
        final int max = this.max;
        final int min = this.min;
        if (kind == 0) {
            return EventsScreenKt.labelWithCounts(
                (String) source,
                min,
                max,
                (Composer) a,
                (Integer) b
            );
        } else if (kind == 1) {
            final Function1 function1 = (Function1) source;
            final String text = (String) a;
            final int start = (Integer) b;
            // Throws NullPointerException here when text is null, before any bounds check.
            text.getClass();
            final ParseResult result;
            // For this kind the constructor swaps the bounds: min holds the longest
            // allowed run and max the shortest.
            if (min >= max) {
                // Validates start against the text before scanning. What gets thrown is decided by
                // AppUtils.
                AppUtils.checkSubstringBounds(start, 0, text);
                int end;
                // Scans greedily and stops at the end of the text, after min characters, or at the
                // first character the predicate rejects. With text 12345x, start 1, min 3 and max
                // 1, it accepts 2, 3 and 4 and stops with end 4.
                for (end = start; end < text.length() && end - start < min && (Boolean) function1.invoke(text.charAt(end)); end++) {}
                final int matched = end - start;
                // Too few characters matched. Running off the end gives EndOfInputException with
                // the number still needed, and a rejected character gives ShortMatchException with
                // its position, the required count and the count found. With max 3 and matched 1
                // at the end of the text, the shortfall is 2.
                if (matched < max) {
                    if (end >= text.length()) {
                        throw new EndOfInputException(text, new CharShortfall(max - matched));
                    }
                    throw new ShortMatchException(text, end, max, matched);
                }
                // The range is inclusive, so the example above yields position 4 with range 1..3.
                // A zero-length match yields an empty range such as 1..0.
                result = new ParseResult(end, new IntRange(start, end - 1));
            } else {
                // Inverted bounds are reported through ErrorLogger instead of thrown, and the
                // result is null.
                ErrorLogger.report(MessageText.build(max, min, "min m=", " cannot be greater than max="));
                result = null;
            }
            return result;
        } else {
            final Function2 function2 = (Function2) source;
            final String text = (String) a;
            final Integer startIndex = (Integer) b;
            final int start = startIndex;
            text.getClass();
            // Checks start up front, so a bad index fails before the helper is built.
            AppUtils.checkSubstringBounds(start, 0, text);
            try {
                final DigitPredicate predicate = DigitPredicate.INSTANCE;
                predicate.getClass();
                // The helper receives max before min, which turns this instance's fewest and most
                // counts into the helper's swapped order.
                final ParseResult parsed = (ParseResult) new StringRangeParser(
                    max,
                    min,
                    predicate,
                    1
                ).invoke(
                    text,
                    startIndex
                );
                final int pos = parsed.pos;
                final IntRange range = (IntRange) parsed.result;
                // The range is empty only when nothing matched, which the helper accepts only if
                // this instance's min is 0. That case is reported as a missing integer.
                if(range.isEmpty()) {
                    throw new ParseException(
                        text,
                        "expected integer",
                        start
                    );
                }

                // The caller's function turns the text and the matched range into the value. pos
                // stays the index just past the match.
                return new ParseResult(
                    pos,
                    function2.invoke(
                        text,
                        range
                    )
                );
            } catch (final ShortMatchException ex) {
                // Rethrown as ParseException anchored at start. The message is built from both
                // bounds, the position where matching stopped and the count found.
                throw new ParseException(
                    text,
                    AppUtils.digitCountMessage(
                        min,
                        max,
                        ex.position,
                        "found " + ex.found
                    ),
                    start
                );
            } catch (final EndOfInputException ex) {
                // Here min is passed where the other handler passes the stop position, and the
                // shortfall's string form becomes the detail.
                throw new ParseException(
                    text,
                    AppUtils.digitCountMessage(
                        min,
                        max,
                        min,
                        String.valueOf(ex.shortfall)
                    ),
                    start
                );
            }
        }
    }
}
