/*
 * Packs a coroutine scope, an auth view model, a Compose state holder and a context into one
 * no-argument function. The index picks which of two AuthScreensKt functions gets those four
 * values when invoke runs. The result of that function is returned unchanged.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.lanrora.ui.screen.auth.AuthScreensKt;
import com.lanrora.viewmodel.AuthViewModel;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class AuthScreenLambda implements Function0 {

    /**
     * Only 0 selects D. Every other value, for example 1 or -1, falls to the default branch and
     * calls h0.
     */
    public final int index;

    public final CoroutineScope scope;
    public final AuthViewModel viewModel;
    public final MutableState state;
    public final Context context;

    public AuthScreenLambda(CoroutineScope coroutineScope, AuthViewModel authViewModel, MutableState mutableState, Context context, int i) {
        this.index = i;
        this.scope = coroutineScope;
        this.viewModel = authViewModel;
        this.state = mutableState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        MutableState mutableState = this.state;
        AuthViewModel authViewModel = this.viewModel;
        Context context = this.context;
        CoroutineScope coroutineScope = this.scope;
        switch (i) {
            case 0:
                return AuthScreensKt.D(coroutineScope, authViewModel, mutableState, context);
            default:
                return AuthScreensKt.h0(coroutineScope, authViewModel, mutableState, context);
        }
    }
}
