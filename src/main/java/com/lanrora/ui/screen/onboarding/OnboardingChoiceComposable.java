/*
 * Wraps one onboarding choice as a composable content lambda. The constructor stores the choice
 * and a selector number. Each invoke call casts the Compose arguments and forwards them, with the
 * stored choice, to one of three OnboardingScreensKt content functions.
 */
package com.lanrora.ui.screen.onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class OnboardingChoiceComposable implements Function2 {
    public final int id;
    public final OnboardingChoice choice;

    public OnboardingChoiceComposable(OnboardingChoice onboardingChoice, int i) {
        this.id = i;
        this.choice = onboardingChoice;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.id;
        OnboardingChoice onboardingChoice = this.choice;
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        // Selectors 0 and 1 pick specific renderers; any other value, such as 2 or -1, falls
        // through to genderOptionContent.
        switch (i) {
            case 0:
                return OnboardingScreensKt.intentionOptionContent(onboardingChoice, composer, changed);
            case 1:
                return OnboardingScreensKt.genderOptionKinkAwareLabel(onboardingChoice, composer, changed);
            default:
                return OnboardingScreensKt.genderOptionContent(onboardingChoice, composer, changed);
        }
    }
}
