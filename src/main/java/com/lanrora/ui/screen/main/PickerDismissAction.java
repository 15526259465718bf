/*
 * A zero-argument callback that finishes a date or time pick. When $kind is 0, pickerState is
 * treated as a TimePickerState and onTimePicked is called; any other value treats it as a
 * DatePickerState and calls onDatePicked. Both calls take the target and the two MutableStates in
 * the same order.
 */
package com.lanrora.ui.screen.main;

import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class PickerDismissAction implements Function0 {
  // Selects which lambda body invoke() runs.
  public final int $kind;
  public final Object pickerState;
  public final PickerTarget target;
  public final MutableState openState;
  public final MutableState selectedState;

  /**
   * The kind pairing is inverted relative to PickerContentAction, where 0 means date, so the kind
   * must be chosen separately for each class.
   */
  public PickerDismissAction(int kind, MutableState openState, MutableState selectedState, PickerTarget target, Object pickerState) {
    this.$kind = kind;
    this.pickerState = pickerState;
    this.target = target;
    this.openState = openState;
    this.selectedState = selectedState;
  }

  @Override
  public final Object invoke() {
    switch ($kind) {
      case 0:
        TimePickerState pickerState = (TimePickerState) this.pickerState;
        MutableState openState = this.openState;
        MutableState selectedState = this.selectedState;
        return EventCreateSheetKt.onTimePicked(pickerState, target, openState, selectedState);
      default:
        DatePickerState pickerState2 = (DatePickerState) this.pickerState;
        MutableState openState2 = this.openState;
        MutableState selectedState2 = this.selectedState;
        return EventCreateSheetKt.onDatePicked(pickerState2, target, openState2, selectedState2);
    }
  }
}
