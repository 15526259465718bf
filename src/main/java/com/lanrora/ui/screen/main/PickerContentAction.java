/*
 * Builds a two-argument composable content function for picker dialogs. When $kind is 0, it passes
 * a DatePickerState to datePickerConfirmButton; any other $kind passes a TimePickerState to
 * confirmTimeButton. Both helpers receive the same open, target and result values, plus the
 * Composer and int that Compose supplies at call time.
 */
package com.lanrora.ui.screen.main;

import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class PickerContentAction implements Function2 {
  // Selects which lambda body invoke() runs.
  public final int $kind;
  public final Object pickerState;
  public final MutableState openState;
  public final PickerTarget target;
  public final MutableState resultState;

  /**
   * The constructor's parameter order differs from the field order. The type of pickerState must
   * match kind, because the branch casts it on each invocation.
   */
  public PickerContentAction(int kind, MutableState openState, MutableState resultState, PickerTarget target, Object pickerState) {
    this.$kind = kind;
    this.pickerState = pickerState;
    this.openState = openState;
    this.target = target;
    this.resultState = resultState;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch ($kind) {
      case 0:
        DatePickerState state = (DatePickerState) pickerState;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        return EventCreateSheetKt.datePickerConfirmButton(state, openState, target, resultState, composer, intValue);
      default:
        TimePickerState state2 = (TimePickerState) pickerState;
        Composer composer2 = (Composer) obj;
        int intValue2 = (Integer) obj2;
        return EventCreateSheetKt.confirmTimeButton(state2, openState, target, resultState, composer2, intValue2);
    }
  }
}
