/*
 * Captures every argument of a BasicText call so it can be replayed later as a two-argument
 * function taking a Composer and an Integer change mask. The constructor that is used fixes the
 * tag. Tag 0 takes annotated text plus a Map, and tag 1 takes plain String text plus a
 * TextAutoSize. invoke switches on the tag, casts text and extra back to the types that
 * constructor stored, and forwards all captured fields to the matching BasicTextKt entry point.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.TextAutoSize;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BasicTextLambda implements Function2 {
    public final CharSequence text;
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final Function1 onTextLayout;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    /**
     * Holds the Map for tag 0 and the TextAutoSize for tag 1; invoke casts it back according to
     * the tag.
     */
    public final Object extra;
    public final ColorProducer colorProducer;
    public final int fontFamilyResolver;
    public final int lineHeightOption;
    /**
     * Set only by the constructors to 0 or 1; invoke sends any value other than 0 down the String
     * path.
     */
    public final int tag;

    public BasicTextLambda(AnnotatedString text, Modifier modifier, TextStyle textStyle, Function1 onTextLayout, int overflow, boolean softWrap, int maxLines, int minLines, Map extra, ColorProducer colorProducer, int fontFamilyResolver, int lineHeightOption) {
        tag = 0;
        this.text = text;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.onTextLayout = onTextLayout;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.extra = extra;
        this.colorProducer = colorProducer;
        this.fontFamilyResolver = fontFamilyResolver;
        this.lineHeightOption = lineHeightOption;
    }
    public BasicTextLambda(String text, Modifier modifier, TextStyle textStyle, Function1 onTextLayout, int overflow, boolean softWrap, int maxLines, int minLines, ColorProducer colorProducer, TextAutoSize autoSize, int fontFamilyResolver, int lineHeightOption) {
        tag = 1;
        this.text = text;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.onTextLayout = onTextLayout;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.colorProducer = colorProducer;
        extra = autoSize;
        this.fontFamilyResolver = fontFamilyResolver;
        this.lineHeightOption = lineHeightOption;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Text and extra must keep the shapes their constructor gave them, or the casts below
        // throw ClassCastException.
        switch(tag) {
            case 0: {
                // changed is unboxed from Integer, so a null or non-Integer second argument throws
                // before BasicTextKt is reached.
                return BasicTextKt.o(((AnnotatedString)text), modifier, textStyle, onTextLayout, overflow, softWrap, maxLines, minLines, ((Map)extra), colorProducer, fontFamilyResolver, lineHeightOption, (Composer)composer, (int)(((Integer)changed)));
            }
            default: {
                return BasicTextKt.t(((String)text), modifier, textStyle, onTextLayout, overflow, softWrap, maxLines, minLines, colorProducer, ((TextAutoSize)extra), fontFamilyResolver, lineHeightOption, (Composer)composer, (int)(((Integer)changed)));
            }
        }
    }
}
