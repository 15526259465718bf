/*
 * Holds the captured arguments of one of five composable calls and replays them when Compose
 * invokes it with a Composer and an int. Three constructors fill the same fields in different
 * parameter orders, and kind decides in invoke which function runs and how first and second are
 * cast back. The third constructor fixes kind to 3 for the premium hero call. The other two take
 * kind from the caller, who must pair it with arguments of the matching types.
 */
package unnamed;

import androidx.compose.material3.ListItemKt;
import androidx.compose.material3.NavigationItemKt;
import androidx.compose.material3.tokens.TypographyKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.lanrora.data.model.PlanInfo;
import com.lanrora.ui.screen.main.MyMomentsScreenKt;
import com.lanrora.ui.screen.main.ProfileTabRedesignedKt;
import com.lanrora.ui.screen.payment.PremiumScreenKt;

import kotlin.Function;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableThunk implements Function2 {

    public final long value;
    /**
     * first and second are untyped so that one class can carry the differently typed arguments of
     * every branch. invoke casts them back according to kind.
     */
    public final Object first;
    public final int flags;
    public final Object second;
    public final int kind;

    /**
     * Takes the long first and a kotlin Function as second. Nothing here checks that kind agrees
     * with these types.
     */
    public ComposableThunk(
            final long value,
            final Object first,
            final Function second,
            final int flags,
            final int kind
    ) {
        this.kind = kind;
        this.value = value;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Fills the same fields, with the two object arguments placed before the long.
     */
    public ComposableThunk(
            final Object first,
            final Object second,
            final long value,
            final int flags,
            final int kind
    ) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.value = value;
        this.flags = flags;
    }

    /**
     * Always sets kind 3, so the arguments match the PlanInfo and Triple casts in that branch.
     */
    public ComposableThunk(
            final PlanInfo first,
            final long value,
            final Triple second,
            final int flags
    ) {
        this.kind = 3;
        this.first = first;
        this.value = value;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public Object invoke(
            final Object a,
            final Object b
    ) {
        // Every branch casts a to Composer and unboxes b as an int. A field holding the wrong type
        // for its kind throws ClassCastException, and any kind above 3 takes the final infoLabel
        // branch.
        final int kind = this.kind;
        if (kind == 0) {
            return ListItemKt.e(
                    this.value,
                    (TypographyKeyTokens) this.first,
                    (Function2) this.second,
                    this.flags,
                    (Composer) a,
                    (int) b
            );
        } else if (kind == 1) {
            // Passes the long after the two objects here, unlike kinds 0 and 2, where it comes
            // first.
            return MyMomentsScreenKt.iconWithText(
                    (ImageVector) this.first,
                    (String) this.second,
                    this.value,
                    this.flags,
                    (Composer) a,
                    (int) b
            );
        } else if (kind == 2) {
            return NavigationItemKt.l(
                    this.value,
                    (Shape) this.first,
                    (Function0) this.second,
                    this.flags,
                    (Composer) a,
                    (int) b
            );
        } else if (kind == 3) {
            return PremiumScreenKt.showPremiumSalesHero(
                    (PlanInfo) this.first,
                    this.value,
                    (Triple) this.second,
                    this.flags,
                    (Composer) a,
                    (int) b
            );
        } else {
            // second is cast to Integer, so kind 4 needs an Integer in second rather than a
            // function.
            return ProfileTabRedesignedKt.infoLabel(
                    (String) this.first,
                    (Integer) this.second,
                    this.value,
                    this.flags,
                    (Composer) a,
                    (int) b
            );
        }
    }
}
