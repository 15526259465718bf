/*
 * Turns a single-argument UI event into a call on a CoupleProfileScreenKt handler, which also
 * receives the stored draft and change callback. The selector number given at construction decides
 * which handler runs and how the incoming value is cast.
 */
package com.lanrora.ui.screen.profile;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

public final class CoupleProfileCallback implements Function1 {
    public final int id;
    public final Function1 onChange;
    public final CouplePrefsDraft draft;

    public CoupleProfileCallback(Function1 onChange, CouplePrefsDraft draft, int i) {
        this.id = i;
        this.onChange = onChange;
        this.draft = draft;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int i = this.id;
        CouplePrefsDraft draft = this.draft;
        Function1 onChange = this.onChange;
        // Cases 0 and 1 unbox a Boolean, so a null value throws there, while case 2 passes the
        // Boolean object as is; case 3 expects a ClosedFloatingPointRange, and any other selector
        // unboxes a Float.
        switch (i) {
            case 0:
                return CoupleProfileScreenKt.onDiscoverySettingChanged(onChange, draft, ((Boolean) value).booleanValue());
            case 1:
                return CoupleProfileScreenKt.updateDiscoverySetting(onChange, draft, ((Boolean) value).booleanValue());
            case 2:
                return CoupleProfileScreenKt.onPreferenceToggled(onChange, draft, (Boolean) value);
            case 3:
                return CoupleProfileScreenKt.onPreferenceRangeChanged(onChange, draft, (ClosedFloatingPointRange) value);
            default:
                return CoupleProfileScreenKt.onPreferenceSliderChanged(onChange, draft, ((Float) value).floatValue());
        }
    }
}
