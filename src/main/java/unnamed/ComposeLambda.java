/*
 * Re-invokes a composable with arguments captured at construction, acting as the two-argument
 * function a composer calls with itself and an int. The constructor used fixes how the shared
 * generic fields are typed. The navigation-item constructor always sets kind 2, while the list
 * constructor takes kind from its caller. invoke copies the fields to locals, casts them to the
 * types the selected target expects, and forwards every captured value plus the composer and the
 * unboxed int.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.NavigationItemColors;
import androidx.compose.material3.ShortNavigationBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanrora.ui.screen.payment.PremiumScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable restart function; {@code kind} selects which composable is called again.
 */
public final class ComposeLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final int number;
    public final Function function;
    public final boolean firstFlag;
    public final Object second;
    public final boolean secondFlag;
    public final Object third;
    public final Function0 callback;
    public final Object fourth;
    /**
     * changed and defaults are passed through untouched to whichever target runs, next to the
     * composer's own int.
     */
    public final int changed;
    public final int defaults;

    public ComposeLambda(boolean firstFlag, Function0 callback, Function2 first, Function2 function, Modifier fourth,
            boolean secondFlag, int number, NavigationItemColors second, MutableInteractionSource third, int changed,
            int defaults) {
        // Fixed at 2 so invoke takes the default branch, which casts the fields back to the
        // navigation-item types stored by this constructor.
        kind = 2;
        this.firstFlag = firstFlag;
        this.callback = callback;
        this.first = first;
        this.function = function;
        this.fourth = fourth;
        this.secondFlag = secondFlag;
        this.number = number;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object fourth = this.fourth;
        Function function = this.function;
        Object first = this.first;
        // Kinds 0 and 1 use identical casts and argument order and differ only in which
        // PremiumScreen lambda they call.
        switch (kind) {
            case 0:
                {
                    List list = (List) first;
                    Function1 function1 = (Function1) function;
                    String s = (String) second;
                    String s1 = (String) third;
                    Function1 function2 = (Function1) fourth;
                    Composer composer = (Composer) o;
                    // The second argument is unboxed from Integer, so a null here throws
                    // NullPointerException before the target runs.
                    int intValue = (Integer) o1;
                    return PremiumScreenKt.PremiumScreen$lambda$3(list, number, function1, this.firstFlag, s,
                            secondFlag, s1, callback, function2, changed, defaults, composer, intValue);
                }
            case 1:
                {
                    List list = (List) first;
                    Function1 function1 = (Function1) function;
                    String s = (String) second;
                    String s1 = (String) third;
                    Function1 function2 = (Function1) fourth;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return PremiumScreenKt.PremiumScreen$lambda$4(list, number, function1, this.firstFlag, s,
                            secondFlag, s1, callback, function2, changed, defaults, composer, intValue);
                }
            // Reached for kind 2 and for any other value. first, function and fourth are read as
            // icon, label and modifier, and second and third as colors and interaction source.
            default:
                {
                    // An instance built by the list constructor with a kind other than 0 or 1 also
                    // lands here, where casting its list to Function2 throws ClassCastException.
                    Function2 icon = (Function2) first;
                    Function2 label = (Function2) function;
                    Modifier modifier = (Modifier) fourth;
                    NavigationItemColors colors = (NavigationItemColors) second;
                    MutableInteractionSource source = (MutableInteractionSource) third;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return ShortNavigationBarKt.b(this.firstFlag, callback, icon, label, modifier, secondFlag, number,
                            colors, source, changed, defaults, composer, intValue);
                }
        }
    }

    /**
     * Kind comes from the caller: 0 and 1 select the two PremiumScreen lambdas. The list, strings
     * and functions go into the generic fields in the same positions that invoke reads them from.
     */
    public ComposeLambda(List list, int number, Function1 function, boolean firstFlag, String second,
            boolean secondFlag, String third, Function0 callback, Function1 fourth, int changed, int defaults,
            int kind) {
        this.kind = kind;
        this.first = list;
        this.number = number;
        this.function = function;
        this.firstFlag = firstFlag;
        this.second = second;
        this.secondFlag = secondFlag;
        this.third = third;
        this.callback = callback;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }
}
