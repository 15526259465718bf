/*
 * One-argument function whose body is fixed by the constructor used. The string constructor sets
 * kind 1 and forwards to ExposedDropdownMenuKt.e with a semantics receiver. The function-and-state
 * constructor sets kind 0 and forwards to an auth-screen lambda with an account entry requirement.
 * The five generic fields hold different types for each constructor, and invoke casts them back in
 * the order they were stored.
 */
package unnamed;

import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.lanrora.ui.screen.auth.AuthScreensKt;
import com.lanrora.viewmodel.AccountEntryRequirement;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One-argument function; the constructor used decides which body runs.
 */
public final class ScreenLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Function0 callback;
    public final Object fifth;

    public ScreenLambda(String first, boolean flag, String second, String third, String fourth, Function0 callback,
            SoftwareKeyboardController fifth) {
        // Kind 1 reaches the default branch, which reads the generic fields as four strings and a
        // keyboard controller.
        kind = 1;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.callback = callback;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    Function0 firstFunction = (Function0) this.first;
                    Function0 secondFunction = (Function0) this.second;
                    MutableState thirdState = (MutableState) this.third;
                    MutableState fourthState = (MutableState) this.fourth;
                    MutableState fifthState = (MutableState) this.fifth;
                    // This branch requires the argument to be an AccountEntryRequirement. The flag
                    // and callback go first, ahead of the two functions and the three states.
                    AccountEntryRequirement requirement = (AccountEntryRequirement) o;
                    return AuthScreensKt.AuthScreens$lambda$0(flag, callback, firstFunction, secondFunction,
                            thirdState, fourthState, fifthState, requirement);
                }
            default:
                {
                    String firstText = (String) this.first;
                    String secondText = (String) this.second;
                    String thirdText = (String) this.third;
                    String fourthText = (String) this.fourth;
                    SoftwareKeyboardController keyboard = (SoftwareKeyboardController) this.fifth;
                    // Here the argument must be a SemanticsPropertyReceiver, and it is passed
                    // last, after the captured strings, flag, callback and keyboard.
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) o;
                    return ExposedDropdownMenuKt.e(firstText, flag, secondText, thirdText, fourthText, callback,
                            keyboard, receiver);
                }
        }
    }

    public ScreenLambda(boolean flag, Function0 callback, Function0 first, Function0 second, MutableState third,
            MutableState fourth, MutableState fifth) {
        // Kind 0 pairs with the first switch case; here the fifth field holds a MutableState
        // instead of a keyboard controller.
        kind = 0;
        this.flag = flag;
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
