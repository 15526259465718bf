/*
 * Packages a SearchBarState and a CoroutineScope as a no-argument action for search-bar controls.
 * The two-argument constructor fixes kind 0, which routes to SearchBarDefaults.a. The
 * three-argument constructor, which takes the scope first, supplies kind: 1 routes to
 * SearchBarKt.i, 2 to SearchBarKt.r, and other values to SearchBarKt.u. Each target receives the
 * state, then the scope.
 */
package unnamed;

import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class SearchBarActionLambda implements Function0 {
    public final int kind;
    public final SearchBarState state;
    public final CoroutineScope scope;

    public SearchBarActionLambda(SearchBarState searchBarState, CoroutineScope coroutineScope) {
        this.kind = 0;
        this.state = searchBarState;
        this.scope = coroutineScope;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return SearchBarDefaults.a(state, scope);
            case 1:
                return SearchBarKt.i(state, scope);
            case 2:
                return SearchBarKt.r(state, scope);
            default:
                return SearchBarKt.u(state, scope);
        }
    }

    /**
     * Passing 0 here also reaches SearchBarDefaults.a, the same as the two-argument form.
     */
    public SearchBarActionLambda(CoroutineScope coroutineScope, SearchBarState searchBarState, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.state = searchBarState;
    }
}
