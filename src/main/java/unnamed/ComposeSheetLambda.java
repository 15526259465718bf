/*
 * Packs the arguments of one of two sheet composables and calls it when invoked as a Compose
 * Function2. The constructor used fixes the target. The one taking a long first sets kind 0 and
 * later calls adminSheetContent. The one taking two Strings first sets kind 1 and later calls
 * paywallContent. Fields typed as Function and Object hold different concrete types per kind, and
 * invoke casts them back accordingly.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.chat.ExploreGroupAdminSheetsKt;
import com.lanrora.ui.screen.main.PremiumPaywallKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeSheetLambda implements Function2 {
    public final int kind;
    public final long value;
    public final String firstText;
    /**
     * A Function1 for kind 0 and a Function0 for kind 1, and the same holds for secondCallback, so
     * the casts in invoke only succeed when kind matches the constructor that stored them.
     */
    public final Function firstCallback;
    public final String secondText;
    public final Function secondCallback;
    public final String thirdText;
    public final String fourthText;
    /**
     * A String for kind 0, passed as the last text to adminSheetContent; a Function3 for kind 1,
     * passed as the content slot of paywallContent.
     */
    public final Object extra;

    public ComposeSheetLambda(long value, String firstText, Function1 firstCallback, String secondText, Function1 secondCallback, String thirdText, String fourthText, String extra) {
        this.kind = 0;
        this.value = value;
        this.firstText = firstText;
        this.firstCallback = firstCallback;
        this.secondText = secondText;
        this.secondCallback = secondCallback;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Function secondCallback = this.secondCallback;
        Function firstCallback = this.firstCallback;
        Object extra = this.extra;
        switch (kind) {
            case 0: {
                Function1 onFirst = (Function1) firstCallback;
                Function1 onSecond = (Function1) secondCallback;
                String lastText = (String) extra;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Arguments follow the kind-0 constructor's parameter order, with extra supplied
                // as the final String before the Composer.
                return ExploreGroupAdminSheetsKt.adminSheetContent(value, firstText, onFirst, secondText, onSecond, thirdText, fourthText, lastText, composer, intValue);
            }
            default: {
                Function3 content = (Function3) extra;
                Function0 onFirst = (Function0) firstCallback;
                Function0 onSecond = (Function0) secondCallback;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Arguments follow the kind-1 constructor's parameter order, so value sits fifth
                // here rather than first as in kind 0.
                return PremiumPaywallKt.paywallContent(firstText, secondText, content, onFirst, value, thirdText, onSecond, fourthText, composer, intValue);
            }
        }
    }

    /**
     * Sets kind 1; this is the only way to store a Function3 in extra.
     */
    public ComposeSheetLambda(String firstText, String secondText, Function3 content, Function0 firstCallback, long value, String thirdText, Function0 secondCallback, String fourthText) {
        this.kind = 1;
        this.firstText = firstText;
        this.secondText = secondText;
        this.extra = content;
        this.firstCallback = firstCallback;
        this.value = value;
        this.thirdText = thirdText;
        this.secondCallback = secondCallback;
        this.fourthText = fourthText;
    }
}
