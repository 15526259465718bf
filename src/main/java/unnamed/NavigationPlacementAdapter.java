/*
 * Captures three Placeables, each with an x and a y, and on invoke forwards all nine values plus
 * the Placeable.PlacementScope argument to one of three placement functions: NavigationBarKt.h for
 * variant 0, NavigationItemKt.g for variant 1, NavigationRailKt.f for any other. The two
 * constructors fill the same fields from different argument orders.
 */
package unnamed;

import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationItemKt;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class NavigationPlacementAdapter implements Function1 {
    public final int variant;
    public final Placeable firstPlaceable;
    public final int firstX;
    public final int firstY;
    public final Placeable secondPlaceable;
    public final int secondX;
    public final int secondY;
    public final Placeable thirdPlaceable;
    public final int thirdX;
    public final int thirdY;

    /**
     * Arguments arrive as first Placeable, second Placeable, firstX, firstY, third Placeable,
     * secondX, secondY, thirdX, thirdY, then variant; e.g. (a, b, 1, 2, c, 3, 4, 5, 6, 0) places a
     * at (1, 2), b at (3, 4), c at (5, 6) and routes to NavigationBarKt.h.
     */
    public NavigationPlacementAdapter(Placeable placeable, Placeable placeable2, int i, int i2, Placeable placeable3, int i3, int i4, int i5, int i6, int variant) {
        this.variant = variant;
        this.firstPlaceable = placeable;
        this.secondPlaceable = placeable2;
        this.firstX = i;
        this.firstY = i2;
        this.thirdPlaceable = placeable3;
        this.secondX = i3;
        this.secondY = i4;
        this.thirdX = i5;
        this.thirdY = i6;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Placeable.PlacementScope; any other type throws
        // ClassCastException in every branch.
        switch (this.variant) {
            case 0:
                {
                    int thirdY = this.thirdY;
                    Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                    return NavigationBarKt.h(this.firstPlaceable, this.firstX, this.firstY, this.secondPlaceable, this.secondX, this.secondY, this.thirdPlaceable, this.thirdX, thirdY, placementScope);
                }
            case 1:
                {
                    int thirdY = this.thirdY;
                    Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                    return NavigationItemKt.g(this.firstPlaceable, this.firstX, this.firstY, this.secondPlaceable, this.secondX, this.secondY, this.thirdPlaceable, this.thirdX, thirdY, placementScope);
                }
            default:
                {
                    int thirdY = this.thirdY;
                    Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                    return NavigationRailKt.f(this.firstPlaceable, this.firstX, this.firstY, this.secondPlaceable, this.secondX, this.secondY, this.thirdPlaceable, this.thirdX, thirdY, placementScope);
                }
        }
    }

    /**
     * Here each Placeable is followed by its own two ints, and variant is fixed at 1, so instances
     * made through this constructor always route to NavigationItemKt.g.
     */
    public NavigationPlacementAdapter(Placeable placeable, int i, int i2, Placeable placeable2, int i3, int i4, Placeable placeable3, int i5, int i6) {
        this.variant = 1;
        this.firstPlaceable = placeable;
        this.firstX = i;
        this.firstY = i2;
        this.secondPlaceable = placeable2;
        this.secondX = i3;
        this.secondY = i4;
        this.thirdPlaceable = placeable3;
        this.thirdX = i5;
        this.thirdY = i6;
    }
}
