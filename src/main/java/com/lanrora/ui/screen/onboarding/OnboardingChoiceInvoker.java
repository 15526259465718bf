/*
 * Binds an onboarding choice and a selection callback into a no-argument click action. invoke
 * passes both to one of four OnboardingScreensKt handlers, picked by the selector number stored at
 * construction, so the handler for an instance never changes.
 */
package com.lanrora.ui.screen.onboarding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnboardingChoiceInvoker implements Function0 {
    public final int id;
    public final Function1 onSelect;
    public final OnboardingChoice choice;

    public OnboardingChoiceInvoker(Function1 function1, OnboardingChoice onboardingChoice, int i) {
        this.id = i;
        this.onSelect = function1;
        this.choice = onboardingChoice;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        OnboardingChoice onboardingChoice = this.choice;
        Function1 function1 = this.onSelect;
        // Selectors 0 to 2 are matched explicitly; every other value, including 3, runs
        // intentionOptionClick.
        switch (i) {
            case 0:
                return OnboardingScreensKt.selectIntentionOption(function1, onboardingChoice);
            case 1:
                return OnboardingScreensKt.genderChoiceClick(function1, onboardingChoice);
            case 2:
                return OnboardingScreensKt.onGenderChoiceSelected(function1, onboardingChoice);
            default:
                return OnboardingScreensKt.intentionOptionClick(function1, onboardingChoice);
        }
    }
}
