/*
 * Carries three captured values and a $kind selector into a one-argument function with two
 * unrelated branches. When $kind is 0, subject is read as a DmSendState.Blocked and onAction as a
 * State. Both are then passed, with stateRef and a WaitingDirectDraftUi argument, to
 * applyBlockedToDraft.
 */
package com.lanrora.ui.screen.main;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;

import com.lanrora.data.model.MomentPost;
import com.lanrora.viewmodel.DiscoverViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MainDispatchAction implements Function1 {
  // Selects which lambda body invoke() runs.
  public final int $kind;
  public final Object subject;
  public final Object onAction;
  public final State stateRef;

  public MainDispatchAction(Object subject, Object onAction, State stateRef, int kind) {
    this.$kind = kind;
    this.subject = subject;
    this.onAction = onAction;
    this.stateRef = stateRef;
  }

  @Override
  public final Object invoke(Object obj) {
    switch ($kind) {
      case 0:
        return MainScreenKt$MainScreen$23$1.applyBlockedToDraft((DiscoverViewModel.DmSendState.Blocked) subject, (State) onAction, stateRef, (WaitingDirectDraftUi) obj);
      // Every other $kind reads the same fields as a MomentPost, a callback and a MutableState, so
      // here stateRef must really be mutable.
      default:
        return MomentFeedContentKt$MomentFullscreenPage$5$1$1$1.onTap((MomentPost) subject, (Function0) onAction, (MutableState) stateRef, (Offset) obj);
    }
  }
}
