/*
 * Adapts a Function1 call with an Offset argument to the coach mark's handleTap and returns its
 * result unchanged.
 */
package com.lanrora.ui.component;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class CoachMarkOffsetAction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        return CoachMarksKt$CoachCartao$1$1$1.handleTap((Offset) o);
    }
}
