/*
 * Packages the state of a premium plan dialog into a composable lambda that Compose later calls
 * with a Composer and change flags. The constructor fixes the variant: with a Function1 action it
 * sets selector 0 for the payment method dialog, and with a Function0 action it sets selector 1
 * for the period dialog. invoke forwards every stored value and the runtime arguments to the
 * matching PremiumScreenKt function.
 */
package com.lanrora.ui.screen.payment;

import androidx.compose.runtime.Composer;

import com.lanrora.data.model.PlanInfo;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PremiumPlanComposable implements Function2 {
    public final int id;
    public final PlanInfo plan;
    public final BillingPeriodUi billingPeriod;
    public final boolean enabled;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    // Function1 for the payment method dialog, Function0 for the period dialog
    public final Function action;
    /**
     * Change flags captured at construction, passed next to the flags Compose supplies at invoke
     * time.
     */
    public final int changed;

    public PremiumPlanComposable(PlanInfo planInfo, BillingPeriodUi billingPeriodUi, boolean enabled, Function1 onSelect, Function0 onDismiss, Function0 action, int changed) {
        this.id = 1;
        this.plan = planInfo;
        this.billingPeriod = billingPeriodUi;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.action = action;
        this.changed = changed;
    }

    public PremiumPlanComposable(PlanInfo planInfo, BillingPeriodUi billingPeriodUi, boolean enabled, Function1 onSelect, Function1 action, Function0 onDismiss, int changed) {
        this.id = 0;
        this.plan = planInfo;
        this.billingPeriod = billingPeriodUi;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.action = action;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.id;
        Composer composer = (Composer) composerObject;
        int changedFlags = (Integer) changedObject;
        // The casts of action rely on the constructor having set a selector that matches the
        // function type: selector 0 expects a Function1, any other selector a Function0.
        switch (i) {
            case 0:
                return PremiumScreenKt.showPaymentMethodDialog(plan, billingPeriod, enabled, onSelect, (Function1) action, onDismiss, changed, composer, changedFlags);
            default:
                return PremiumScreenKt.showPeriodDialog(plan, billingPeriod, enabled, onSelect, onDismiss, (Function0) action, changed, composer, changedFlags);
        }
    }
}
