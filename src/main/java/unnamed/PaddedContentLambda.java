/*
 * Holds the explore-group profile inputs so that a three-argument content slot, given padding, a
 * Composer and an Integer, can call ExploreGroupProfileScreenKt.groupContent with them.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.lanrora.ui.screen.chat.ExploreGroupProfileScreenKt;
import com.lanrora.viewmodel.ExploreGroupsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PaddedContentLambda implements Function3 {
    public final State firstFrag;
    public final int firstInt;
    public final Function1 firstLambda;
    public final ExploreGroupsViewModel viewModel;
    public final String key;
    public final Function0 lambda;
    public final int secondInt;
    public final Function1 secondLambda;
    public final State secondState;

    /**
     * The constructor takes the two ints first and then both states. groupContent instead receives
     * firstFrag first, then the ints, and secondState last among the captured values.
     */
    public PaddedContentLambda(int firstInt, int secondInt, State firstFrag, State secondState, ExploreGroupsViewModel viewModel, String key, Function0 lambda, Function1 firstLambda, Function1 secondLambda) {
        super();
        this.firstFrag = firstFrag;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.viewModel = viewModel;
        this.firstLambda = firstLambda;
        this.key = key;
        this.lambda = lambda;
        this.secondLambda = secondLambda;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object padding, Object composer, Object changed) {
        // The nine captured values go first in fixed order, followed by the padding, the Composer
        // and the unboxed Integer. A null third argument throws NullPointerException, and wrong
        // types throw ClassCastException.
        return ExploreGroupProfileScreenKt.groupContent(this.firstFrag, this.firstInt, this.secondInt, this.viewModel, this.firstLambda, this.key, this.lambda, this.secondLambda, this.secondState, ((PaddingValues)padding), ((Composer)composer), ((int)(((Integer)changed))));
    }
}
