package com.lanrora.ui.screen.auth

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.AndroidAlertDialog_androidKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.RememberSaveableKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.viewmodel.AccountEntryRequirement
import com.lanrora.viewmodel.AuthViewModel
import com.lanrora.viewmodel.ForgotPasswordState
import kotlinx.coroutines.CoroutineScope
import unnamed.AvatarLoadStateListener
import unnamed.ButtonLabelContent3
import unnamed.CancelButtonContent
import unnamed.ComposeNodeSetter
import unnamed.ConfirmButtonContent2
import unnamed.EmailStateFactory
import unnamed.ForgotPasswordDialogUpdater
import unnamed.RequestResetClick
import unnamed.ScreenContentLambda
import unnamed.UiHelpers

/**
 * The public functions below forward their arguments unchanged to the private helpers of the same
 * purpose.
 */
fun loginFieldsContentEntry(model: AuthViewModel, function: (String) -> Unit, state: State<*>, composer: Composer, i: Int): Unit =
    loginFieldsContent(model, function, state, composer, i)

fun publicClearLoginError(state: MutableState<*>): Unit = clearLoginError(state)

fun publicHandleAccountRequirement(requirement: AccountEntryRequirement, function: () -> Unit, function1: () -> Unit, state: MutableState<*>): Unit = handleAccountRequirement(requirement, function, function1, state)

fun publicDismissRequirementDialog(state: MutableState<*>): Unit = dismissRequirementDialog(state)

fun publicStartLoginCoroutine(scope: CoroutineScope, model: AuthViewModel, state: MutableState<*>, context: Context): Unit = startLoginCoroutine(scope, model, state, context)

fun publicRememberLoginState(): MutableState<*> = rememberLoginState()

fun publicSetForgotPasswordEmail(state: MutableState<String>, s: String): Unit = setForgotPasswordEmail(state, s)

fun publicForgotPasswordSendLabel(z: Boolean, scope: RowScope, composer: Composer, i: Int): Unit = forgotPasswordSendLabel(z, scope, composer, i)

fun publicCreatePasswordState(): MutableState<*> = createPasswordState()

fun publicOnLoginScreenClosed(): Unit = onLoginScreenClosed()

fun publicShowAccountRequirement(z: Boolean, function: () -> Unit, function1: () -> Unit, function2: () -> Unit, state: MutableState<*>, state1: MutableState<*>, state2: MutableState<*>, requirement: AccountEntryRequirement): Unit = showAccountRequirement(z, function, function1, function2, state, state1, state2, requirement)

fun publicSubmitLogin(model: AuthViewModel, state: MutableState<*>): Unit = submitLogin(model, state)

