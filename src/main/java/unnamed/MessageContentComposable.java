/*
 * Adapts one of three EGMessageContentKt recompose functions to a Function2 that takes a Composer
 * and an int, selected by kind. Each call forwards the same captured title, three colors, click
 * and long-press callbacks and two masks, followed by the Composer and int received by invoke.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.chat.EGMessageContentKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageContentComposable implements Function2 {
    public final int kind;
    public final String title;
    public final long colorOne;
    public final long colorTwo;
    public final long colorThree;
    public final Function1 onMessageClick;
    public final Function1 onMessageLongPress;
    public final int mask;
    public final int mask1;

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer)object;
                // The int is unboxed from the second argument, so a null there throws
                // NullPointerException; the same holds in the other branches.
                int n = (Integer)object2;
                return EGMessageContentKt.hashtagClickableTextRecompose(this.title, this.colorOne, this.colorTwo, this.colorThree, this.onMessageClick, this.onMessageLongPress, this.mask, this.mask1, composer, n);
            }
            case 1: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return EGMessageContentKt.formattedMessageContentRecomposeAlt(this.title, this.colorOne, this.colorTwo, this.colorThree, this.onMessageClick, this.onMessageLongPress, this.mask, this.mask1, composer, n);
            }
        }
        // Kinds other than 0 and 1 fall through to formattedMessageContentRecompose.
        Composer composer = (Composer)object;
        int n = (Integer)object2;
        return EGMessageContentKt.formattedMessageContentRecompose(this.title, this.colorOne, this.colorTwo, this.colorThree, this.onMessageClick, this.onMessageLongPress, this.mask, this.mask1, composer, n);
    }

    /**
     * kind is the last parameter, after both masks, unlike the field order; swapping these
     * arguments silently selects a different function.
     */
    public MessageContentComposable(String string, long l, long l2, long l3, Function1 function1, Function1 function12, int n, int n2, int n3) {
        this.kind = n3;
        this.title = string;
        this.colorOne = l;
        this.colorTwo = l2;
        this.colorThree = l3;
        this.onMessageClick = function1;
        this.onMessageLongPress = function12;
        this.mask = n;
        this.mask1 = n2;
    }
}
