/*
 * Two-argument function that replays one of two composable calls with fifteen captured values,
 * taking the Composer and fresh flags when invoked. Kind 0 rebuilds a LazyGridKt.a call from a
 * modifier, grid state, slots provider, padding, fling behaviour, overscroll effect and
 * arrangements. Kind 1 rebuilds a restartPassportScreen call from actions, a location manager, an
 * item list, texts and slot lambdas. Both constructors write into the same generic slots, so the
 * slot order read in invoke must match the constructor that set the kind.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.LazyGridKt;
import androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanrora.ui.screen.settings.PassportScreenKt;
import com.lanrora.util.LocationManager;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LazyGridComposeWrapper implements Function2 {
    public final int kind;
    /**
     * Generic slots read back by position: for kind 0 first is the Modifier and second the grid
     * state, for kind 1 first is an action and second the location manager.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Three booleans passed positionally: in kind 0 the first two follow the padding and the third
     * follows the fling behaviour; in kind 1 they follow the action, the list and the first text.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Object fifth;
    public final boolean thirdFlag;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    /**
     * Content slot shared by both kinds and passed straight through without a cast.
     */
    public final Function1 content;
    /**
     * This and the next two ints are fixed at construction and passed unchanged, ahead of the
     * Composer and the per-call flags.
     */
    public final int changed;
    public final int changedSecond;
    public final int defaultFlags;

    /**
     * Kind 1 puts the String texts into fourth and fifth, the two Function3 slots into sixth and
     * eighth, and the second action into seventh.
     */
    public LazyGridComposeWrapper(final Function0 action, final boolean firstFlag, final LocationManager locationManager, final List items, final boolean secondFlag, final String firstText, final boolean thirdFlag, final String secondText, final Function1 content, final Function3 firstSlot, final Function0 secondAction, final Function3 secondSlot, final int changed, final int changedSecond, final int defaultFlags) {
        this.kind = 1;
        this.first = action;
        this.firstFlag = firstFlag;
        this.second = locationManager;
        this.third = items;
        this.secondFlag = secondFlag;
        this.fourth = firstText;
        this.thirdFlag = thirdFlag;
        this.fifth = secondText;
        this.content = content;
        this.sixth = firstSlot;
        this.seventh = secondAction;
        this.eighth = secondSlot;
        this.changed = changed;
        this.changedSecond = changedSecond;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 0 puts the vertical and horizontal arrangements into seventh and eighth; swapping them
     * would make the casts in invoke throw ClassCastException.
     */
    public LazyGridComposeWrapper(final Modifier modifier, final LazyGridState gridState, final LazyGridSlotsProvider slotsProvider, final PaddingValues contentPadding, final boolean firstFlag, final boolean secondFlag, final FlingBehavior flingBehavior, final boolean thirdFlag, final OverscrollEffect overscrollEffect, final Arrangement.Vertical verticalArrangement, final Arrangement.Horizontal horizontalArrangement, final Function1 content, final int changed, final int changedSecond, final int defaultFlags) {
        this.kind = 0;
        this.first = modifier;
        this.second = gridState;
        this.third = slotsProvider;
        this.fourth = contentPadding;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.fifth = flingBehavior;
        this.thirdFlag = thirdFlag;
        this.sixth = overscrollEffect;
        this.seventh = verticalArrangement;
        this.eighth = horizontalArrangement;
        this.content = content;
        this.changed = changed;
        this.changedSecond = changedSecond;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Here kind 0 is the explicit case and every other value, in practice only 1, takes the
        // passport branch.
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer)o;
                // The second argument must be a non-null Integer, since unboxing null throws
                // NullPointerException.
                final int flags = (Integer)o2;
                final Modifier modifier = (Modifier)this.first;
                final LazyGridState gridState = (LazyGridState)this.second;
                final LazyGridSlotsProvider slotsProvider = (LazyGridSlotsProvider)this.third;
                final PaddingValues contentPadding = (PaddingValues)this.fourth;
                final FlingBehavior flingBehavior = (FlingBehavior)this.fifth;
                final OverscrollEffect overscrollEffect = (OverscrollEffect)this.sixth;
                final Arrangement.Vertical verticalArrangement = (Arrangement.Vertical)this.seventh;
                final Arrangement.Horizontal horizontalArrangement = (Arrangement.Horizontal)this.eighth;
                return LazyGridKt.a(modifier, gridState, slotsProvider, contentPadding, this.firstFlag, this.secondFlag, flingBehavior, this.thirdFlag, overscrollEffect, verticalArrangement, horizontalArrangement, this.content, this.changed, this.changedSecond, this.defaultFlags, composer, flags);
            }
            default: {
                final Composer composer2 = (Composer)o;
                final int flags = (Integer)o2;
                return PassportScreenKt.restartPassportScreen((Function0)this.first, this.firstFlag, (LocationManager)this.second, (List)this.third, this.secondFlag, (String)this.fourth, this.thirdFlag, (String)this.fifth, this.content, (Function3)this.sixth, (Function0)this.seventh, (Function3)this.eighth, this.changed, this.changedSecond, this.defaultFlags, composer2, flags);
            }
        }
    }
}