// Dialog that asks for the account e-mail and requests a password-reset link.
@Composable
private fun ForgotPasswordDialog(
    str: String,
    z: Boolean,
    model: AuthViewModel,
    onDismissRequest: () -> Unit,
    composer: Composer,
    i: Int,
) {
    val composerStartRestartGroup = composer.startRestartGroup(-1478444270)
    // Each argument takes a three-bit slot of the changed flags, starting at bit 1. A slot left at
    // zero by the caller is filled here: 4 means str changed and 2 means unchanged. The next slots
    // use 32/16, 256/128 and 2048/1024.
    var i2 = if ((i and 6) == 0) {
        (if (composerStartRestartGroup.changed(str)) 4 else 2) or i
    } else {
        i
    }
    if ((i and 48) == 0) {
        i2 = i2 or if (composerStartRestartGroup.changed(z)) 32 else 16
    }
    if ((i and 384) == 0) {
        i2 = i2 or if (composerStartRestartGroup.changedInstance(model)) 256 else 128
    }
    val i5 = if ((i and 3072) == 0) {
        i2 or if (composerStartRestartGroup.changedInstance(onDismissRequest)) 2048 else 1024
    } else {
        i2
    }
    // Skips the body only when every argument is known to be unchanged and no forced run was
    // requested. 1171 masks the low bit of each argument's slot plus bit 0, and 1170 is the "all
    // unchanged" pattern (2+16+128+1024).
    if (composerStartRestartGroup.shouldExecute((i5 and 1171) != 1170, i5 and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1478444270, i5, -1, "com.lanrora.ui.screen.auth.ForgotPasswordDialog (AuthScreens.kt:926)")
        }
        val emptyArray = arrayOfNulls<Any>(0)
        // True only when str changed. The factory is then rebuilt, but rememberSaveable has no
        // inputs, so an e-mail already held or restored is kept rather than reset to the new str.
        val z2 = (i5 and 14) == 4
        var objRememberedValue = composerStartRestartGroup.rememberedValue()
        if (z2 || objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = EmailStateFactory(str, 0)
            composerStartRestartGroup.updateRememberedValue(objRememberedValue)
        }
        // The e-mail survives configuration changes and process recreation because it is held by
        // rememberSaveable.
        val snapshotState2 = RememberSaveableKt.rememberSaveable(emptyArray, objRememberedValue as () -> MutableState<String>, composerStartRestartGroup, 0) as MutableState<String>
        val stateCollectAsState = SnapshotStateKt.collectAsState(model.getForgotPasswordState(), null, composerStartRestartGroup, 0, 1)
        // The three reads come from one state value, so at most one of z3, sent and error
        // describes the current state.
        val z3 = readForgotState(stateCollectAsState) is ForgotPasswordState.Sending
        val sent = readForgotState(stateCollectAsState) as? ForgotPasswordState.Sent
        val error = readForgotState(stateCollectAsState) as? ForgotPasswordState.Error
        val cardSurface = LanroRaColors.INSTANCE.getCardSurface(composerStartRestartGroup, 6)
        // Shifting right by 9 moves onDismissRequest's flags (bits 10–12) into the first-argument
        // slot of AlertDialog. For example, 2048 shr 9 = 4 means "changed".
        AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(onDismissRequest, ComposableLambdaKt.rememberComposableLambda(-124637350, true, ConfirmButtonContent2(z, sent, model, snapshotState2, z3, onDismissRequest), composerStartRestartGroup, 54), null, ComposableLambdaKt.rememberComposableLambda(-1912507172, true, CancelButtonContent(z, sent, onDismissRequest, 0), composerStartRestartGroup, 54), null, `ComposableSingletons$AuthScreensKt`.INSTANCE.`getLambda$594590302$app`(), ComposableLambdaKt.rememberComposableLambda(-299344609, true, ScreenContentLambda(z, sent, z3, snapshotState2, error), composerStartRestartGroup, 54), null, cardSurface, 0L, 0L, 0L, 0.0f, null, composerStartRestartGroup, ((i5 shr 9) and 14) or 0x1b0c30, 0, 16020)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composerStartRestartGroup.skipToGroupEnd()
    }
    val endRestartGroup: ScopeUpdateScope? = composerStartRestartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        // Registers how to rerun this function with the same arguments, so recomposition can
        // restart just this dialog.
        endRestartGroup.updateScope(ForgotPasswordDialogUpdater(str, z, model, onDismissRequest, i))
    }
}

private fun rememberEmailState(str: String): MutableState<String> {
    // The pre-filled e-mail is trimmed, so a whitespace-only value starts empty and keeps the send
    // button disabled.
    return SnapshotStateKt.mutableStateOf(str.trim().toString())
}

private fun readEmail(mutableState: MutableState<String>): String {
    return mutableState.getValue()
}

private fun writeEmail(mutableState: MutableState<String>, str: String) {
    mutableState.setValue(str)
}

private fun readForgotState(state: State<ForgotPasswordState>): ForgotPasswordState {
    return state.getValue()
}

@Composable
private fun forgotPasswordActions(z: Boolean, sent: ForgotPasswordState.Sent?, model: AuthViewModel, mutableState: MutableState<String>, z2: Boolean, onDismissRequest: () -> Unit, composer: Composer, i: Int) {
    if (composer.shouldExecute((i and 3) != 2, i and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-124637350, i, -1, "com.lanrora.ui.screen.auth.ForgotPasswordDialog.<anonymous> (AuthScreens.kt:973)")
        }
        // When recovery is unavailable (z false) or the link was already sent, the confirm slot
        // becomes a plain dismiss button, and the send action cannot be reached.
        if (!z || sent != null) {
            composer.startReplaceGroup(2075831631)
            ButtonKt.TextButton(onDismissRequest, null, false, null, null, null, null, null, null, `ComposableSingletons$AuthScreensKt`.INSTANCE.`getLambda$_747140549$app`(), composer, 805306368, 510)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(2075480711)
            // The click lambda is rebuilt only when the view model instance or the e-mail state
            // holder changes, so it always reads the current holder.
            val zChangedInstance = composer.changedInstance(model) or composer.changed(mutableState)
            var objRememberedValue = composer.rememberedValue()
            if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = RequestResetClick(model, mutableState, 2)
                composer.updateRememberedValue(objRememberedValue)
            }
            // Sending is enabled only while no request is in flight and the e-mail has
            // non-whitespace text. This blocks duplicate requests and blank submissions.
            val z4 = !z2 && !readEmail(mutableState).isBlank()
            val composableLambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-23285582, true, ButtonLabelContent3(z2, 0), composer, 54)
            ButtonKt.TextButton(objRememberedValue as () -> Unit, null, z4, null, null, null, null, null, null, composableLambdaRememberComposableLambda, composer, 805306368, 506)
            composer.endReplaceGroup()
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

private fun sendResetRequest(model: AuthViewModel, mutableState: MutableState<String>) {
    // Sends the field's current text. Only the initial value from rememberEmailState is trimmed,
    // so later edits are passed as typed.
    model.requestPasswordReset(readEmail(mutableState))
}

@Composable
private fun forgotPasswordSendLabel(z: Boolean, rowScope: RowScope, composer: Composer, i: Int) {
    if (composer.shouldExecute((i and 17) != 16, i and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-23285582, i, -1, "com.lanrora.ui.screen.auth.ForgotPasswordDialog.<anonymous>.<anonymous> (AuthScreens.kt:978)")
        }
        // The label switches while a request is in flight, matching the disabled state of the
        // button.
        val str = if (z) "Enviando..." else "Enviar link"
        val primary = LanroRaColors.INSTANCE.getPrimary_0d7_KjU()
        val semiBold = FontWeight.Companion.getSemiBold()
        TextKt.Text_Nvy7gAk(str, null, primary, null, 0L, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1573248, 0, 262074)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

@Composable
private fun forgotPasswordCancelButton(z: Boolean, sent: ForgotPasswordState.Sent?, onDismissRequest: () -> Unit, composer: Composer, i: Int) {
    if (composer.shouldExecute((i and 3) != 2, i and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1912507172, i, -1, "com.lanrora.ui.screen.auth.ForgotPasswordDialog.<anonymous> (AuthScreens.kt:987)")
        }
        // A separate cancel button appears only in the form state. Otherwise the slot holds an
        // empty group, because the confirm slot already offers dismissal.
        if (z && sent == null) {
            composer.startReplaceGroup(1535044044)
            ButtonKt.TextButton(onDismissRequest, null, false, null, null, null, null, null, null, `ComposableSingletons$AuthScreensKt`.INSTANCE.`getLambda$_1811155404$app`(), composer, 805306368, 510)
        } else {
            composer.startReplaceGroup(1490603622)
        }
        // Closes whichever of the two groups above was started, so both branches leave the group
        // stack balanced.
        composer.endReplaceGroup()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

@Composable
private fun forgotPasswordBody(z: Boolean, sent: ForgotPasswordState.Sent?, z2: Boolean, mutableState: MutableState<String>, error: ForgotPasswordState.Error?, composer: Composer, i: Int) {
    if (composer.shouldExecute((i and 3) != 2, i and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-299344609, i, -1, "com.lanrora.ui.screen.auth.ForgotPasswordDialog.<anonymous> (AuthScreens.kt:938)")
        }
        val vertical = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(12.0f))
        val companion = Modifier.Companion
        val measurePolicyColumnMeasurePolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(vertical, Alignment.Companion.getStart(), composer, 6)
        val currentCompositeKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
        val currentCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
        val modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, companion)
        val companion2 = ComposeUiNode.Companion
        val constructor = companion2.getConstructor()
        // A layout node needs an applier; without one composition cannot emit the column.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        // A new node is created on first composition and reused afterwards, so the measure policy,
        // locals and modifier below are written onto the existing node.
        if (composer.getInserting()) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val updater = Updater.constructor_impl(composer)
        UiHelpers.setNodeMeasurePolicyAndLocals(companion2, updater, measurePolicyColumnMeasurePolicy, updater, currentCompositionLocalMap)
        Updater.set_impl_2(updater, modifierMaterializeModifier, ComposeNodeSetter.setCompositeKeyHash(companion2, updater, currentCompositeKeyHash, updater))
        val columnScope = ColumnScopeInstance.INSTANCE
        // The body shows exactly one of three states, in this priority: recovery unavailable, link
        // sent, or the e-mail form.
        if (!z) {
            composer.startReplaceGroup(1872735768)
            TextKt.Text_Nvy7gAk("A recuperação por e-mail está indisponível no momento. Escreva para suporte@app.example a partir do e-mail da conta que a equipe ajuda você a entrar.", null, LanroRaColors.INSTANCE.getTextSecondary(composer, 6), null, LanroRaType.INSTANCE.getBodySm_XSAIIZE(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122)
            composer.endReplaceGroup()
        } else if (sent != null) {
            composer.startReplaceGroup(1872748212)
            // The server-provided message is shown first, followed by fixed guidance to finish the
            // reset on the phone.
            TextKt.Text_Nvy7gAk(sent.getMessage() + " Abra o link no celular para criar a nova senha e depois entre aqui.", null, LanroRaColors.INSTANCE.getTextSecondary(composer, 6), null, LanroRaType.INSTANCE.getBodySm_XSAIIZE(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-2074046529)
            val lanroRaColors = LanroRaColors.INSTANCE
            TextKt.Text_Nvy7gAk("Digite o e-mail da conta. Enviamos um link para criar uma nova senha.", null, lanroRaColors.getTextSecondary(composer, 6), null, LanroRaType.INSTANCE.getBodySm_XSAIIZE(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24582, 0, 262122)
            val email = readEmail(mutableState)
            // The field is read-only while a request is sending, so the e-mail cannot change under
            // an in-flight request.
            val z3 = !z2
            val modifierFillMaxWidth = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
            val zChanged = composer.changed(mutableState)
            var objRememberedValue = composer.rememberedValue()
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                // The change listener is rebuilt only when the state holder changes, and writes
                // each edit straight into it.
                objRememberedValue = AvatarLoadStateListener(mutableState, 3)
                composer.updateRememberedValue(objRememberedValue)
            }
            OutlinedTextFieldKt.OutlinedTextField(email, objRememberedValue as (String) -> Unit, modifierFillMaxWidth, z3, false, null, null, `ComposableSingletons$AuthScreensKt`.INSTANCE.`getLambda$_1717990513$app`(), null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 12583296, 12582912, 0, 8257392)
            // An empty group is kept when there is no error, so the error text appearing or
            // disappearing does not shift the groups around it.
            if (error == null) {
                composer.startReplaceGroup(-2073359136)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-2073359135)
                TextKt.Text_Nvy7gAk(error.getMessage(), null, lanroRaColors.getErrorFg(composer, 6), null, LanroRaType.INSTANCE.getBodySm_XSAIIZE(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122)
                composer.endReplaceGroup()
            }
            // Ends the form group opened before the instructions text.
            composer.endReplaceGroup()
        }
        // Closes the column node opened by startReusableNode.
        composer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

private fun setForgotPasswordEmail(mutableState: MutableState<String>, str: String) {
    writeEmail(mutableState, str)
}

private fun forgotPasswordDialogRecompose(str: String, z: Boolean, model: AuthViewModel, onDismissRequest: () -> Unit, i: Int, composer: Composer, i2: Int) {
    // OR-ing in bit 0 forces the restarted call to execute even if every argument compares
    // unchanged.
    ForgotPasswordDialog(str, z, model, onDismissRequest, composer, RecomposeScopeImplKt.updateChangedFlags(i or 1))
}
